package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant
import kotlin.Unit

/**
 * The required fields (baseImageArn, buildRoleArn, createdAt, imageArn, imageVersion, name, state)
 * are checked in declaration order as the instance is built. The first one still null in the
 * builder throws IllegalArgumentException. Instances are only made through the companion invoke or
 * copy.
 */
public class CreateMicrovmImageResponse private constructor(builder: Builder) {
    /**
     * Additional OS-level capabilities
     */
    public val additionalOsCapabilities: List<Capability>? = builder.additionalOsCapabilities

    /**
     * Base image ARN provided during image creation
     */
    public val baseImageArn: String = requireNotNull(builder.baseImageArn) { "A non-null value must be provided for baseImageArn" }

    /**
     * Base image version
     */
    public val baseImageVersion: String? = builder.baseImageVersion

    /**
     * Amazon Resource Name (ARN) of the IAM role used during image build
     */
    public val buildRoleArn: String = requireNotNull(builder.buildRoleArn) { "A non-null value must be provided for buildRoleArn" }

    /**
     * Code artifact configuration
     */
    public val codeArtifact: CodeArtifact? = builder.codeArtifact

    /**
     * CPU configurations
     */
    public val cpuConfigurations: List<CpuConfiguration>? = builder.cpuConfigurations

    /**
     * Timestamp when the image was created
     */
    public val createdAt: Instant = requireNotNull(builder.createdAt) { "A non-null value must be provided for createdAt" }

    /**
     * Image description
     */
    public val description: String? = builder.description

    /**
     * List of egress network connector IDs attached to the image
     */
    public val egressNetworkConnectors: List<String>? = builder.egressNetworkConnectors

    /**
     * Environment variables provided during the image creation
     */
    public val environmentVariables: Map<String, String>? = builder.environmentVariables

    /**
     * Lifecycle hooks configured for MicroVMs created from this image
     */
    public val hooks: Hooks? = builder.hooks

    /**
     * MicroVM image Amazon Resource Name (ARN)
     */
    public val imageArn: String = requireNotNull(builder.imageArn) { "A non-null value must be provided for imageArn" }

    /**
     * MicroVM image version
     */
    public val imageVersion: String = requireNotNull(builder.imageVersion) { "A non-null value must be provided for imageVersion" }

    /**
     * Most recent version of the image that successfully built, if any
     */
    public val latestActiveImageVersion: String? = builder.latestActiveImageVersion

    /**
     * Most recent version of the image that failed to build, if any
     */
    public val latestFailedImageVersion: String? = builder.latestFailedImageVersion

    /**
     * MicroVM image logging configuration.
     */
    public val logging: Logging? = builder.logging

    /**
     * MicroVM image name
     */
    public val name: String = requireNotNull(builder.name) { "A non-null value must be provided for name" }

    /**
     * List of resource settings
     */
    public val resources: List<Resources>? = builder.resources

    /**
     * MicroVM image state
     */
    public val state: MicrovmImageState = requireNotNull(builder.state) { "A non-null value must be provided for state" }

    /**
     * Image tags as key value pairs.
     */
    public val tags: Map<String, String>? = builder.tags

    /**
     * Timestamp when the image was last updated
     */
    public val updatedAt: Instant? = builder.updatedAt

    public companion object {
        /**
         * A fresh builder is configured by the block and then built, so leaving any required field
         * unset throws instead of returning a partial response.
         */
        public operator fun invoke(block: Builder.() -> Unit): CreateMicrovmImageResponse = Builder().apply(block).build()
    }

    /**
     * The output lists every field as name=value, with commas between fields and none after the
     * last.
     */
    override fun toString(): String = buildString {
        append("CreateMicrovmImageResponse(")
        append("additionalOsCapabilities=$additionalOsCapabilities,")
        append("baseImageArn=$baseImageArn,")
        append("baseImageVersion=$baseImageVersion,")
        append("buildRoleArn=$buildRoleArn,")
        append("codeArtifact=$codeArtifact,")
        append("cpuConfigurations=$cpuConfigurations,")
        append("createdAt=$createdAt,")
        append("description=$description,")
        append("egressNetworkConnectors=$egressNetworkConnectors,")
        // Environment variables are masked here so logging the response does not print their
        // values, but equals and hashCode below still compare and hash the real map.
        append("environmentVariables=*** Sensitive Data Redacted ***,")
        append("hooks=$hooks,")
        append("imageArn=$imageArn,")
        append("imageVersion=$imageVersion,")
        append("latestActiveImageVersion=$latestActiveImageVersion,")
        append("latestFailedImageVersion=$latestFailedImageVersion,")
        append("logging=$logging,")
        append("name=$name,")
        append("resources=$resources,")
        append("state=$state,")
        append("tags=$tags,")
        append("updatedAt=$updatedAt")
        append(")")
    }

    /**
     * This hash combines every field that equals compares, in the same order, so equal instances
     * hash equally. A null optional field contributes 0. With two fields a and b the result is 31
     * * hash(a) + hash(b), so reordering lines changes the value.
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
        result = 31 * result + (latestActiveImageVersion?.hashCode() ?: 0)
        result = 31 * result + (latestFailedImageVersion?.hashCode() ?: 0)
        result = 31 * result + (logging?.hashCode() ?: 0)
        result = 31 * result + (name.hashCode())
        result = 31 * result + (resources?.hashCode() ?: 0)
        result = 31 * result + (state.hashCode())
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null class here, so the comparison returns false. Subclass
        // instances are never equal to this class either.
        if (javaClass != other?.javaClass) return false

        // The cast cannot fail because the class check above has already matched.
        other as CreateMicrovmImageResponse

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
        if (latestActiveImageVersion != other.latestActiveImageVersion) return false
        if (latestFailedImageVersion != other.latestFailedImageVersion) return false
        if (logging != other.logging) return false
        if (name != other.name) return false
        if (resources != other.resources) return false
        if (state != other.state) return false
        if (tags != other.tags) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    /**
     * The builder starts from this instance's values and the block overrides only what it sets.
     * Lists, maps and nested objects keep the same references as in this instance. Setting a
     * required field to null in the block makes build() throw.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): CreateMicrovmImageResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * Additional OS-level capabilities
         */
        public var additionalOsCapabilities: List<Capability>? = null

        /**
         * Base image ARN provided during image creation
         */
        public var baseImageArn: String? = null

        /**
         * Base image version
         */
        public var baseImageVersion: String? = null

        /**
         * Amazon Resource Name (ARN) of the IAM role used during image build
         */
        public var buildRoleArn: String? = null

        /**
         * Code artifact configuration
         */
        public var codeArtifact: CodeArtifact? = null

        /**
         * CPU configurations
         */
        public var cpuConfigurations: List<CpuConfiguration>? = null

        /**
         * Timestamp when the image was created
         */
        public var createdAt: Instant? = null

        /**
         * Image description
         */
        public var description: String? = null

        /**
         * List of egress network connector IDs attached to the image
         */
        public var egressNetworkConnectors: List<String>? = null

        /**
         * Environment variables provided during the image creation
         */
        public var environmentVariables: Map<String, String>? = null

        /**
         * Lifecycle hooks configured for MicroVMs created from this image
         */
        public var hooks: Hooks? = null

        /**
         * MicroVM image Amazon Resource Name (ARN)
         */
        public var imageArn: String? = null

        /**
         * MicroVM image version
         */
        public var imageVersion: String? = null

        /**
         * Most recent version of the image that successfully built, if any
         */
        public var latestActiveImageVersion: String? = null

        /**
         * Most recent version of the image that failed to build, if any
         */
        public var latestFailedImageVersion: String? = null

        /**
         * MicroVM image logging configuration.
         */
        public var logging: Logging? = null

        /**
         * MicroVM image name
         */
        public var name: String? = null

        /**
         * List of resource settings
         */
        public var resources: List<Resources>? = null

        /**
         * MicroVM image state
         */
        public var state: MicrovmImageState? = null

        /**
         * Image tags as key value pairs.
         */
        public var tags: Map<String, String>? = null

        /**
         * Timestamp when the image was last updated
         */
        public var updatedAt: Instant? = null

        // Internal, so outside code gets a builder only through invoke or copy.
        @PublishedApi
        internal constructor()

        // Marked @PublishedApi because the public inline copy calls it, and inline bodies may only
        // reach public or @PublishedApi members.
        @PublishedApi
        internal constructor(x: CreateMicrovmImageResponse) : this() {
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
            this.latestActiveImageVersion = x.latestActiveImageVersion
            this.latestFailedImageVersion = x.latestFailedImageVersion
            this.logging = x.logging
            this.name = x.name
            this.resources = x.resources
            this.state = x.state
            this.tags = x.tags
            this.updatedAt = x.updatedAt
        }

        // Reached from inline copy, hence @PublishedApi. It throws IllegalArgumentException if a
        // required field is still null.
        @PublishedApi
        internal fun build(): CreateMicrovmImageResponse = CreateMicrovmImageResponse(this)

        /**
         * Lifecycle hooks configured for MicroVMs created from this image
         */
        public fun hooks(block: Hooks.Builder.() -> kotlin.Unit) {
            // The block builds a whole new Hooks value, which replaces any hooks set earlier
            // rather than merging with them.
            this.hooks = Hooks.invoke(block)
        }

        /**
         * Fills required fields that are still null with placeholder values (empty strings, the epoch,
         * or an unknown state) so the structure can be built.
         */
        internal fun correctErrors(): Builder {
            // Every required field that is still null gets a placeholder so that build() does not
            // fail its requireNotNull checks. Fields that were already set are left alone, and
            // optional fields stay null.
            if (baseImageArn == null) baseImageArn = ""
            if (buildRoleArn == null) buildRoleArn = ""
            if (createdAt == null) createdAt = Instant.fromEpochSeconds(0)
            if (imageArn == null) imageArn = ""
            if (imageVersion == null) imageVersion = ""
            if (name == null) name = ""
            // The state has no empty value, so an SdkUnknown state carrying this message stands in
            // for it.
            if (state == null) state = MicrovmImageState.SdkUnknown("no value provided")
            return this
        }
    }
}
