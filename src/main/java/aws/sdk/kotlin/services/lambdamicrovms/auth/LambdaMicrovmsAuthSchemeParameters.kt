package aws.sdk.kotlin.services.lambdamicrovms.auth

/**
 * What a [LambdaMicrovmsAuthSchemeProvider] is told about a call: the operation being invoked.
 */
public class LambdaMicrovmsAuthSchemeParameters private constructor(builder: Builder) {
    /**
     * The name of the operation being invoked, e.g. "GetMicrovm".
     */
    public val operationName: kotlin.String = requireNotNull(builder.operationName) { "operationName is a required field" }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): LambdaMicrovmsAuthSchemeParameters = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = "LambdaMicrovmsAuthSchemeParameters(operationName=$operationName)"

    override fun hashCode(): kotlin.Int = operationName.hashCode()

    override fun equals(other: kotlin.Any?): kotlin.Boolean =
        this === other || (other is LambdaMicrovmsAuthSchemeParameters && operationName == other.operationName)

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * The name of the operation being invoked.
         */
        public var operationName: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): LambdaMicrovmsAuthSchemeParameters = LambdaMicrovmsAuthSchemeParameters(this)
    }
}
