/*
 * Holds the two optional strings that name an image and one of its versions for a delete call, and
 * is created only through a Builder. The companion invoke and copy both fill a Builder and call
 * build, which passes it to the private constructor that reads its fields once. Either field may
 * stay null, and equals, hashCode and toString all use the same two fields.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

public class DeleteMicrovmImageVersionRequest private constructor(builder: Builder) {
    /**
     * The identifier of the Microvm Image to which the version belongs.
     */
    public val imageIdentifier: kotlin.String? = builder.imageIdentifier

    /**
     * The version's identifier to delete.
     */
    public val imageVersion: kotlin.String? = builder.imageVersion

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.lambdamicrovms.model.DeleteMicrovmImageVersionRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteMicrovmImageVersionRequest(")
        append("imageIdentifier=$imageIdentifier,")
        append("imageVersion=$imageVersion")
        append(")")
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so two all-null requests both hash to 0; otherwise the result
        // is 31 times the identifier's hash plus the version's hash, wrapping on Int overflow.
        var result = imageIdentifier?.hashCode() ?: 0
        result = 31 * result + (imageVersion?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteMicrovmImageVersionRequest

        if (imageIdentifier != other.imageIdentifier) return false
        if (imageVersion != other.imageVersion) return false

        return true
    }

    /**
     * Starts from a Builder seeded with this object's values, so only the fields set in block
     * change and the original is kept as is; this public inline function can reach the internal
     * constructor and build only because they are marked PublishedApi.
     */
    public inline fun copy(block: aws.sdk.kotlin.services.lambdamicrovms.model.DeleteMicrovmImageVersionRequest.Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.lambdamicrovms.model.DeleteMicrovmImageVersionRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * The identifier of the Microvm Image to which the version belongs.
         */
        public var imageIdentifier: kotlin.String? = null

        /**
         * The version's identifier to delete.
         */
        public var imageVersion: kotlin.String? = null

        @kotlin.PublishedApi
        internal constructor()
        @kotlin.PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.lambdamicrovms.model.DeleteMicrovmImageVersionRequest) : this() {
            this.imageIdentifier = x.imageIdentifier
            this.imageVersion = x.imageVersion
        }

        @kotlin.PublishedApi
        internal fun build(): aws.sdk.kotlin.services.lambdamicrovms.model.DeleteMicrovmImageVersionRequest = DeleteMicrovmImageVersionRequest(this)

        internal fun correctErrors(): Builder = apply {
        
        }
    }
}
