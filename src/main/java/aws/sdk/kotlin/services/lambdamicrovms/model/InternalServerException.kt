/*
 * Models a server-side failure as an exception that carries a message and an optional retry delay,
 * both read once from a Builder when the instance is created. Callers get instances through the
 * companion invoke or copy, and each of these runs a DSL block on a Builder and then calls build.
 * The init block marks the error metadata as retryable, as not a throttling error, and as a server
 * error. Equality, the hash code and the string form all use only the message and
 * retryAfterSeconds.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.ErrorMetadata
import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException.ErrorType
import kotlin.PublishedApi
import kotlin.Unit

public class InternalServerException private constructor(builder: Builder) : LambdaMicrovmsException(builder.message) {
    public val retryAfterSeconds: Int? = builder.retryAfterSeconds

    init {
        // These attributes are stored on the exception's own metadata map when it is created, so
        // every instance carries the same three values whatever its message or delay.
        sdkErrorMetadata.attributes[ErrorMetadata.Retryable] = true
        sdkErrorMetadata.attributes[ErrorMetadata.ThrottlingError] = false
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ErrorType.Server
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): InternalServerException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("InternalServerException(")
        append("message=$message,")
        append("retryAfterSeconds=$retryAfterSeconds")
        append(")")
    }

    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        // A null delay counts as 0 here, so a null delay and a delay of 0 with the same message
        // give the same hash while equals still tells them apart; for example, a message hash h
        // and a delay of 5 give 31*h + 5.
        result = 31 * result + (retryAfterSeconds ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match, so a different exception type with the same message
        // and delay is not equal.
        if (other == null || this::class != other::class) return false

        other as InternalServerException

        if (message != other.message) return false
        if (retryAfterSeconds != other.retryAfterSeconds) return false

        return true
    }

    /**
     * The Builder starts from this instance's values, so the block only sets the fields that
     * change; the default empty block returns a separate instance that is equal to this one.
     */
    public inline fun copy(crossinline block: Builder.() -> Unit = {}): InternalServerException {
        val builder = Builder(this)
        builder.apply(block)
        return builder.build()
    }

    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null
        public var retryAfterSeconds: kotlin.Int? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: InternalServerException) : this() {
            this.message = x.message
            this.retryAfterSeconds = x.retryAfterSeconds
        }

        @PublishedApi
        internal fun build(): InternalServerException = InternalServerException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
