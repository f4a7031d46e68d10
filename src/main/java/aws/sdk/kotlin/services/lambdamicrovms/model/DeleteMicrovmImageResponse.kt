/*
 * Reports a deleted MicroVM image as its identifier plus a MicrovmImageState, and both must be
 * non-null. Instances come from the nested Builder by way of the companion invoke or copy. build
 * passes the builder to the constructor, which throws IllegalArgumentException through
 * requireNotNull when either field is still null. Running correctErrors first fills the gaps with
 * an empty identifier and an SdkUnknown state, which keeps build from throwing.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.Unit

public class DeleteMicrovmImageResponse private constructor(builder: Builder) {
    /**
     * Identifier of the `MicroVM` image to delete
     */
    public val imageIdentifier: kotlin.String = requireNotNull(builder.imageIdentifier) { "A non-null value must be provided for imageIdentifier" }

    /**
     * Current state of the `MicroVM` image.
     */
    public val state: aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageState = requireNotNull(builder.state) { "A non-null value must be provided for state" }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DeleteMicrovmImageResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteMicrovmImageResponse(")
        append("imageIdentifier=$imageIdentifier,")
        append("state=$state")
        append(")")
    }

    override fun hashCode(): Int {
        // Combines the two hashes as 31 * h(imageIdentifier) + h(state) in Int arithmetic, so
        // hashes of 2 and 5 give 67, and large values wrap on overflow.
        var result = imageIdentifier.hashCode()
        result = 31 * result + (state.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteMicrovmImageResponse

        if (imageIdentifier != other.imageIdentifier) return false
        if (state != other.state) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): DeleteMicrovmImageResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * Identifier of the `MicroVM` image to delete
         */
        public var imageIdentifier: kotlin.String? = null

        /**
         * Current state of the `MicroVM` image.
         */
        public var state: aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageState? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DeleteMicrovmImageResponse) : this() {
            this.imageIdentifier = x.imageIdentifier
            this.state = x.state
        }

        @PublishedApi
        internal fun build(): DeleteMicrovmImageResponse = DeleteMicrovmImageResponse(this)

        // Replaces only missing fields; any value already set, including an empty string, is kept
        // as it is.
        internal fun correctErrors(): Builder {
            if (imageIdentifier == null) imageIdentifier = ""
            // The SdkUnknown placeholder keeps state non-null while marking that no value was
            // given.
            if (state == null) state = aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageState.SdkUnknown("no value provided")
            return this
        }
    }
}
