package aws.sdk.kotlin.services.lambdamicrovms.model

/**
 * Immutable response model built only through Builder. baseImageArn, buildRoleArn, createdAt,
 * imageArn, imageVersion, state and status are required; building without any of them throws
 * IllegalArgumentException. All other fields may be null.
 */
public class UpdateMicrovmImageVersionResponse private constructor(builder: Builder) {
    /**
     * The additional OS capabilities for the image version.
     */
    public val additionalOsCapabilities: List<aws.sdk.kotlin.services.lambdamicrovms.model.Capability>? = builder.additionalOsCapabilities

    /**
     * The Amazon Resource Name (ARN) of the Lambda Micro VM base image.
     */
    public val baseImageArn: kotlin.String = requireNotNull(builder.baseImageArn) { "A non-null value must be provided for baseImageArn" }

    /**
     * The version of the base image.
     */
    public val baseImageVersion: kotlin.String? = builder.baseImageVersion

    /**
     * The ARN of the Lambda Micro VM build role.
     */
    public val buildRoleArn: kotlin.String = requireNotNull(builder.buildRoleArn) { "A non-null value must be provided for buildRoleArn" }

    /**
     * The configuration for the custom application code.
     */
    public val codeArtifact: aws.sdk.kotlin.services.lambdamicrovms.model.CodeArtifact? = builder.codeArtifact

    /**
     * The CPU configurations for the Lambda Micro VM.
     */
    public val cpuConfigurations: List<aws.sdk.kotlin.services.lambdamicrovms.model.CpuConfiguration>? = builder.cpuConfigurations

    /**
     * The timestamp when the Lambda Micro VM image version was created.
     */
    public val createdAt: aws.smithy.kotlin.runtime.time.Instant = requireNotNull(builder.createdAt) { "A non-null value must be provided for createdAt" }

    /**
     * The description for the Lambda Micro VM image version.
     */
    public val description: kotlin.String? = builder.description

    /**
     * The list of egress network connectors.
     */
    public val egressNetworkConnectors: List<kotlin.String>? = builder.egressNetworkConnectors

    /**
     * The environment variables for the Lambda Micro VM.
     */
    public val environmentVariables: Map<kotlin.String, kotlin.String>? = builder.environmentVariables

    /**
     * The hooks for the Lambda Micro VMs built from this image version.
     */
    public val hooks: aws.sdk.kotlin.services.lambdamicrovms.model.Hooks? = builder.hooks

    /**
     * The Amazon Resource Name (ARN) of the Lambda Micro VM image.
     */
    public val imageArn: kotlin.String = requireNotNull(builder.imageArn) { "A non-null value must be provided for imageArn" }

    /**
     * The version of the Lambda Micro VM image.
     */
    public val imageVersion: kotlin.String = requireNotNull(builder.imageVersion) { "A non-null value must be provided for imageVersion" }

    /**
     * The logging configuration for the microVM image version.
     */
    public val logging: aws.sdk.kotlin.services.lambdamicrovms.model.Logging? = builder.logging

    /**
     * A list of Lambda Micro VM image version allocated resources.
     */
    public val resources: List<aws.sdk.kotlin.services.lambdamicrovms.model.Resources>? = builder.resources

    /**
     * The state of the Lambda Micro VM image version.
     */
    public val state: aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageVersionState = requireNotNull(builder.state) { "A non-null value must be provided for state" }

    /**
     * Text description, if any, for the image version state.
     */
    public val stateReason: kotlin.String? = builder.stateReason

    /**
     * The status of the Lambda Micro VM image version.
     */
    public val status: aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageVersionStatus = requireNotNull(builder.status) { "A non-null value must be provided for status" }

    /**
     * The tags for the Lambda Micro VM image version.
     */
    public val tags: Map<kotlin.String, kotlin.String>? = builder.tags

    /**
     * The timestamp when the Lambda Micro VM image version was updated.
     */
    public val updatedAt: aws.smithy.kotlin.runtime.time.Instant? = builder.updatedAt

    public companion object {
        /**
         * Applies the block to a new Builder and builds. Any required field left null makes this
         * throw IllegalArgumentException.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.lambdamicrovms.model.UpdateMicrovmImageVersionResponse = Builder().apply(block).build()
    }
    override fun toString(): kotlin.String = buildString {
        append("UpdateMicrovmImageVersionResponse(")
        append("additionalOsCapabilities=$additionalOsCapabilities,")
        append("baseImageArn=$baseImageArn,")
        append("baseImageVersion=$baseImageVersion,")
        append("buildRoleArn=$buildRoleArn,")
        append("codeArtifact=$codeArtifact,")
        append("cpuConfigurations=$cpuConfigurations,")
        append("createdAt=$createdAt,")
        append("description=$description,")
        append("egressNetworkConnectors=$egressNetworkConnectors,")
        // environmentVariables is masked here so its contents never reach logs through toString.
        // It is still part of hashCode and equals, so two responses that differ only in their
        // variables print the same but are not equal.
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
     * Folds each field into the hash with the usual 31 multiplier, and a null field adds 0. It
     * must cover the same fields that equals compares, or equal objects could hash differently.
     * Adding a field means updating toString, hashCode, equals, copy and the Builder(x)
     * constructor together.
     */
    override fun hashCode(): kotlin.Int {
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

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Uses an exact class match rather than an is check, so only instances of this exact class
        // can be equal. List and map fields compare by content, not identity.
        if (other == null || this::class != other::class) return false

        other as UpdateMicrovmImageVersionResponse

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

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.lambdamicrovms.model.UpdateMicrovmImageVersionResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * The additional OS capabilities for the image version.
         */
        public var additionalOsCapabilities: List<aws.sdk.kotlin.services.lambdamicrovms.model.Capability>? = null

        /**
         * The Amazon Resource Name (ARN) of the Lambda Micro VM base image.
         */
        public var baseImageArn: kotlin.String? = null

        /**
         * The version of the base image.
         */
        public var baseImageVersion: kotlin.String? = null

        /**
         * The ARN of the Lambda Micro VM build role.
         */
        public var buildRoleArn: kotlin.String? = null

        /**
         * The configuration for the custom application code.
         */
        public var codeArtifact: aws.sdk.kotlin.services.lambdamicrovms.model.CodeArtifact? = null

        /**
         * The CPU configurations for the Lambda Micro VM.
         */
        public var cpuConfigurations: List<aws.sdk.kotlin.services.lambdamicrovms.model.CpuConfiguration>? = null

        /**
         * The timestamp when the Lambda Micro VM image version was created.
         */
        public var createdAt: aws.smithy.kotlin.runtime.time.Instant? = null

        /**
         * The description for the Lambda Micro VM image version.
         */
        public var description: kotlin.String? = null

        /**
         * The list of egress network connectors.
         */
        public var egressNetworkConnectors: List<kotlin.String>? = null

        /**
         * The environment variables for the Lambda Micro VM.
         */
        public var environmentVariables: Map<kotlin.String, kotlin.String>? = null

        /**
         * The hooks for the Lambda Micro VMs built from this image version.
         */
        public var hooks: aws.sdk.kotlin.services.lambdamicrovms.model.Hooks? = null

        /**
         * The Amazon Resource Name (ARN) of the Lambda Micro VM image.
         */
        public var imageArn: kotlin.String? = null

        /**
         * The version of the Lambda Micro VM image.
         */
        public var imageVersion: kotlin.String? = null

        /**
         * The logging configuration for the microVM image version.
         */
        public var logging: aws.sdk.kotlin.services.lambdamicrovms.model.Logging? = null

        /**
         * A list of Lambda Micro VM image version allocated resources.
         */
        public var resources: List<aws.sdk.kotlin.services.lambdamicrovms.model.Resources>? = null

        /**
         * The state of the Lambda Micro VM image version.
         */
        public var state: aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageVersionState? = null

        /**
         * Text description, if any, for the image version state.
         */
        public var stateReason: kotlin.String? = null

        /**
         * The status of the Lambda Micro VM image version.
         */
        public var status: aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageVersionStatus? = null

        /**
         * The tags for the Lambda Micro VM image version.
         */
        public var tags: Map<kotlin.String, kotlin.String>? = null

        /**
         * The timestamp when the Lambda Micro VM image version was updated.
         */
        public var updatedAt: aws.smithy.kotlin.runtime.time.Instant? = null

        // @PublishedApi so the public inline copy can call it once inlined outside this module.
        @kotlin.PublishedApi
        internal constructor()

        @kotlin.PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.lambdamicrovms.model.UpdateMicrovmImageVersionResponse) : this() {
            // Assigns references only, so a copy shares the same list and map instances as the
            // source response.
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

        // Each required field is checked in declaration order, so the exception names the first
        // missing one.
        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.lambdamicrovms.model.UpdateMicrovmImageVersionResponse = UpdateMicrovmImageVersionResponse(this)

        // Fills every required field that is still null with a placeholder, so a later build()
        // passes the requireNotNull checks instead of throwing. Strings become empty, createdAt
        // becomes epoch second 0, and state and status become SdkUnknown("no value provided").
        // Fields that are already set are left untouched, and optional fields stay null. Callers
        // cannot tell a placeholder apart from a real value.
        internal fun correctErrors(): Builder {
            if (baseImageArn == null) baseImageArn = ""
            if (buildRoleArn == null) buildRoleArn = ""
            if (createdAt == null) createdAt = aws.smithy.kotlin.runtime.time.Instant.fromEpochSeconds(0)
            if (imageArn == null) imageArn = ""
            if (imageVersion == null) imageVersion = ""
            if (state == null) state = aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageVersionState.SdkUnknown("no value provided")
            if (status == null) status = aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageVersionStatus.SdkUnknown("no value provided")
            return this
        }

        /**
         * The hooks for the Lambda Micro VMs built from this image version.
         */
        public fun hooks(block: aws.sdk.kotlin.services.lambdamicrovms.model.Hooks.Builder.() -> kotlin.Unit) {
            // Replaces any hooks value set earlier rather than merging into it.
            this.hooks = Hooks(block)
        }
    }
}
