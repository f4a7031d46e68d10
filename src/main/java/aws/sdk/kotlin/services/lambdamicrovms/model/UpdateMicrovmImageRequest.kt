package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.Unit

/**
 * An immutable request that can only be built through Builder. Every field may be null, and
 * nothing here checks that any of them is set.
 */
public class UpdateMicrovmImageRequest private constructor(builder: Builder) {
    /**
     * The additional OS-level capabilities, such as additional syscall allowlists, requested for a MicroVM Image Build.

You can't set `CAP_SYS_ADMIN` using this field (Linux).
     */
    public val additionalOsCapabilities: List<Capability>? = builder.additionalOsCapabilities

    /**
     * The full ARN of the base image you want to use.
     */
    public val baseImageArn: String? = builder.baseImageArn

    /**
     * The specific version of your base image.
     */
    public val baseImageVersion: String? = builder.baseImageVersion

    /**
     * The IAM role for the image build logic.
     */
    public val buildRoleArn: String? = builder.buildRoleArn

    /**
     * An idempotency token that helps prevent operations from being executed multiple times.
     */
    public val clientToken: String? = builder.clientToken

    /**
     * The archive of files for you MicroVM Image.
     */
    public val codeArtifact: CodeArtifact? = builder.codeArtifact

    /**
     * A list of CPU architecture and clock speed configurations. Each entry specifies an architecture that supports configurable clock speed.
     */
    public val cpuConfigurations: List<CpuConfiguration>? = builder.cpuConfigurations

    /**
     * A new description for the image.
     */
    public val description: String? = builder.description

    public val egressNetworkConnectors: List<String>? = builder.egressNetworkConnectors

    /**
     * Treated as sensitive: toString never shows it. equals and hashCode still compare the full
     * map.
     */
    public val environmentVariables: Map<String, String>? = builder.environmentVariables

    public val hooks: Hooks? = builder.hooks

    /**
     * The ID or ARN of the image's latest published version.
Identifier can be the MicroVM Image name.

 Image name update is not supported.
     */
    public val imageIdentifier: String? = builder.imageIdentifier

    public val logging: Logging? = builder.logging

    public val resources: List<Resources>? = builder.resources

    public companion object {
        /**
         * Allows the UpdateMicrovmImageRequest { ... } form: it runs the block on an empty builder
         * and then builds.
         */
        public operator fun invoke(block: Builder.() -> Unit): UpdateMicrovmImageRequest = Builder().apply(block).build()
    }

    public override fun toString(): String = buildString {
        append("UpdateMicrovmImageRequest(")
        append("additionalOsCapabilities=$additionalOsCapabilities,")
        append("baseImageArn=$baseImageArn,")
        append("baseImageVersion=$baseImageVersion,")
        append("buildRoleArn=$buildRoleArn,")
        append("clientToken=$clientToken,")
        append("codeArtifact=$codeArtifact,")
        append("cpuConfigurations=$cpuConfigurations,")
        append("description=$description,")
        append("egressNetworkConnectors=$egressNetworkConnectors,")
        // Environment variables are the only field masked here. Keep them masked so that logging
        // this request never prints their values.
        append("environmentVariables=*** Sensitive Data Redacted ***,")
        append("hooks=$hooks,")
        append("imageIdentifier=$imageIdentifier,")
        append("logging=$logging,")
        append("resources=$resources")
        append(")")
    }

    /**
     * This must combine exactly the fields that equals compares. A null field adds 0. Fields are
     * folded in as result = 31 * result + h, so reordering them changes the hash.
     */
    public override fun hashCode(): Int {
        var result = additionalOsCapabilities?.hashCode() ?: 0
        result = 31 * result + (baseImageArn?.hashCode() ?: 0)
        result = 31 * result + (baseImageVersion?.hashCode() ?: 0)
        result = 31 * result + (buildRoleArn?.hashCode() ?: 0)
        result = 31 * result + (clientToken?.hashCode() ?: 0)
        result = 31 * result + (codeArtifact?.hashCode() ?: 0)
        result = 31 * result + (cpuConfigurations?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (egressNetworkConnectors?.hashCode() ?: 0)
        result = 31 * result + (environmentVariables?.hashCode() ?: 0)
        result = 31 * result + (hooks?.hashCode() ?: 0)
        result = 31 * result + (imageIdentifier?.hashCode() ?: 0)
        result = 31 * result + (logging?.hashCode() ?: 0)
        result = 31 * result + (resources?.hashCode() ?: 0)
        return result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes. The class is final, so this only matches other instances
        // of this request type.
        if (other == null || this::class != other::class) return false

        other as UpdateMicrovmImageRequest

        if (additionalOsCapabilities != other.additionalOsCapabilities) return false
        if (baseImageArn != other.baseImageArn) return false
        if (baseImageVersion != other.baseImageVersion) return false
        if (buildRoleArn != other.buildRoleArn) return false
        if (clientToken != other.clientToken) return false
        if (codeArtifact != other.codeArtifact) return false
        if (cpuConfigurations != other.cpuConfigurations) return false
        if (description != other.description) return false
        if (egressNetworkConnectors != other.egressNetworkConnectors) return false
        if (environmentVariables != other.environmentVariables) return false
        if (hooks != other.hooks) return false
        if (imageIdentifier != other.imageIdentifier) return false
        if (logging != other.logging) return false
        if (resources != other.resources) return false

        return true
    }

    /**
     * Starts from this request's current values, then lets the block override some of them. The
     * builder receives the same list, map and object references, so the new request shares them
     * with this one.
     */
    public fun copy(block: Builder.() -> Unit = {}): UpdateMicrovmImageRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The additional OS-level capabilities, such as additional syscall allowlists, requested for a MicroVM Image Build.

You can't set `CAP_SYS_ADMIN` using this field (Linux).
         */
        public var additionalOsCapabilities: List<Capability>? = null

        /**
         * The full ARN of the base image you want to use.
         */
        public var baseImageArn: String? = null

        /**
         * The specific version of your base image.
         */
        public var baseImageVersion: String? = null

        /**
         * The IAM role for the image build logic.
         */
        public var buildRoleArn: String? = null

        /**
         * An idempotency token that helps prevent operations from being executed multiple times.
         */
        public var clientToken: String? = null

        /**
         * The archive of files for you MicroVM Image.
         */
        public var codeArtifact: CodeArtifact? = null

        /**
         * A list of CPU architecture and clock speed configurations. Each entry specifies an architecture that supports configurable clock speed.
         */
        public var cpuConfigurations: List<CpuConfiguration>? = null

        /**
         * A new description for the image.
         */
        public var description: String? = null

        public var egressNetworkConnectors: List<String>? = null

        public var environmentVariables: Map<String, String>? = null

        public var hooks: Hooks? = null

        /**
         * The ID or ARN of the image's latest published version.
Identifier can be the MicroVM Image name.

 Image name update is not supported.
         */
        public var imageIdentifier: String? = null

        public var logging: Logging? = null

        public var resources: List<Resources>? = null

        // The constructors are internal but published, so public inline code compiled into callers
        // can still reach them.
        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: UpdateMicrovmImageRequest) : this() {
            this.additionalOsCapabilities = x.additionalOsCapabilities
            this.baseImageArn = x.baseImageArn
            this.baseImageVersion = x.baseImageVersion
            this.buildRoleArn = x.buildRoleArn
            this.clientToken = x.clientToken
            this.codeArtifact = x.codeArtifact
            this.cpuConfigurations = x.cpuConfigurations
            this.description = x.description
            this.egressNetworkConnectors = x.egressNetworkConnectors
            this.environmentVariables = x.environmentVariables
            this.hooks = x.hooks
            this.imageIdentifier = x.imageIdentifier
            this.logging = x.logging
            this.resources = x.resources
        }

        // Fields are read as they are at this moment. Later changes to the builder do not affect
        // the returned request.
        @PublishedApi
        internal fun build(): UpdateMicrovmImageRequest = UpdateMicrovmImageRequest(this)

        // Replaces hooks with a value built fresh from the block. Any hooks set earlier are
        // discarded, not merged.
        public inline fun hooks(block: Hooks.Builder.() -> Unit) {
            this.hooks = Hooks.invoke(block)
        }

        internal fun correctErrors(): Builder = apply {
        }
    }
}
