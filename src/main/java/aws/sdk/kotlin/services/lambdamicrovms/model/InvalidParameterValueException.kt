/*
 * Models a client-side error for a bad parameter value, with a message and an optional type text
 * taken from a Builder when the exception is created. Instances come from the companion invoke or
 * from copy, and both run a DSL block on a Builder before calling build. The init block sets the
 * error type to client. Equality, the hash code and toString use only the message and type.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException.ErrorType
import kotlin.PublishedApi
import kotlin.Unit

public class InvalidParameterValueException private constructor(builder: Builder) : LambdaMicrovmsException(builder.message) {
    public val type: String? = builder.type

    init {
        // Only the error type is set here; unlike InternalServerException, no retryable or
        // throttling attribute is written.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ErrorType.Client
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): InvalidParameterValueException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("InvalidParameterValueException(")
        append("message=$message,")
        append("type=$type")
        append(")")
    }

    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        // Null fields hash as 0; for example, a message hash m and a type hash t combine to 31*m +
        // t.
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as InvalidParameterValueException

        if (message != other.message) return false
        if (type != other.type) return false

        return true
    }

    /**
     * The Builder copies message and type first, so the block can change just one of them and keep
     * the other.
     */
    public inline fun copy(crossinline block: Builder.() -> Unit = {}): InvalidParameterValueException {
        val builder = Builder(this)
        builder.apply(block)
        return builder.build()
    }

    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null
        public var type: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: InvalidParameterValueException) : this() {
            this.message = x.message
            this.type = x.type
        }

        @PublishedApi
        internal fun build(): InvalidParameterValueException = InvalidParameterValueException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
