/*
 * Models a client-side service error that reports a resource conflict, carrying a message and an
 * optional type string. The constructor is private, so instances come only from Builder: the
 * companion invoke applies a DSL block to a fresh Builder, while copy seeds a Builder from an
 * existing instance before applying the block. The init block marks each instance's error metadata
 * as a client error. equals, hashCode and toString all use exactly message and type.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

public class ResourceConflictException private constructor(builder: Builder) : LambdaMicrovmsException(builder.message) {
    public val type: String? = builder.type

    init {
        // This runs on every construction, copies included, so each instance reports
        // ErrorType.Client through its metadata attributes.
        sdkErrorMetadata.attributes[aws.smithy.kotlin.runtime.ServiceErrorMetadata.ErrorType] = aws.smithy.kotlin.runtime.ServiceException.ErrorType.Client
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.lambdamicrovms.model.ResourceConflictException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ResourceConflictException(")
        append("message=$message,")
        append("type=$type")
        append(")")
    }

    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
// This uses the usual 31-multiplier fold, and a null field counts as 0, so an instance whose
// message and type are both null hashes to 0.
result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ResourceConflictException

        if (message != other.message) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Create a deep copy of this instance. Changes to the copy will not affect the original.
     * @param block A builder block used to customize the copied instance.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.lambdamicrovms.model.ResourceConflictException = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder @PublishedApi internal constructor() {
        /**
         * The exception message
         */
        public var message: kotlin.String? = null
        public var type: kotlin.String? = null

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.lambdamicrovms.model.ResourceConflictException) : this() {
            // Both fields are taken from the source, so the copy block only needs to set what
            // should change.
            this.message = x.message
            this.type = x.type
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.lambdamicrovms.model.ResourceConflictException = aws.sdk.kotlin.services.lambdamicrovms.model.ResourceConflictException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
