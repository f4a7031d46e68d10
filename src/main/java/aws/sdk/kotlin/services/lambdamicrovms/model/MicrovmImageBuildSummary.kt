package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant
import kotlin.Unit

/**
 * Summary information for a microvm image build.
 */
public class MicrovmImageBuildSummary private constructor(builder: Builder) {
    /**
     * Architecture to which this build applies.
     */
    public val architecture: Architecture = requireNotNull(builder.architecture) { "A non-null value must be provided for architecture" }

    /**
     * Identifier of this build.
     */
    public val buildId: String = requireNotNull(builder.buildId) { "A non-null value must be provided for buildId" }

    /**
     * Current state of the build.
     */
    public val buildState: BuildState = requireNotNull(builder.buildState) { "A non-null value must be provided for buildState" }

    /**
     * Chipset to which this build applies.
     */
    public val chipset: Chipset = requireNotNull(builder.chipset) { "A non-null value must be provided for chipset" }

    /**
     * Chipset generation to which this build applies.
     */
    public val chipsetGeneration: String = requireNotNull(builder.chipsetGeneration) { "A non-null value must be provided for chipsetGeneration" }

    /**
     * Time at which the build was created.
     */
    public val createdAt: Instant = requireNotNull(builder.createdAt) { "A non-null value must be provided for createdAt" }

    /**
     * ARN of the image this build belongs to.
     */
    public val imageArn: String = requireNotNull(builder.imageArn) { "A non-null value must be provided for imageArn" }

    /**
     * Version of the image for this build.
     */
    public val imageVersion: String = requireNotNull(builder.imageVersion) { "A non-null value must be provided for imageVersion" }

    /**
     * Reason for the current state of the build.
     */
    public val stateReason: String? = builder.stateReason

    /**
     * Prints every field, and a null stateReason is shown as "null".
     */
    override fun toString(): String = buildString {
        append("MicrovmImageBuildSummary(")
        append("architecture=$architecture,")
        append("buildId=$buildId,")
        append("buildState=$buildState,")
        append("chipset=$chipset,")
        append("chipsetGeneration=$chipsetGeneration,")
        append("createdAt=$createdAt,")
        append("imageArn=$imageArn,")
        append("imageVersion=$imageVersion,")
        append("stateReason=$stateReason")
        append(")")
    }

    /**
     * Uses exactly the fields compared in equals, in the same order, so equal summaries hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = architecture.hashCode()
        result = 31 * result + (buildId.hashCode())
        result = 31 * result + (buildState.hashCode())
        result = 31 * result + (chipset.hashCode())
        result = 31 * result + (chipsetGeneration.hashCode())
        result = 31 * result + (createdAt.hashCode())
        result = 31 * result + (imageArn.hashCode())
        result = 31 * result + (imageVersion.hashCode())
        // A null stateReason contributes 0.
        result = 31 * result + (stateReason?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means only another MicrovmImageBuildSummary can be equal, and
        // the cast below cannot fail after this check.
        if (other == null || this::class != other::class) return false

        other as MicrovmImageBuildSummary

        if (architecture != other.architecture) return false
        if (buildId != other.buildId) return false
        if (buildState != other.buildState) return false
        if (chipset != other.chipset) return false
        if (chipsetGeneration != other.chipsetGeneration) return false
        if (createdAt != other.createdAt) return false
        if (imageArn != other.imageArn) return false
        if (imageVersion != other.imageVersion) return false
        if (stateReason != other.stateReason) return false

        return true
    }

    /**
     * Starts from a builder holding this object's values, so the block only needs to set what
     * changes. build() re-runs the non-null checks, so setting a required field to null throws.
     */
    public fun copy(block: Builder.() -> Unit = {}): MicrovmImageBuildSummary {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    public companion object {
        /**
         * The builder starts with every field null, so build() throws IllegalArgumentException
         * naming the first required field the block left unset. For example, a block that sets
         * only buildId fails on architecture.
         */
        public operator fun invoke(block: Builder.() -> Unit): MicrovmImageBuildSummary = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * Architecture to which this build applies.
         */
        public var architecture: Architecture? = null

        /**
         * Identifier of this build.
         */
        public var buildId: String? = null

        /**
         * Current state of the build.
         */
        public var buildState: BuildState? = null

        /**
         * Chipset to which this build applies.
         */
        public var chipset: Chipset? = null

        /**
         * Chipset generation to which this build applies.
         */
        public var chipsetGeneration: String? = null

        /**
         * Time at which the build was created.
         */
        public var createdAt: Instant? = null

        /**
         * ARN of the image this build belongs to.
         */
        public var imageArn: String? = null

        /**
         * Version of the image for this build.
         */
        public var imageVersion: String? = null

        /**
         * Reason for the current state of the build.
         */
        public var stateReason: String? = null

        @PublishedApi
        internal constructor()

        /**
         * Copies all nine fields, including the optional stateReason, so copy() keeps it unless
         * the block changes it.
         */
        @PublishedApi
        internal constructor(x: MicrovmImageBuildSummary) : this() {
            this.architecture = x.architecture
            this.buildId = x.buildId
            this.buildState = x.buildState
            this.chipset = x.chipset
            this.chipsetGeneration = x.chipsetGeneration
            this.createdAt = x.createdAt
            this.imageArn = x.imageArn
            this.imageVersion = x.imageVersion
            this.stateReason = x.stateReason
        }

        @PublishedApi
        internal fun build(): MicrovmImageBuildSummary = MicrovmImageBuildSummary(this)

        /**
         * Replaces only the fields that are still null with placeholders, so build() passes its
         * non-null checks. Values already set are kept. stateReason is optional and stays null.
         */
        internal fun correctErrors(): Builder {
            if (architecture == null) {
                // A missing enum field becomes SdkUnknown carrying "no value provided" rather than
                // a named constant.
                architecture = Architecture.SdkUnknown("no value provided")
            }
            if (buildId == null) {
                buildId = ""
            }
            if (buildState == null) {
                buildState = BuildState.SdkUnknown("no value provided")
            }
            if (chipset == null) {
                chipset = Chipset.SdkUnknown("no value provided")
            }
            if (chipsetGeneration == null) {
                chipsetGeneration = ""
            }
            if (createdAt == null) {
                // A missing creation time becomes epoch second 0.
                createdAt = Instant.fromEpochSeconds(0)
            }
            if (imageArn == null) {
                imageArn = ""
            }
            if (imageVersion == null) {
                imageVersion = ""
            }
            return this
        }
    }
}
