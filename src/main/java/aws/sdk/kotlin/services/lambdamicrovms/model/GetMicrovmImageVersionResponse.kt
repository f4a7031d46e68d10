package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant
import kotlin.Unit

/**
 * Immutable response. Construction fails with IllegalArgumentException if baseImageArn,
 * buildRoleArn, createdAt, imageArn, imageVersion, state or status is null in the builder. Every
 * other property may stay null.
 */
public class GetMicrovmImageVersionResponse private constructor(builder: Builder) {
    /**
     * Returns the value of the **additionalOsCapabilities** property.
     */
    public val additionalOsCapabilities: List<Capability>? = builder.additionalOsCapabilities

    /**
     * Returns the value of the **baseImageArn** property.
     */
    public val baseImageArn: String = requireNotNull(builder.baseImageArn) { "A non-null value must be provided for baseImageArn" }

    /**
     * Returns the value of the **baseImageVersion** property.
     */
    public val baseImageVersion: String? = builder.baseImageVersion

    /**
     * Returns the value of the **buildRoleArn** property.
     */
    public val buildRoleArn: String = requireNotNull(builder.buildRoleArn) { "A non-null value must be provided for buildRoleArn" }

    /**
     * Returns the value of the **codeArtifact** property.
     */
    public val codeArtifact: CodeArtifact? = builder.codeArtifact

    /**
     * Returns the value of the **cpuConfigurations** property.
     */
    public val cpuConfigurations: List<CpuConfiguration>? = builder.cpuConfigurations

    /**
     * Returns the value of the **createdAt** property.
     */
    public val createdAt: Instant = requireNotNull(builder.createdAt) { "A non-null value must be provided for createdAt" }

    /**
     * Returns the value of the **description** property.
     */
    public val description: String? = builder.description

    /**
     * Returns the value of the **egressNetworkConnectors** property.
     */
    public val egressNetworkConnectors: List<String>? = builder.egressNetworkConnectors

    /**
     * Returns the value of the **environmentVariables** property.
     */
    public val environmentVariables: Map<String, String>? = builder.environmentVariables

    /**
     * Returns the value of the **hooks** property.
     */
    public val hooks: Hooks? = builder.hooks

    /**
     * Returns the value of the **imageArn** property.
     */
    public val imageArn: String = requireNotNull(builder.imageArn) { "A non-null value must be provided for imageArn" }

    /**
     * Returns the value of the **imageVersion** property.
     */
    public val imageVersion: String = requireNotNull(builder.imageVersion) { "A non-null value must be provided for imageVersion" }

    /**
     * Returns the value of the **logging** property.
     */
    public val logging: Logging? = builder.logging

    /**
     * Returns the value of the **resources** property.
     */
    public val resources: List<Resources>? = builder.resources

    /**
     * Returns the value of the **state** property.
     */
    public val state: MicrovmImageVersionState = requireNotNull(builder.state) { "A non-null value must be provided for state" }

    /**
     * Returns the value of the **stateReason** property.
     */
    public val stateReason: String? = builder.stateReason

    /**
     * Returns the value of the **status** property.
     */
    public val status: MicrovmImageVersionStatus = requireNotNull(builder.status) { "A non-null value must be provided for status" }

    /**
     * Returns the value of the **tags** property.
     */
    public val tags: Map<String, String>? = builder.tags

    /**
     * Returns the value of the **updatedAt** property.
     */
    public val updatedAt: Instant? = builder.updatedAt

    /**
     * DSL entry point: fields left unset in the block stay null, so a missing required field fails
     * at build time.
     */
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetMicrovmImageVersionResponse = Builder().apply(block).build()
    }

    /**
     * Lists every property in declaration order. When adding a field, keep it here, and redact it
     * if it is sensitive.
     */
    override fun toString(): String = buildString {
        append("GetMicrovmImageVersionResponse(")
        append("additionalOsCapabilities=$additionalOsCapabilities,")
        append("baseImageArn=$baseImageArn,")
        append("baseImageVersion=$baseImageVersion,")
        append("buildRoleArn=$buildRoleArn,")
        append("codeArtifact=$codeArtifact,")
        append("cpuConfigurations=$cpuConfigurations,")
        append("createdAt=$createdAt,")
        append("description=$description,")
        append("egressNetworkConnectors=$egressNetworkConnectors,")
        // The map's contents are never printed, even when it is null or empty. Only a fixed marker
        // appears.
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
     * Uses the usual 31-multiplier fold. A null optional contributes 0. This must cover exactly
     * the fields compared in equals, or equal objects could hash differently.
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

    /**
     * Compares field by field. Lists and maps use structural equality, so two responses with equal
     * contents but distinct collection instances are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, not just a type match.
        if (other == null || this::class != other::class) return false

        // Cannot fail, because the class check above has passed.
        other as GetMicrovmImageVersionResponse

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
     * Starts from this instance's values and applies the block on top. The result is a new object;
     * the original is unchanged. Lists and maps are carried over by reference, not duplicated.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): GetMicrovmImageVersionResponse = Builder(this).apply(block).build()

    /**
     * Every field is nullable here, so partial state is allowed while building. Required fields
     * are checked only when the response is constructed from it.
     */
    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        /**
         * Returns the value of the **additionalOsCapabilities** property.
         */
        public var additionalOsCapabilities: List<Capability>? = null

        /**
         * Returns the value of the **baseImageArn** property.
         */
        public var baseImageArn: String? = null

        /**
         * Returns the value of the **baseImageVersion** property.
         */
        public var baseImageVersion: String? = null

        /**
         * Returns the value of the **buildRoleArn** property.
         */
        public var buildRoleArn: String? = null

        /**
         * Returns the value of the **codeArtifact** property.
         */
        public var codeArtifact: CodeArtifact? = null

        /**
         * Returns the value of the **cpuConfigurations** property.
         */
        public var cpuConfigurations: List<CpuConfiguration>? = null

        /**
         * Returns the value of the **createdAt** property.
         */
        public var createdAt: Instant? = null

        /**
         * Returns the value of the **description** property.
         */
        public var description: String? = null

        /**
         * Returns the value of the **egressNetworkConnectors** property.
         */
        public var egressNetworkConnectors: List<String>? = null

        /**
         * Returns the value of the **environmentVariables** property.
         */
        public var environmentVariables: Map<String, String>? = null

        /**
         * Returns the value of the **hooks** property.
         */
        public var hooks: Hooks? = null

        /**
         * Returns the value of the **imageArn** property.
         */
        public var imageArn: String? = null

        /**
         * Returns the value of the **imageVersion** property.
         */
        public var imageVersion: String? = null

        /**
         * Returns the value of the **logging** property.
         */
        public var logging: Logging? = null

        /**
         * Returns the value of the **resources** property.
         */
        public var resources: List<Resources>? = null

        /**
         * Returns the value of the **state** property.
         */
        public var state: MicrovmImageVersionState? = null

        /**
         * Returns the value of the **stateReason** property.
         */
        public var stateReason: String? = null

        /**
         * Returns the value of the **status** property.
         */
        public var status: MicrovmImageVersionStatus? = null

        /**
         * Returns the value of the **tags** property.
         */
        public var tags: Map<String, String>? = null

        /**
         * Returns the value of the **updatedAt** property.
         */
        public var updatedAt: Instant? = null

        // Seeds the builder with every property of an existing response. Copy relies on this, so a
        // new field must be added here too, or copy will silently drop it.
        @PublishedApi
        internal constructor(x: GetMicrovmImageVersionResponse) : this() {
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

        // Throws if any required field is still null. Call correctErrors first to fill those with
        // placeholders.
        @PublishedApi
        internal fun build(): GetMicrovmImageVersionResponse = GetMicrovmImageVersionResponse(this)

        /**
         * Builds a [Hooks] with the given [block] and sets it as the **hooks** property.
         */
        public fun hooks(block: Hooks.Builder.() -> Unit) {
            // Replaces any hooks value set before. It does not merge with it.
            this.hooks = Hooks.invoke(block)
        }

        // Fills each null required field with a placeholder, so that build cannot fail on it.
        // Strings get an empty string, createdAt gets epoch second 0, and state and status get
        // SdkUnknown. Optional fields stay null, and values already set are never overwritten.
        // Returns this same builder for chaining.
        internal fun correctErrors(): Builder {
            if (baseImageArn == null) baseImageArn = ""
            if (buildRoleArn == null) buildRoleArn = ""
            if (createdAt == null) createdAt = Instant.fromEpochSeconds(0)
            if (imageArn == null) imageArn = ""
            if (imageVersion == null) imageVersion = ""
            if (state == null) state = MicrovmImageVersionState.SdkUnknown("no value provided")
            if (status == null) status = MicrovmImageVersionStatus.SdkUnknown("no value provided")
            return this
        }
    }
}
