/*
 * Carries the result of deleting an image version: the image and version identifiers and the
 * version's state, all three required. Instances come only from a Builder, through invoke or copy.
 * The private constructor checks each Builder field with requireNotNull, so build throws
 * IllegalArgumentException naming the first missing field. Running correctErrors on a Builder
 * first fills every null field with a default value, so build cannot then fail on missing values.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

public class DeleteMicrovmImageVersionResponse private constructor(builder: Builder) {
    /**
     * The unique identifier of the microVM image that owns the version.
     */
    public val imageIdentifier: kotlin.String = requireNotNull(builder.imageIdentifier) { "A non-null value must be provided for imageIdentifier" }

    /**
     * The identifier of the specific version to delete.
     */
    public val imageVersion: kotlin.String = requireNotNull(builder.imageVersion) { "A non-null value must be provided for imageVersion" }

    /**
     * The current state of the microVM image version resource being deleted. 
     */
    public val state: aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageVersionState = requireNotNull(builder.state) { "A non-null value must be provided for state" }

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.lambdamicrovms.model.DeleteMicrovmImageVersionResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteMicrovmImageVersionResponse(")
        append("imageIdentifier=$imageIdentifier,")
        append("imageVersion=$imageVersion,")
        append("state=$state")
        append(")")
    }

    override fun hashCode(): Int {
        // No null handling is needed because the constructor has already rejected nulls; each
        // field is folded in as result = 31 * result + that field's hash.
        var result = imageIdentifier.hashCode()
        result = 31 * result + (imageVersion.hashCode())
        result = 31 * result + (state.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteMicrovmImageVersionResponse

        if (imageIdentifier != other.imageIdentifier) return false
        if (imageVersion != other.imageVersion) return false
        if (state != other.state) return false

        return true
    }

    /**
     * copy goes through the same checking constructor, but its Builder starts from non-null
     * values, so it throws only if block sets a field back to null.
     */
    public inline fun copy(block: aws.sdk.kotlin.services.lambdamicrovms.model.DeleteMicrovmImageVersionResponse.Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.lambdamicrovms.model.DeleteMicrovmImageVersionResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * The unique identifier of the microVM image that owns the version.
         */
        public var imageIdentifier: kotlin.String? = null

        /**
         * The identifier of the specific version to delete.
         */
        public var imageVersion: kotlin.String? = null

        /**
         * The current state of the microVM image version resource being deleted. 
         */
        public var state: aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageVersionState? = null

        @kotlin.PublishedApi
        internal constructor()
        @kotlin.PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.lambdamicrovms.model.DeleteMicrovmImageVersionResponse) : this() {
            this.imageIdentifier = x.imageIdentifier
            this.imageVersion = x.imageVersion
            this.state = x.state
        }

        @kotlin.PublishedApi
        internal fun build(): aws.sdk.kotlin.services.lambdamicrovms.model.DeleteMicrovmImageVersionResponse = DeleteMicrovmImageVersionResponse(this)

        // Replaces only the fields that are still null: both identifiers become an empty string
        // and state becomes SdkUnknown("no value provided"), while fields already set are kept; it
        // returns the same Builder, so build can follow directly.
        internal fun correctErrors(): Builder = apply {
            if (imageIdentifier == null) imageIdentifier = ""
            if (imageVersion == null) imageVersion = ""
            if (state == null) state = aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageVersionState.SdkUnknown("no value provided")
        }
    }
}
