/*
 * Carries the one input of a get-image call, the image identifier, as an immutable value built
 * through a Builder. Callers fill the builder in a block passed to the companion invoke or to
 * copy, and build() turns it into the request. copy seeds a fresh builder from an existing request
 * first, so only the fields the block touches change.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

/**
 * build() performs no check, so imageIdentifier may still be null when the request is created.
 */
public class GetMicrovmImageRequest private constructor(builder: Builder) {
    /**
     * Identifier of the Microvm Image to get.
     */
    public val imageIdentifier: kotlin.String? = builder.imageIdentifier

    public companion object {
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("GetMicrovmImageRequest(")
        append("imageIdentifier=${this@GetMicrovmImageRequest.imageIdentifier}")
        append(")")
    }

    /**
     * Hashes only imageIdentifier, the one field equals compares, and a null identifier hashes to
     * 0.
     */
    override fun hashCode(): kotlin.Int {
        var result = imageIdentifier?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Comparing runtime classes rules out every other type before the cast below, so the cast
        // cannot fail.
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageRequest

        if (imageIdentifier != other.imageIdentifier) return false

        return true
    }

    /**
     * Copies the identifier, then applies block. Setting imageIdentifier in the block retargets
     * the copy.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var imageIdentifier: kotlin.String? = null

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageRequest) : this() {
            this.imageIdentifier = x.imageIdentifier
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageRequest = GetMicrovmImageRequest(this)

        // There is no required field to fill in, so the builder is returned as it is.
        internal fun correctErrors(): Builder {

            return this
        }
    }
}
