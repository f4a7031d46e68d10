package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

import kotlin.PublishedApi
import kotlin.Unit

/**
 * Fields typed non-null are required. Building without any of endpoint, imageArn, imageVersion,
 * maximumDurationInSeconds, microvmId, startedAt or state throws IllegalArgumentException from
 * requireNotNull.
 */
public class RunMicrovmResponse private constructor(builder: Builder) {
    /**
     * A list of connector strings representing the permissions granted for network destinations the MicroVM can egress
     * to.
     */
    public val egressNetworkConnectors: List<String>? = builder.egressNetworkConnectors

    /**
     * An invoke endpoint for calling the MicroVM. This will be appended to the MicroVM base URL.
     */
    public val endpoint: String = requireNotNull(builder.endpoint) { "A non-null value must be provided for endpoint" }

    /**
     * The IAM role that the MicroVM assumes at runtime.
     */
    public val executionRoleArn: String? = builder.executionRoleArn

    /**
     * IdlePolicy controls the idle behavior of the MicroVM.
     */
    public val idlePolicy: IdlePolicy? = builder.idlePolicy

    /**
     * The ARN of the MicroVM Image resource.
     */
    public val imageArn: String = requireNotNull(builder.imageArn) { "A non-null value must be provided for imageArn" }

    /**
     * The version of the MicroVM Image this VM was launched from.
     */
    public val imageVersion: String = requireNotNull(builder.imageVersion) { "A non-null value must be provided for imageVersion" }

    /**
     * A list of connector strings representing the permissions granted for network destinations the MicroVM can invoke
     * this MicroVM from.
     */
    public val ingressNetworkConnectors: List<String>? = builder.ingressNetworkConnectors

    /**
     * The maximum duration, in seconds, that the MicroVM may run.
     */
    public val maximumDurationInSeconds: Int = requireNotNull(builder.maximumDurationInSeconds) { "A non-null value must be provided for maximumDurationInSeconds" }

    /**
     * The unique identifier for the MicroVM. This ID is used to perform operations such as terminating the MicroVM and
     * monitoring its status.
     */
    public val microvmId: String = requireNotNull(builder.microvmId) { "A non-null value must be provided for microvmId" }

    /**
     * The timestamp when the MicroVM was successfully launched and entered the ```RUNNING``` state.
     */
    public val startedAt: Instant = requireNotNull(builder.startedAt) { "A non-null value must be provided for startedAt" }

    /**
     * The state of the MicroVM.
     */
    public val state: MicrovmState = requireNotNull(builder.state) { "A non-null value must be provided for state" }

    /**
     * This field is set when MicroVM is not in a normal running state, such as when a failure occurred. The precise
     * meaning of this field depends on the ```state``` of the MicroVM.
     */
    public val stateReason: String? = builder.stateReason

    /**
     * The timestamp when the MicroVM entered the ```TERMINATED``` state, if applicable.
     */
    public val terminatedAt: Instant? = builder.terminatedAt

    public companion object {
        /**
         * Runs the block on a fresh Builder and then builds, so a block that leaves a required
         * field unset throws.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): RunMicrovmResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("RunMicrovmResponse(")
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

    /**
     * Hashes the same fields that equals compares, combining them with multiplier 31. Null fields
     * contribute 0, the Int duration is added as is, and Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = egressNetworkConnectors?.hashCode() ?: 0
        result = 31 * result + (endpoint.hashCode())
        result = 31 * result + (executionRoleArn?.hashCode() ?: 0)
        result = 31 * result + (idlePolicy?.hashCode() ?: 0)
        result = 31 * result + (imageArn.hashCode())
        result = 31 * result + (imageVersion.hashCode())
        result = 31 * result + (ingressNetworkConnectors?.hashCode() ?: 0)
        result = 31 * result + (maximumDurationInSeconds)
        result = 31 * result + (microvmId.hashCode())
        result = 31 * result + (startedAt.hashCode())
        result = 31 * result + (state.hashCode())
        result = 31 * result + (stateReason?.hashCode() ?: 0)
        result = 31 * result + (terminatedAt?.hashCode() ?: 0)
        return result
    }

    /**
     * Requires the exact same class. Lists compare element by element in order, so the same
     * connectors in another order are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as RunMicrovmResponse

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
     * Starts from this instance's values, so only fields set in the block change. Setting a
     * required field to null makes build() throw.
     */
    public fun copy(block: Builder.() -> Unit = {}): RunMicrovmResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var egressNetworkConnectors: List<String>? = null
        public var endpoint: String? = null
        public var executionRoleArn: String? = null
        public var idlePolicy: IdlePolicy? = null
        public var imageArn: String? = null
        public var imageVersion: String? = null
        public var ingressNetworkConnectors: List<String>? = null
        public var maximumDurationInSeconds: Int? = null
        public var microvmId: String? = null
        public var startedAt: Instant? = null
        public var state: MicrovmState? = null
        public var stateReason: String? = null
        public var terminatedAt: Instant? = null

        // PublishedApi lets the public inline invoke call this internal constructor from callers'
        // code.
        @PublishedApi
        internal constructor()

        // References are assigned, so the lists are shared with the source instance rather than
        // duplicated.
        @PublishedApi
        internal constructor(x: RunMicrovmResponse) : this() {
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

        @PublishedApi
        internal fun build(): RunMicrovmResponse = RunMicrovmResponse(this)

        /**
         * IdlePolicy controls the idle behavior of the MicroVM.
         */
        public inline fun idlePolicy(block: IdlePolicy.Builder.() -> Unit) {
            // Replaces any earlier idlePolicy with one built only from this block; earlier
            // settings are not merged.
            this.idlePolicy = IdlePolicy(block)
        }

        // Fills each unset required field with a placeholder so build() cannot fail on
        // requireNotNull. Text fields become empty, the duration becomes 0, startedAt becomes the
        // epoch instant and state becomes an SdkUnknown value. Fields already set and optional
        // fields are left as they are.
        internal fun correctErrors(): Builder {
            if (endpoint == null) endpoint = ""
            if (imageArn == null) imageArn = ""
            if (imageVersion == null) imageVersion = ""
            if (maximumDurationInSeconds == null) maximumDurationInSeconds = 0
            if (microvmId == null) microvmId = ""
            if (startedAt == null) startedAt = Instant.fromEpochSeconds(0)
            if (state == null) state = MicrovmState.SdkUnknown("no value provided")
            return this
        }
    }
}
