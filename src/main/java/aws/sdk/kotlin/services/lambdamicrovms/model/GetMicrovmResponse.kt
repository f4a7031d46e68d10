package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.time.Instant

/**
 * Seven fields are required: build() fails with IllegalArgumentException from requireNotNull,
 * naming the first unset one in declaration order. Nullable fields may stay unset.
 */
public class GetMicrovmResponse private constructor(builder: Builder) {
    /**
     * Network connector IDs configured for this microVM's egress traffic.
     */
    public val egressNetworkConnectors: List<kotlin.String>? = builder.egressNetworkConnectors
    /**
     * The endpoint for this microVM.
     */
    public val endpoint: kotlin.String = requireNotNull(builder.endpoint) { "A non-null value must be provided for endpoint" }
    /**
     * The execution role ARN for this microVM.
     */
    public val executionRoleArn: kotlin.String? = builder.executionRoleArn
    /**
     * The idle policy configured for this microVM, if any.
     */
    public val idlePolicy: IdlePolicy? = builder.idlePolicy
    /**
     * The microVM image ARN.
     */
    public val imageArn: kotlin.String = requireNotNull(builder.imageArn) { "A non-null value must be provided for imageArn" }
    /**
     * The microVM image version.
     */
    public val imageVersion: kotlin.String = requireNotNull(builder.imageVersion) { "A non-null value must be provided for imageVersion" }
    /**
     * Network connector IDs configured for this microVM's ingress traffic.
     */
    public val ingressNetworkConnectors: List<kotlin.String>? = builder.ingressNetworkConnectors
    /**
     * The maximum duration for this microVM.
     */
    public val maximumDurationInSeconds: kotlin.Int = requireNotNull(builder.maximumDurationInSeconds) { "A non-null value must be provided for maximumDurationInSeconds" }
    /**
     * The microVM identifier.
     */
    public val microvmId: kotlin.String = requireNotNull(builder.microvmId) { "A non-null value must be provided for microvmId" }
    /**
     * The timestamp when this microVM was started.
     */
    public val startedAt: aws.smithy.kotlin.runtime.time.Instant = requireNotNull(builder.startedAt) { "A non-null value must be provided for startedAt" }
    /**
     * The microVM state.
     */
    public val state: MicrovmState = requireNotNull(builder.state) { "A non-null value must be provided for state" }
    /**
     * Additional context for the current microVM state.
     */
    public val stateReason: kotlin.String? = builder.stateReason
    /**
     * The timestamp when this microVM was terminated.
     */
    public val terminatedAt: aws.smithy.kotlin.runtime.time.Instant? = builder.terminatedAt

    public companion object {
        @Suppress("NAME_SHADOWING")
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): GetMicrovmResponse = Builder().apply(block).build()
    }

    /**
     * Prints every field, including endpoint and executionRoleArn, without masking.
     */
    override fun toString(): kotlin.String = buildString {
        append("GetMicrovmResponse(")
        append("egressNetworkConnectors=$egressNetworkConnectors,")
        append("endpoint=$endpoint,")
        append("executionRoleArn=$executionRoleArn,")
        append("idlePolicy=$idlePolicy,")
        append("imageArn=$imageArn,")
        append("imageVersion=$imageVersion,")
        append("ingressNetworkConnectors=$ingressNetworkConnectors,")
        append("maximumDurationInSeconds=$maximumDurationInSeconds,")
        append("microvmId=$microvmId,")
        append("startedAt=$startedAt,")
        append("state=$state,")
        append("stateReason=$stateReason,")
        append("terminatedAt=$terminatedAt")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        var result = egressNetworkConnectors?.hashCode() ?: 0
        // Each step multiplies by 31 before adding the next field, so the result depends on field
        // order; Int overflow wraps silently.
        result = 31 * result + (endpoint.hashCode())
        result = 31 * result + (executionRoleArn?.hashCode() ?: 0)
        result = 31 * result + (idlePolicy?.hashCode() ?: 0)
        result = 31 * result + (imageArn.hashCode())
        result = 31 * result + (imageVersion.hashCode())
        result = 31 * result + (ingressNetworkConnectors?.hashCode() ?: 0)
        // The Int is added as its own value, which equals its hashCode().
        result = 31 * result + (maximumDurationInSeconds)
        result = 31 * result + (microvmId.hashCode())
        result = 31 * result + (startedAt.hashCode())
        result = 31 * result + (state.hashCode())
        result = 31 * result + (stateReason?.hashCode() ?: 0)
        result = 31 * result + (terminatedAt?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Exact runtime classes are compared, not an is-check.
        if (other == null || this::class != other::class) return false

        other as GetMicrovmResponse

        // Lists compare element by element in order; a null list never equals an empty one.
        if (egressNetworkConnectors != other.egressNetworkConnectors) return false
        if (endpoint != other.endpoint) return false
        if (executionRoleArn != other.executionRoleArn) return false
        if (idlePolicy != other.idlePolicy) return false
        if (imageArn != other.imageArn) return false
        if (imageVersion != other.imageVersion) return false
        if (ingressNetworkConnectors != other.ingressNetworkConnectors) return false
        if (maximumDurationInSeconds != other.maximumDurationInSeconds) return false
        if (microvmId != other.microvmId) return false
        if (startedAt != other.startedAt) return false
        if (state != other.state) return false
        if (stateReason != other.stateReason) return false
        if (terminatedAt != other.terminatedAt) return false

        return true
    }

    /**
     * Required fields come pre-filled from this instance, so build() succeeds unless the block
     * sets one back to null.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): GetMicrovmResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * Network connector IDs configured for this microVM's egress traffic.
         */
        public var egressNetworkConnectors: List<kotlin.String>? = null
        /**
         * The endpoint for this microVM.
         */
        public var endpoint: kotlin.String? = null
        /**
         * The execution role ARN for this microVM.
         */
        public var executionRoleArn: kotlin.String? = null
        /**
         * The idle policy configured for this microVM, if any.
         */
        public var idlePolicy: IdlePolicy? = null
        /**
         * The microVM image ARN.
         */
        public var imageArn: kotlin.String? = null
        /**
         * The microVM image version.
         */
        public var imageVersion: kotlin.String? = null
        /**
         * Network connector IDs configured for this microVM's ingress traffic.
         */
        public var ingressNetworkConnectors: List<kotlin.String>? = null
        /**
         * The maximum duration for this microVM.
         */
        public var maximumDurationInSeconds: kotlin.Int? = null
        /**
         * The microVM identifier.
         */
        public var microvmId: kotlin.String? = null
        /**
         * The timestamp when this microVM was started.
         */
        public var startedAt: aws.smithy.kotlin.runtime.time.Instant? = null
        /**
         * The microVM state.
         */
        public var state: MicrovmState? = null
        /**
         * Additional context for the current microVM state.
         */
        public var stateReason: kotlin.String? = null
        /**
         * The timestamp when this microVM was terminated.
         */
        public var terminatedAt: aws.smithy.kotlin.runtime.time.Instant? = null

        /**
         * The idle policy configured for this microVM, if any.
         */
        public fun idlePolicy(block: IdlePolicy.Builder.() -> kotlin.Unit) {
            // Replaces any earlier idlePolicy with one built from the block alone; earlier values
            // are not merged in.
            this.idlePolicy = IdlePolicy.invoke(block)
        }

        // Does not call correctErrors(), so missing required fields throw here.
        @PublishedApi
        internal fun build(): GetMicrovmResponse = GetMicrovmResponse(this)

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: GetMicrovmResponse) : this() {
            // References are assigned as they are, so the new builder shares the same list
            // instances.
            this.egressNetworkConnectors = x.egressNetworkConnectors
            this.endpoint = x.endpoint
            this.executionRoleArn = x.executionRoleArn
            this.idlePolicy = x.idlePolicy
            this.imageArn = x.imageArn
            this.imageVersion = x.imageVersion
            this.ingressNetworkConnectors = x.ingressNetworkConnectors
            this.maximumDurationInSeconds = x.maximumDurationInSeconds
            this.microvmId = x.microvmId
            this.startedAt = x.startedAt
            this.state = x.state
            this.stateReason = x.stateReason
            this.terminatedAt = x.terminatedAt
        }

        // Fills required fields that were left unset with placeholder defaults
        internal fun correctErrors(): Builder {
            // Each placeholder only satisfies the non-null checks in the constructor, so build()
            // cannot fail afterwards on these fields; fields already set keep their values.
            if (endpoint == null) endpoint = ""
            if (imageArn == null) imageArn = ""
            if (imageVersion == null) imageVersion = ""
            // A missing duration becomes 0, indistinguishable from an explicit 0.
            if (maximumDurationInSeconds == null) maximumDurationInSeconds = 0
            if (microvmId == null) microvmId = ""
            // Epoch second zero replaces a missing start time and cannot be told apart from a real
            // value of zero.
            if (startedAt == null) startedAt = Instant.fromEpochSeconds(0)
            // SdkUnknown keeps state non-null while marking it as matching no known MicrovmState
            // value.
            if (state == null) state = MicrovmState.SdkUnknown("no value provided")
            return this
        }
    }
}
