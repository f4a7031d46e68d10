/*
 * Models a service error whose only data is a nullable message. The constructor is private, so
 * instances come from a DSL Builder: `AccessDeniedException { message = "..." }` runs the block on
 * a fresh Builder, and `build()` passes that Builder to the constructor. `copy` starts from a
 * Builder preloaded with the current message, so the block changes only what it sets. Equality,
 * hashing and `toString` all look at the message alone.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException.ErrorType
import kotlin.PublishedApi
import kotlin.Unit

/**
 * The requested action is forbidden.
 */
public class AccessDeniedException private constructor(builder: Builder) : LambdaMicrovmsException(builder.message) {
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): AccessDeniedException = Builder().apply(block).build()
    }

    init {
        // Every instance is tagged with the Client error type in its SDK error metadata as soon as
        // it is constructed.
        this.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ErrorType.Client
    }

    override fun toString(): String = buildString {
        append("AccessDeniedException(")
        append("message=${this@AccessDeniedException.message}")
        append(")")
    }

    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as AccessDeniedException

        if (message != other.message) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): AccessDeniedException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: AccessDeniedException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): AccessDeniedException = AccessDeniedException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
