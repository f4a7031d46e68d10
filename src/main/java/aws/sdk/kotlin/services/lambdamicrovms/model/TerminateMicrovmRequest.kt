/*
 * Carries the one input of a terminate call, the microVM identifier, built through a Builder block
 * via invoke or copy. The identifier may stay null, because build does no check and correctErrors
 * leaves the builder unchanged, so a request with no identifier can still be built. Equality,
 * hashing and the printed form all rest on that single field.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

public class TerminateMicrovmRequest private constructor(builder: Builder) {
    /**
     * Identifier of the Microvm to terminate.
     */
    public val microvmIdentifier: kotlin.String? = builder.microvmIdentifier

    public companion object {
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.lambdamicrovms.model.TerminateMicrovmRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("TerminateMicrovmRequest(")
        append("microvmIdentifier=${this@TerminateMicrovmRequest.microvmIdentifier}")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // A null identifier hashes to 0, so two requests without an identifier hash alike and also
        // compare equal.
        var result = microvmIdentifier?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.lambdamicrovms.model.TerminateMicrovmRequest

        if (microvmIdentifier != other.microvmIdentifier) return false

        return true
    }

    /**
     * Starts from a builder holding this request's identifier, so the block only sets what
     * changes; setting it to null is allowed.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.lambdamicrovms.model.TerminateMicrovmRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var microvmIdentifier: kotlin.String? = null

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.lambdamicrovms.model.TerminateMicrovmRequest) : this() {
            this.microvmIdentifier = x.microvmIdentifier
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.lambdamicrovms.model.TerminateMicrovmRequest = TerminateMicrovmRequest(this)

        internal fun correctErrors(): Builder {

            return this
        }
    }
}
