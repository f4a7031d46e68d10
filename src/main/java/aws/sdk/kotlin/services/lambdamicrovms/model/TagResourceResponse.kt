/*
 * Represents the empty result of tagging a resource. It holds no fields, so the builder has
 * nothing to set, and every instance built through invoke equals every other, shares one hash and
 * prints as TagResourceResponse().
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

public class TagResourceResponse private constructor(builder: Builder) {

    public companion object {
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.lambdamicrovms.model.TagResourceResponse = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("TagResourceResponse(")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // The hash comes from the class alone, so all instances hash alike, which matches equals
        // comparing nothing beyond the class.
        var result = this::class.hashCode()
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.lambdamicrovms.model.TagResourceResponse

        return true
    }

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder @PublishedApi internal constructor() {

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.lambdamicrovms.model.TagResourceResponse) : this()

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.lambdamicrovms.model.TagResourceResponse = TagResourceResponse(this)

        internal fun correctErrors(): Builder {

            return this
        }
    }
}
