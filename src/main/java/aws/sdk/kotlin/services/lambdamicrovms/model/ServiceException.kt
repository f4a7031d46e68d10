/*
 * Builds a server-side error carrying an optional message and type, created through the Builder
 * DSL via the companion invoke or copy. Each construction also tags the inherited error metadata
 * as a Server error. Equality and hashing use only message and type.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata

import kotlin.PublishedApi
import kotlin.Unit

/**
 * Indicates that an internal service error occurred on the server side. This error indicates a temporary issue
 * with the service, not with your request. Retry the request after a brief delay. If the error persists, contact
 * the service team.
 */
public class ServiceException private constructor(builder: Builder) : LambdaMicrovmsException(builder.message) {
    public val type: String? = builder.type

    init {
        // Runs on every construction, after the superclass constructor, so every instance carries
        // the Server error type in its metadata attributes.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = aws.smithy.kotlin.runtime.ServiceException.ErrorType.Server
    }

    public companion object {
        /**
         * The full package name keeps this class apart from the runtime's same-named
         * ServiceException used in init.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): aws.sdk.kotlin.services.lambdamicrovms.model.ServiceException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ServiceException(")
        append("message=$message,")
        append("type=$type")
        append(")")
    }

    override fun hashCode(): Int {
        // A null message or type adds 0, so two instances with both fields null hash to 0.
        var result = message?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.lambdamicrovms.model.ServiceException

        if (message != other.message) return false
        if (type != other.type) return false

        return true
    }

    /**
     * The Builder starts from this instance's fields, so the default empty block yields an
     * instance equal to this one.
     */
    public fun copy(block: Builder.() -> Unit = {}): aws.sdk.kotlin.services.lambdamicrovms.model.ServiceException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: String? = null
        public var type: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.lambdamicrovms.model.ServiceException) : this() {
            this.message = x.message
            this.type = x.type
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.lambdamicrovms.model.ServiceException = aws.sdk.kotlin.services.lambdamicrovms.model.ServiceException(this)
        // Neither field is required, so there is nothing to fill in and the builder is returned
        // unchanged.
        internal fun correctErrors(): Builder = this
    }
}
