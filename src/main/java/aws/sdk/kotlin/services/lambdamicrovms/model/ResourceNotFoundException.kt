/*
 * Models a client-side service error for a resource that does not exist, carrying the message plus
 * an optional resource ID and resource type. The constructor is private, so construction goes only
 * through Builder: the companion invoke applies a DSL block to a fresh Builder, and copy seeds one
 * from this instance first. The init block marks the error metadata of every instance as a client
 * error. Equality, hashing and toString all cover message, resourceId and resourceType, in that
 * order.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

/**
 * The specified resource does not exist.
 */
public class ResourceNotFoundException private constructor(builder: Builder) : LambdaMicrovmsException(builder.message) {
    /**
     * The ID of the resource that was not found
     */
    public val resourceId: String? = builder.resourceId

    /**
     * The type of the resource that was not found
     */
    public val resourceType: String? = builder.resourceType

    init {
        sdkErrorMetadata.attributes[aws.smithy.kotlin.runtime.ServiceErrorMetadata.ErrorType] = aws.smithy.kotlin.runtime.ServiceException.ErrorType.Client
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.lambdamicrovms.model.ResourceNotFoundException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ResourceNotFoundException(")
        append("message=$message,")
        append("resourceId=$resourceId,")
        append("resourceType=$resourceType")
        append(")")
    }

    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
// Fields are folded in the order message, resourceId, resourceType, with each null counting as 0,
// which keeps hashCode consistent with the fields compared in equals.
result = 31 * result + (resourceId?.hashCode() ?: 0)
result = 31 * result + (resourceType?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Runtime classes are compared, so an exception of another type with equal fields is never
        // equal to this one.
        if (other == null || this::class != other::class) return false

        other as ResourceNotFoundException

        if (message != other.message) return false
        if (resourceId != other.resourceId) return false
        if (resourceType != other.resourceType) return false

        return true
    }

    /**
     * Create a deep copy of this instance. Changes to the copy will not affect the original.
     * @param block A builder block used to customize the copied instance.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.lambdamicrovms.model.ResourceNotFoundException = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder @PublishedApi internal constructor() {
        /**
         * The exception message
         */
        public var message: kotlin.String? = null
        public var resourceId: kotlin.String? = null
        public var resourceType: kotlin.String? = null

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.lambdamicrovms.model.ResourceNotFoundException) : this() {
            // All three fields are copied, so a copy block starts from the source's values and
            // overrides only what it sets.
            this.message = x.message
            this.resourceId = x.resourceId
            this.resourceType = x.resourceType
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.lambdamicrovms.model.ResourceNotFoundException = aws.sdk.kotlin.services.lambdamicrovms.model.ResourceNotFoundException(this)

        internal fun correctErrors(): Builder {
            // Only a null message is replaced with a non-null default, and both IDs are left as
            // they are; build does not call this, so it takes effect only when invoked before
            // build.
            if (message == null) message = ""
            return this
        }
    }
}
