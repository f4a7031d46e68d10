package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant
import kotlin.Unit

/**
 * Immutable value built only through Builder. Construction throws IllegalArgumentException if
 * baseImageArn, buildRoleArn, createdAt, imageArn, imageVersion, state or status is null. Every
 * other field may stay null.
 */
public class MicrovmImageVersionSummary private constructor(builder: Builder) {
    /**
     * The extra set of OS capabilities to be allowed for microVMs that run the image.
     */
    public val additionalOsCapabilities: List<Capability>? = builder.additionalOsCapabilities
    /**
     * The ARN of the base image that the image version derives from.
     */
    public val baseImageArn: String = requireNotNull(builder.baseImageArn) { "A non-null value must be provided for baseImageArn" }
    /**
     * The specific version identifier of the base image that the image version derives from.
     */
    public val baseImageVersion: String? = builder.baseImageVersion
    /**
     * The ARN of the role used for the image build.
     */
    public val buildRoleArn: String = requireNotNull(builder.buildRoleArn) { "A non-null value must be provided for buildRoleArn" }
    /**
     * The code artifact of the image version.
     */
    public val codeArtifact: CodeArtifact? = builder.codeArtifact
    /**
     * The CPU configurations of the image version.
     */
    public val cpuConfigurations: List<CpuConfiguration>? = builder.cpuConfigurations
    /**
     * The timestamp at which the image version was created in UTC time.
     */
    public val createdAt: Instant = requireNotNull(builder.createdAt) { "A non-null value must be provided for createdAt" }
    /**
     * The description about the image version.
     */
    public val description: String? = builder.description
    /**
     * The egress network connectors of the image version.
     */
    public val egressNetworkConnectors: List<String>? = builder.egressNetworkConnectors
    /**
     * A map of key-value pairs specifying environment variables for the image version.
     */
    public val environmentVariables: Map<String, String>? = builder.environmentVariables
    /**
     * The hooks of the image version.
     */
    public val hooks: Hooks? = builder.hooks
    /**
     * The ARN of the microVM image.
     */
    public val imageArn: String = requireNotNull(builder.imageArn) { "A non-null value must be provided for imageArn" }
    /**
     * The version identifier of the microVM image.
     */
    public val imageVersion: String = requireNotNull(builder.imageVersion) { "A non-null value must be provided for imageVersion" }
    /**
     * Logging destinations for the image version.
     */
    public val logging: Logging? = builder.logging
    /**
     * Resource(s) attached to the image version.
     */
    public val resources: List<Resources>? = builder.resources
    /**
     * The current state of the image version.
     */
    public val state: MicrovmImageVersionState = requireNotNull(builder.state) { "A non-null value must be provided for state" }
    /**
     * The reason for the current state.
     */
    public val stateReason: String? = builder.stateReason
    /**
     * The current status of the image version.
     */
    public val status: MicrovmImageVersionStatus = requireNotNull(builder.status) { "A non-null value must be provided for status" }
    /**
     * The tags attached to the image version.
     */
    public val tags: Map<String, String>? = builder.tags
    /**
     * The timestamp at which the image version was last updated in UTC time.
     */
    public val updatedAt: Instant? = builder.updatedAt

    public companion object {
        /**
         * Lets callers write MicrovmImageVersionSummary { imageArn = ... }. The block fills a
         * fresh Builder, and build() runs the null checks on the required fields.
         */
        public operator fun invoke(block: Builder.() -> Unit): MicrovmImageVersionSummary = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("MicrovmImageVersionSummary(")
        append("additionalOsCapabilities=$additionalOsCapabilities,")
        append("baseImageArn=$baseImageArn,")
        append("baseImageVersion=$baseImageVersion,")
        append("buildRoleArn=$buildRoleArn,")
        append("codeArtifact=$codeArtifact,")
        append("cpuConfigurations=$cpuConfigurations,")
        append("createdAt=$createdAt,")
        append("description=$description,")
        append("egressNetworkConnectors=$egressNetworkConnectors,")
        // environmentVariables is masked so that log output never shows its contents. It still
        // takes part in hashCode and equals.
        append("environmentVariables=*** Sensitive Data Redacted ***,")
        append("hooks=$hooks,")
        append("imageArn=$imageArn,")
        append("imageVersion=$imageVersion,")
        append("logging=$logging,")
        append("resources=$resources,")
        append("state=$state,")
        append("stateReason=$stateReason,")
        append("status=$status,")
        append("tags=$tags,")
        append("updatedAt=$updatedAt")
        append(")")
    }

    /**
     * Folds each field's hash as result = 31 * result + h, counting a null field as 0. For two
     * fields with hashes 2 and 5 this gives 31 * 2 + 5 = 67. Int overflow wraps silently. Any
     * field added here must also be compared in equals, or equal objects could hash differently.
     */
    override fun hashCode(): Int {
        var result = additionalOsCapabilities?.hashCode() ?: 0
        result = 31 * result + (baseImageArn.hashCode())
        result = 31 * result + (baseImageVersion?.hashCode() ?: 0)
        result = 31 * result + (buildRoleArn.hashCode())
        result = 31 * result + (codeArtifact?.hashCode() ?: 0)
        result = 31 * result + (cpuConfigurations?.hashCode() ?: 0)
        result = 31 * result + (createdAt.hashCode())
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (egressNetworkConnectors?.hashCode() ?: 0)
        result = 31 * result + (environmentVariables?.hashCode() ?: 0)
        result = 31 * result + (hooks?.hashCode() ?: 0)
        result = 31 * result + (imageArn.hashCode())
        result = 31 * result + (imageVersion.hashCode())
        result = 31 * result + (logging?.hashCode() ?: 0)
        result = 31 * result + (resources?.hashCode() ?: 0)
        result = 31 * result + (state.hashCode())
        result = 31 * result + (stateReason?.hashCode() ?: 0)
        result = 31 * result + (status.hashCode())
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, not just an instance of this type.
        if (other == null || this::class != other::class) return false

        // Smart cast so the fields of other can be read. The class check above guarantees the cast
        // succeeds.
        other as MicrovmImageVersionSummary

        // Lists and maps compare by content, so two summaries built from separate but equal
        // collections are equal.
        if (additionalOsCapabilities != other.additionalOsCapabilities) return false
        if (baseImageArn != other.baseImageArn) return false
        if (baseImageVersion != other.baseImageVersion) return false
        if (buildRoleArn != other.buildRoleArn) return false
        if (codeArtifact != other.codeArtifact) return false
        if (cpuConfigurations != other.cpuConfigurations) return false
        if (createdAt != other.createdAt) return false
        if (description != other.description) return false
        if (egressNetworkConnectors != other.egressNetworkConnectors) return false
        if (environmentVariables != other.environmentVariables) return false
        if (hooks != other.hooks) return false
        if (imageArn != other.imageArn) return false
        if (imageVersion != other.imageVersion) return false
        if (logging != other.logging) return false
        if (resources != other.resources) return false
        if (state != other.state) return false
        if (stateReason != other.stateReason) return false
        if (status != other.status) return false
        if (tags != other.tags) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    /**
     * Copies the field references into a new Builder, then applies the block. Lists and maps are
     * shared with this instance, not duplicated. Setting a required field to null in the block
     * makes build() throw.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): MicrovmImageVersionSummary = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * The extra set of OS capabilities to be allowed for microVMs that run the image.
         */
        public var additionalOsCapabilities: List<Capability>? = null
        /**
         * The ARN of the base image that the image version derives from.
         */
        public var baseImageArn: String? = null
        /**
         * The specific version identifier of the base image that the image version derives from.
         */
        public var baseImageVersion: String? = null
        /**
         * The ARN of the role used for the image build.
         */
        public var buildRoleArn: String? = null
        /**
         * The code artifact of the image version.
         */
        public var codeArtifact: CodeArtifact? = null
        /**
         * The CPU configurations of the image version.
         */
        public var cpuConfigurations: List<CpuConfiguration>? = null
        /**
         * The timestamp at which the image version was created in UTC time.
         */
        public var createdAt: Instant? = null
        /**
         * The description about the image version.
         */
        public var description: String? = null
        /**
         * The egress network connectors of the image version.
         */
        public var egressNetworkConnectors: List<String>? = null
        /**
         * A map of key-value pairs specifying environment variables for the image version.
         */
        public var environmentVariables: Map<String, String>? = null
        /**
         * The hooks of the image version.
         */
        public var hooks: Hooks? = null
        /**
         * The ARN of the microVM image.
         */
        public var imageArn: String? = null
        /**
         * The version identifier of the microVM image.
         */
        public var imageVersion: String? = null
        /**
         * Logging destinations for the image version.
         */
        public var logging: Logging? = null
        /**
         * Resource(s) attached to the image version.
         */
        public var resources: List<Resources>? = null
        /**
         * The current state of the image version.
         */
        public var state: MicrovmImageVersionState? = null
        /**
         * The reason for the current state.
         */
        public var stateReason: String? = null
        /**
         * The current status of the image version.
         */
        public var status: MicrovmImageVersionStatus? = null
        /**
         * The tags attached to the image version.
         */
        public var tags: Map<String, String>? = null
        /**
         * The timestamp at which the image version was last updated in UTC time.
         */
        public var updatedAt: Instant? = null

        // Marked @PublishedApi so that public inline code can call it from caller code.
        @PublishedApi
        internal constructor()

        // Shallow copy: each collection or nested object is the same reference as in x.
        @PublishedApi
        internal constructor(x: MicrovmImageVersionSummary) : this() {
            this.additionalOsCapabilities = x.additionalOsCapabilities
            this.baseImageArn = x.baseImageArn
            this.baseImageVersion = x.baseImageVersion
            this.buildRoleArn = x.buildRoleArn
            this.codeArtifact = x.codeArtifact
            this.cpuConfigurations = x.cpuConfigurations
            this.createdAt = x.createdAt
            this.description = x.description
            this.egressNetworkConnectors = x.egressNetworkConnectors
            this.environmentVariables = x.environmentVariables
            this.hooks = x.hooks
            this.imageArn = x.imageArn
            this.imageVersion = x.imageVersion
            this.logging = x.logging
            this.resources = x.resources
            this.state = x.state
            this.stateReason = x.stateReason
            this.status = x.status
            this.tags = x.tags
            this.updatedAt = x.updatedAt
        }

        // Marked @PublishedApi for the same reason as the constructors. The null checks on
        // required fields run inside the private constructor.
        @PublishedApi
        internal fun build(): MicrovmImageVersionSummary = MicrovmImageVersionSummary(this)

        // Replaces hooks with a new value built from block. Any hooks set earlier are discarded,
        // not merged.
        public fun hooks(block: Hooks.Builder.() -> Unit) {
            hooks = Hooks.invoke(block)
        }

        // Fills each required field that is still null with a placeholder, so a later build() does
        // not throw. Strings get empty text, createdAt gets epoch second 0, and state and status
        // get SdkUnknown("no value provided"). Fields that are already set are left unchanged.
        // Returns this so calls can be chained.
        internal fun correctErrors(): Builder {
            if (baseImageArn == null) {
                baseImageArn = ""
            }
            if (buildRoleArn == null) {
                buildRoleArn = ""
            }
            if (createdAt == null) {
                // Epoch second 0 is a fixed placeholder rather than the current time, so repeated
                // calls give equal results.
                createdAt = Instant.fromEpochSeconds(0)
            }
            if (imageArn == null) {
                imageArn = ""
            }
            if (imageVersion == null) {
                imageVersion = ""
            }
            if (state == null) {
                state = MicrovmImageVersionState.SdkUnknown("no value provided")
            }
            if (status == null) {
                status = MicrovmImageVersionStatus.SdkUnknown("no value provided")
            }
            return this
        }
    }
}
