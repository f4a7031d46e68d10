/*
 * Carries the details of a quota failure as an exception, built through a mutable Builder that the
 * companion invoke and copy both fill and then pass to the private constructor, which snapshots
 * each builder field into a read-only property. The message goes to the LambdaMicrovmsException
 * constructor, and the init block tags the error metadata as a client error. Equality, hashing and
 * toString all use the same five values: message, quotaCode, resourceId, resourceType and
 * serviceCode.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

/**
 * A service-level quota has been exceeded.
 */
public class ServiceQuotaExceededException private constructor(builder: Builder) : LambdaMicrovmsException(builder.message) {
    /**
     * The name of the service quota that was exceeded
     */
    public val quotaCode: kotlin.String? = builder.quotaCode

    /**
     * Identifier of the resource that hit the quota
     */
    public val resourceId: kotlin.String? = builder.resourceId

    /**
     * The type of resource involved in the quota error
     */
    public val resourceType: kotlin.String? = builder.resourceType

    /**
     * The identifier of the service being called
     */
    public val serviceCode: kotlin.String? = builder.serviceCode

    /**
     * Runs after the property initializers, so every instance made by the private constructor
     * carries ErrorType.Client in its sdkErrorMetadata attributes.
     */
    init {
        sdkErrorMetadata.attributes[aws.smithy.kotlin.runtime.ServiceErrorMetadata.ErrorType] = aws.smithy.kotlin.runtime.ServiceException.ErrorType.Client
    }

    public companion object {
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.lambdamicrovms.model.ServiceQuotaExceededException = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("ServiceQuotaExceededException(")
        append("message=${this@ServiceQuotaExceededException.message},")
        append("quotaCode=${this@ServiceQuotaExceededException.quotaCode},")
        append("resourceId=${this@ServiceQuotaExceededException.resourceId},")
        append("resourceType=${this@ServiceQuotaExceededException.resourceType},")
        append("serviceCode=${this@ServiceQuotaExceededException.serviceCode}")
        append(")")
    }

    /**
     * Folds the five fields in declaration order with the usual 31 multiplier, counting null as 0;
     * with every field null the result is 0, and with only message set it is message.hashCode()
     * times 31 to the fourth power, wrapping on Int overflow.
     */
    override fun hashCode(): kotlin.Int {
        var result = message?.hashCode() ?: 0
        result = 31 * result + (quotaCode?.hashCode() ?: 0)
        result = 31 * result + (resourceId?.hashCode() ?: 0)
        result = 31 * result + (resourceType?.hashCode() ?: 0)
        result = 31 * result + (serviceCode?.hashCode() ?: 0)
        return result
    }

    /**
     * Two exceptions are equal when they are the same class and all five fields match, so where
     * they were thrown, their stack traces and any cause play no part.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.lambdamicrovms.model.ServiceQuotaExceededException

        if (message != other.message) return false
        if (quotaCode != other.quotaCode) return false
        if (resourceId != other.resourceId) return false
        if (resourceType != other.resourceType) return false
        if (serviceCode != other.serviceCode) return false

        return true
    }

    /**
     * Starts from a builder holding this instance's values, so the block only needs to set the
     * fields that change and this exception is left as it was.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.lambdamicrovms.model.ServiceQuotaExceededException = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var message: kotlin.String? = null

        public var quotaCode: kotlin.String? = null

        public var resourceId: kotlin.String? = null

        public var resourceType: kotlin.String? = null

        public var serviceCode: kotlin.String? = null

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.lambdamicrovms.model.ServiceQuotaExceededException) : this() {
            this.message = x.message
            this.quotaCode = x.quotaCode
            this.resourceId = x.resourceId
            this.resourceType = x.resourceType
            this.serviceCode = x.serviceCode
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.lambdamicrovms.model.ServiceQuotaExceededException = ServiceQuotaExceededException(this)

        // Returns the builder as it is, changing no field.
        internal fun correctErrors(): Builder {

            return this
        }
    }
}
