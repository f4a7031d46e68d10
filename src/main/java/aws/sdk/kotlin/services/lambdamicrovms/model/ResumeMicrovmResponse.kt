/*
 * Holds an empty response with no fields, built through the same companion invoke and Builder
 * pattern as the request. Because it carries no data, every instance equals every other and all
 * instances share one hash code.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

/**
 * Response structure for ResumeMicrovm.
 */
public class ResumeMicrovmResponse private constructor(builder: Builder) {

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.lambdamicrovms.model.ResumeMicrovmResponse = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("ResumeMicrovmResponse(")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // The hash comes from the class alone, which stays consistent with equals treating all
        // instances as equal.
        return this::class.hashCode()
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ResumeMicrovmResponse

        // There are no fields to compare, so any two instances of this exact class are equal.
        return true
    }

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.lambdamicrovms.model.ResumeMicrovmResponse) : this() {
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.lambdamicrovms.model.ResumeMicrovmResponse = ResumeMicrovmResponse(this)

        internal fun correctErrors(): Builder {
            
            return this
        }
    }
}
