/*
 * Models the service error for insufficient capacity, which carries only a message and is tagged
 * as a server-side error. Instances are built through Builder, using either the companion invoke
 * or copy, and the message is passed to the LambdaMicrovmsException superclass constructor.
 * toString, equals and hashCode look only at message. Two instances with the same message
 * therefore compare equal, whatever their stack traces or error metadata.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

/**
 * Thrown when there is not enough capacity to complete the request.
 */
public class InsufficientCapacityException private constructor(builder: Builder) : aws.sdk.kotlin.services.lambdamicrovms.model.LambdaMicrovmsException(builder.message) {
    /**
     * Runs on every construction, after the superclass constructor, and records the error type as
     * Server in the error metadata attributes.
     */
    init {
        sdkErrorMetadata.attributes[aws.smithy.kotlin.runtime.ServiceErrorMetadata.ErrorType] = aws.smithy.kotlin.runtime.ServiceException.ErrorType.Server
    }

    public companion object {
        public inline operator fun invoke(block: aws.sdk.kotlin.services.lambdamicrovms.model.InsufficientCapacityException.Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.lambdamicrovms.model.InsufficientCapacityException = aws.sdk.kotlin.services.lambdamicrovms.model.InsufficientCapacityException.Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("InsufficientCapacityException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InsufficientCapacityException

        if (message != other.message) return false

        return true
    }

    /**
     * Seeds a Builder with this instance's message, so an empty block yields a new exception that
     * is equal to this one.
     */
    public inline fun copy(block: aws.sdk.kotlin.services.lambdamicrovms.model.InsufficientCapacityException.Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.lambdamicrovms.model.InsufficientCapacityException = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.lambdamicrovms.model.InsufficientCapacityException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.lambdamicrovms.model.InsufficientCapacityException = aws.sdk.kotlin.services.lambdamicrovms.model.InsufficientCapacityException(this)

        // Fills a null message with an empty string and keeps a message that is already set. It
        // returns the same builder.
        internal fun correctErrors(): Builder {
            if (message == null) message = ""
            return this
        }
    }
}
