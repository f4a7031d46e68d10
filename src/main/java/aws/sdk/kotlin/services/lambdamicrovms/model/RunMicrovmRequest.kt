package aws.sdk.kotlin.services.lambdamicrovms.model

/**
 * Request parameters to create and start a microVM.
 */
public class RunMicrovmRequest private constructor(builder: Builder) {
    /**
     * Idempotency key enabled via request header. With this header, duplicate requests can be made to return the same response without re-executing.
     */
    public val clientToken: kotlin.String? = builder.clientToken
    /**
     * List of network connectors identifiers to create egress network access for a new microVM.
     */
    public val egressNetworkConnectors: kotlin.collections.List<kotlin.String>? = builder.egressNetworkConnectors
    /**
     * The customers ARN for a role to be assumed by the microVM
     */
    public val executionRoleArn: kotlin.String? = builder.executionRoleArn
    public val idlePolicy: aws.sdk.kotlin.services.lambdamicrovms.model.IdlePolicy? = builder.idlePolicy
    /**
     * Identifier for the image associated with a microVM.
     */
    public val imageIdentifier: kotlin.String? = builder.imageIdentifier
    /**
     * Identifier for the image version associated with a microVM.
     */
    public val imageVersion: kotlin.String? = builder.imageVersion
    /**
     * List of network connectors identifiers to create ingress network access for a new microVM.
     */
    public val ingressNetworkConnectors: kotlin.collections.List<kotlin.String>? = builder.ingressNetworkConnectors
    public val logging: aws.sdk.kotlin.services.lambdamicrovms.model.Logging? = builder.logging
    /**
     * No range check is made here; zero or negative values are passed through as given.
     */
    public val maximumDurationInSeconds: kotlin.Int? = builder.maximumDurationInSeconds
    /**
     * JSON encoded payload that can be provided at microVM start via the runtime init hook.
     */
    public val runHookPayload: kotlin.String? = builder.runHookPayload

    public companion object {
        /**
         * Unset fields stay null; build performs no validation.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.lambdamicrovms.model.RunMicrovmRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("RunMicrovmRequest(")
        append("clientToken=$clientToken,")
        append("egressNetworkConnectors=$egressNetworkConnectors,")
        append("executionRoleArn=$executionRoleArn,")
        append("idlePolicy=$idlePolicy,")
        append("imageIdentifier=$imageIdentifier,")
        append("imageVersion=$imageVersion,")
        append("ingressNetworkConnectors=$ingressNetworkConnectors,")
        append("logging=$logging,")
        append("maximumDurationInSeconds=$maximumDurationInSeconds,")
        // runHookPayload is always printed as a fixed placeholder, even when null, so its JSON
        // never reaches logs; clientToken and the other fields are printed as they are.
        append("runHookPayload=*** Sensitive Data Redacted ***")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // Fields are folded in the same order equals compares them, with null counting as 0 and
        // Int overflow wrapping. With only clientToken set, hashing to h, the result is h * 31^9.
        var result = clientToken?.hashCode() ?: 0
        result = 31 * result + (egressNetworkConnectors?.hashCode() ?: 0)
        result = 31 * result + (executionRoleArn?.hashCode() ?: 0)
        result = 31 * result + (idlePolicy?.hashCode() ?: 0)
        result = 31 * result + (imageIdentifier?.hashCode() ?: 0)
        result = 31 * result + (imageVersion?.hashCode() ?: 0)
        result = 31 * result + (ingressNetworkConnectors?.hashCode() ?: 0)
        result = 31 * result + (logging?.hashCode() ?: 0)
        result = 31 * result + (maximumDurationInSeconds?.hashCode() ?: 0)
        result = 31 * result + (runHookPayload?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as RunMicrovmRequest

        if (clientToken != other.clientToken) return false
        // List equality is element-wise and order-sensitive, so the same connectors in another
        // order make the requests unequal.
        if (egressNetworkConnectors != other.egressNetworkConnectors) return false
        if (executionRoleArn != other.executionRoleArn) return false
        if (idlePolicy != other.idlePolicy) return false
        if (imageIdentifier != other.imageIdentifier) return false
        if (imageVersion != other.imageVersion) return false
        if (ingressNetworkConnectors != other.ingressNetworkConnectors) return false
        if (logging != other.logging) return false
        if (maximumDurationInSeconds != other.maximumDurationInSeconds) return false
        // runHookPayload takes part in equality and hashing even though toString hides it.
        if (runHookPayload != other.runHookPayload) return false

        return true
    }

    /**
     * Builder(this) takes every field first, so the block only needs to set what changes; an empty
     * block gives an equal instance.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.lambdamicrovms.model.RunMicrovmRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * Idempotency key enabled via request header. With this header, duplicate requests can be made to return the same response without re-executing.
         */
        public var clientToken: kotlin.String? = null
        /**
         * List of network connectors identifiers to create egress network access for a new microVM.
         */
        public var egressNetworkConnectors: kotlin.collections.List<kotlin.String>? = null
        /**
         * The customers ARN for a role to be assumed by the microVM
         */
        public var executionRoleArn: kotlin.String? = null
        public var idlePolicy: aws.sdk.kotlin.services.lambdamicrovms.model.IdlePolicy? = null
        /**
         * Identifier for the image associated with a microVM.
         */
        public var imageIdentifier: kotlin.String? = null
        /**
         * Identifier for the image version associated with a microVM.
         */
        public var imageVersion: kotlin.String? = null
        /**
         * List of network connectors identifiers to create ingress network access for a new microVM.
         */
        public var ingressNetworkConnectors: kotlin.collections.List<kotlin.String>? = null
        public var logging: aws.sdk.kotlin.services.lambdamicrovms.model.Logging? = null
        public var maximumDurationInSeconds: kotlin.Int? = null
        /**
         * JSON encoded payload that can be provided at microVM start via the runtime init hook.
         */
        public var runHookPayload: kotlin.String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.lambdamicrovms.model.RunMicrovmRequest) : this() {
            clientToken = x.clientToken
            // The list reference is shared with the source instance, not copied, so copy() and the
            // original hold the same list objects unless the block replaces them.
            egressNetworkConnectors = x.egressNetworkConnectors
            executionRoleArn = x.executionRoleArn
            idlePolicy = x.idlePolicy
            imageIdentifier = x.imageIdentifier
            imageVersion = x.imageVersion
            ingressNetworkConnectors = x.ingressNetworkConnectors
            logging = x.logging
            maximumDurationInSeconds = x.maximumDurationInSeconds
            runHookPayload = x.runHookPayload
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.lambdamicrovms.model.RunMicrovmRequest = RunMicrovmRequest(this)

        public inline fun idlePolicy(block: aws.sdk.kotlin.services.lambdamicrovms.model.IdlePolicy.Builder.() -> kotlin.Unit) {
            // Replaces any idlePolicy set earlier with the one the block builds.
            idlePolicy = IdlePolicy.invoke(block)
        }

        // Returns the builder unchanged; unset fields, including imageIdentifier, remain null.
        internal fun correctErrors(): Builder {
            
            return this
        }
    }
}
