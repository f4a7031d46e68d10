/*
 * Models the validation error returned when a request is rejected, and carries only the service's
 * message. Instances come from invoke or copy, both of which end in build, so the init block runs
 * for each one and marks it as a client error. Unlike ThrottlingException, no retryable or
 * throttling flag is set here. Equality and hashing use the message alone.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException.ErrorType
import kotlin.PublishedApi

/**
 * The input fails to satisfy the constraints of the operation.
 */
public class ValidationException private constructor(builder: Builder) : LambdaMicrovmsException(builder.message) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ValidationException = Builder().apply(block).build()
    }

    /**
     * Tags every instance as a client-side error in its error metadata: the request itself was
     * invalid.
     */
    init {
        this.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ErrorType.Client
    }

    override fun toString(): kotlin.String = buildString {
        append("ValidationException(")
        append("message=${this@ValidationException.message}")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // A null message hashes to 0; otherwise the hash is the message's own, which matches the
        // message-only equals.
        var result = message?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ValidationException

        if (message != other.message) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): ValidationException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ValidationException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): ValidationException = ValidationException(this)

        // No placeholders are needed, because message may stay null, so the builder is returned
        // unchanged.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
