/*
 * Holds the immutable result of updating a microVM image, which can only be built through its
 * nested mutable Builder. Callers set Builder properties inside a lambda passed to the companion
 * invoke or to copy. build then hands the Builder to the private constructor, which throws unless
 * all eight required members are set. correctErrors fills missing required members so that build
 * can succeed. equals and hashCode cover all twenty members, and toString prints every one of them
 * except environmentVariables.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant
import kotlin.Unit

public class UpdateMicrovmImageResponse private constructor(builder: Builder) {
    /**
     * Optional members take the Builder value as it is, so a member the caller never set stays
     * null on the built instance.
     */
    public val additionalOsCapabilities: List<Capability>? = builder.additionalOsCapabilities
    /**
     * requireNotNull throws IllegalArgumentException with this message when the Builder value is
     * null, which lets the property be declared non-null. The same check guards each of the eight
     * required members.
     */
    public val baseImageArn: String = requireNotNull(builder.baseImageArn) { "A non-null value must be provided for baseImageArn" }
    public val baseImageVersion: String? = builder.baseImageVersion
    public val buildRoleArn: String = requireNotNull(builder.buildRoleArn) { "A non-null value must be provided for buildRoleArn" }
    public val codeArtifact: CodeArtifact? = builder.codeArtifact
    public val cpuConfigurations: List<CpuConfiguration>? = builder.cpuConfigurations
    public val createdAt: Instant = requireNotNull(builder.createdAt) { "A non-null value must be provided for createdAt" }
    public val description: String? = builder.description
    public val egressNetworkConnectors: List<String>? = builder.egressNetworkConnectors
    public val environmentVariables: Map<String, String>? = builder.environmentVariables
    public val hooks: Hooks? = builder.hooks
    public val imageArn: String = requireNotNull(builder.imageArn) { "A non-null value must be provided for imageArn" }
    public val imageVersion: String = requireNotNull(builder.imageVersion) { "A non-null value must be provided for imageVersion" }
    public val latestActiveImageVersion: String? = builder.latestActiveImageVersion
    public val latestFailedImageVersion: String? = builder.latestFailedImageVersion
    public val logging: Logging? = builder.logging
    public val name: String = requireNotNull(builder.name) { "A non-null value must be provided for name" }
    public val resources: List<Resources>? = builder.resources
    public val state: MicrovmImageState = requireNotNull(builder.state) { "A non-null value must be provided for state" }
    public val updatedAt: Instant = requireNotNull(builder.updatedAt) { "A non-null value must be provided for updatedAt" }

    public companion object {
        /**
         * Enables syntax like UpdateMicrovmImageResponse { name = "n"; ... }, where the lambda
         * sets Builder properties before build runs. Omitting any required member makes the call
         * throw.
         */
        public operator fun invoke(block: Builder.() -> Unit): UpdateMicrovmImageResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("UpdateMicrovmImageResponse(")
        append("additionalOsCapabilities=$additionalOsCapabilities,")
        append("baseImageArn=$baseImageArn,")
        append("baseImageVersion=$baseImageVersion,")
        append("buildRoleArn=$buildRoleArn,")
        append("codeArtifact=$codeArtifact,")
        append("cpuConfigurations=$cpuConfigurations,")
        append("createdAt=$createdAt,")
        append("description=$description,")
        append("egressNetworkConnectors=$egressNetworkConnectors,")
        // Fixed text replaces the map, so environment variable keys and values never reach logs
        // through toString.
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
        append("updatedAt=$updatedAt")
        append(")")
    }

    /**
     * Folds each member's hash with the multiplier 31, in declaration order, and a null optional
     * member contributes 0. Because it reads the same twenty members that equals compares, equal
     * instances always produce equal hashes.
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
        result = 31 * result + (updatedAt.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes instead of using an is check means only objects of exactly
        // this class can be equal.
        if (other == null || this::class != other::class) return false

        // The class check above guarantees that this cast succeeds, and it smart-casts other so
        // its members can be read below.
        other as UpdateMicrovmImageResponse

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
        if (updatedAt != other.updatedAt) return false

        return true
    }

    /**
     * Starts a Builder pre-filled from this instance, applies the block, and builds a new object.
     * For example, r.copy { description = "x" } returns an instance that differs from r only in
     * description, and r itself is unchanged. Called with no block, it yields an instance equal to
     * r.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): UpdateMicrovmImageResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var additionalOsCapabilities: List<Capability>? = null
        public var baseImageArn: String? = null
        public var baseImageVersion: String? = null
        public var buildRoleArn: String? = null
        public var codeArtifact: CodeArtifact? = null
        public var cpuConfigurations: List<CpuConfiguration>? = null
        public var createdAt: Instant? = null
        public var description: String? = null
        public var egressNetworkConnectors: List<String>? = null
        public var environmentVariables: Map<String, String>? = null
        public var hooks: Hooks? = null
        public var imageArn: String? = null
        public var imageVersion: String? = null
        public var latestActiveImageVersion: String? = null
        public var latestFailedImageVersion: String? = null
        public var logging: Logging? = null
        public var name: String? = null
        public var resources: List<Resources>? = null
        public var state: MicrovmImageState? = null
        public var updatedAt: Instant? = null

        // Internal but @PublishedApi so public inline code can call it once it is inlined into
        // caller code.
        @PublishedApi
        internal constructor()

        // Copies every member of x, so rebuilding an unmodified Builder passes every required
        // check, because x already held non-null values.
        @PublishedApi
        internal constructor(x: UpdateMicrovmImageResponse) : this() {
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
            this.updatedAt = x.updatedAt
        }

        // Can throw IllegalArgumentException from the constructor's requireNotNull checks when a
        // required member is still null.
        @PublishedApi
        internal fun build(): UpdateMicrovmImageResponse = UpdateMicrovmImageResponse(this)

        // Replaces any existing hooks value with a freshly built Hooks. Fields of the previous
        // hooks are not merged in.
        public fun hooks(block: Hooks.Builder.() -> Unit) {
            this.hooks = Hooks.invoke(block)
        }

        // Fills missing required members with placeholder defaults
        internal fun correctErrors(): Builder {
            // Only members that are still null are replaced, so values already set, including
            // empty strings, are kept. Optional members are left null.
            if (baseImageArn == null) baseImageArn = ""
            if (buildRoleArn == null) buildRoleArn = ""
            // Missing timestamps become epoch second 0, which is the same value used for updatedAt
            // below.
            if (createdAt == null) createdAt = Instant.fromEpochSeconds(0)
            if (imageArn == null) imageArn = ""
            if (imageVersion == null) imageVersion = ""
            if (name == null) name = ""
            // A missing state becomes the SdkUnknown variant carrying this message, rather than
            // any known state.
            if (state == null) state = MicrovmImageState.SdkUnknown("no value provided")
            if (updatedAt == null) updatedAt = Instant.fromEpochSeconds(0)
            // Returns the same Builder, so correctErrors().build() passes every required check,
            // since all eight required members are now non-null.
            return this
        }
    }
}
