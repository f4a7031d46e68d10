package aws.sdk.kotlin.services.lambdamicrovms.endpoints

/**
 * What a [LambdaMicrovmsEndpointProvider] resolves an endpoint from.
 */
public class LambdaMicrovmsEndpointParameters private constructor(builder: Builder) {
    /**
     * An endpoint URL set by the caller; when present it is used as is.
     */
    public val endpoint: kotlin.String? = builder.endpoint

    /**
     * The region the endpoint is derived from when no endpoint URL is set.
     */
    public val region: kotlin.String? = builder.region

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): LambdaMicrovmsEndpointParameters = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = "LambdaMicrovmsEndpointParameters(endpoint=$endpoint, region=$region)"

    override fun hashCode(): kotlin.Int = 31 * (endpoint?.hashCode() ?: 0) + (region?.hashCode() ?: 0)

    override fun equals(other: kotlin.Any?): kotlin.Boolean =
        this === other || (other is LambdaMicrovmsEndpointParameters && endpoint == other.endpoint && region == other.region)

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * An endpoint URL set by the caller.
         */
        public var endpoint: kotlin.String? = null

        /**
         * The region to derive the endpoint from.
         */
        public var region: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): LambdaMicrovmsEndpointParameters = LambdaMicrovmsEndpointParameters(this)
    }
}
