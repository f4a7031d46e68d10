/*
 * Models the throttling error raised for a call, built from its message through a Builder via
 * invoke or copy. Every instance is constructed through build, so the init block stamps the retry,
 * throttling and client-error attributes onto each one when it is created. Equality and hashing
 * look only at the message, so two instances with the same text are equal even though their stack
 * traces may differ.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.ErrorMetadata
import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException.ErrorType
import kotlin.PublishedApi

/**
 * The request was denied due to request throttling.
 */
public class ThrottlingException private constructor(builder: Builder) : LambdaMicrovmsException(builder.message) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ThrottlingException = Builder().apply(block).build()
    }

    init {
        // All instances are marked retryable, throttling, and client-caused in the shared error
        // metadata.
        sdkErrorMetadata.attributes[ErrorMetadata.Retryable] = true
        sdkErrorMetadata.attributes[ErrorMetadata.ThrottlingError] = true
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ErrorType.Client
    }

    override fun toString(): kotlin.String = buildString {
        append("ThrottlingException(")
        append("message=${this@ThrottlingException.message}")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // A null message hashes to 0; otherwise the message's own hash is used, which keeps the
        // hash consistent with the message-only equals.
        var result = message?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ThrottlingException

        if (message != other.message) return false

        return true
    }

    /**
     * Carries the current message into a new builder, and the result is a new exception that runs
     * init again, so the metadata flags are set afresh on it.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): ThrottlingException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ThrottlingException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): ThrottlingException = ThrottlingException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
