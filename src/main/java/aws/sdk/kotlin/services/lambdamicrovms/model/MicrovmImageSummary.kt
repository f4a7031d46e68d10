package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant
import kotlin.Unit

/**
 * Summary information for a MicrovM Image.
 *
 * @param createdAt Creation timestamp of the MicrovM Image.
 * @param imageArn ARN of the MicrovM Image.
 * @param latestActiveImageVersion The most recent active version of the MicrovM Image.
 * @param latestFailedImageVersion The most recent failed version of the MicrovM Image.
 * @param name Name of the MicrovM Image.
 * @param state Current lifecycle state of the MicrovM Image.
 */
public class MicrovmImageSummary private constructor(builder: Builder) {
    /**
     * A missing createdAt, imageArn, name or state makes construction throw
     * IllegalArgumentException. The two version fields may stay null.
     */
    public val createdAt: Instant = requireNotNull(builder.createdAt) { "A non-null value must be provided for createdAt" }

    public val imageArn: String = requireNotNull(builder.imageArn) { "A non-null value must be provided for imageArn" }

    public val latestActiveImageVersion: String? = builder.latestActiveImageVersion

    public val latestFailedImageVersion: String? = builder.latestFailedImageVersion

    public val name: String = requireNotNull(builder.name) { "A non-null value must be provided for name" }

    public val state: MicrovmImageState = requireNotNull(builder.state) { "A non-null value must be provided for state" }

    override fun toString(): String = buildString {
        append("MicrovmImageSummary(")
        append("createdAt=$createdAt,")
        append("imageArn=$imageArn,")
        append("latestActiveImageVersion=$latestActiveImageVersion,")
        append("latestFailedImageVersion=$latestFailedImageVersion,")
        append("name=$name,")
        append("state=$state")
        append(")")
    }

    /**
     * Must cover the same six fields as equals so that equal summaries hash alike. A null version
     * field contributes 0.
     */
    override fun hashCode(): Int {
        var result = createdAt.hashCode()
        result = 31 * result + (imageArn.hashCode())
        result = 31 * result + (latestActiveImageVersion?.hashCode() ?: 0)
        result = 31 * result + (latestFailedImageVersion?.hashCode() ?: 0)
        result = 31 * result + (name.hashCode())
        result = 31 * result + (state.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, not just an instance of MicrovmImageSummary.
        if (other == null || this::class != other::class) return false

        other as MicrovmImageSummary

        if (createdAt != other.createdAt) return false
        if (imageArn != other.imageArn) return false
        if (latestActiveImageVersion != other.latestActiveImageVersion) return false
        if (latestFailedImageVersion != other.latestFailedImageVersion) return false
        if (name != other.name) return false
        if (state != other.state) return false

        return true
    }

    /**
     * Starts from a full copy of this object, so the block only sets the fields that change.
     * build() re-checks required fields, so setting one to null in the block throws.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): MicrovmImageSummary = Builder(this).apply(block).build()

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): MicrovmImageSummary = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * Creation timestamp of the MicrovM Image.
         */
        public var createdAt: Instant? = null

        /**
         * ARN of the MicrovM Image.
         */
        public var imageArn: String? = null

        /**
         * The most recent active version of the MicrovM Image.
         */
        public var latestActiveImageVersion: String? = null

        /**
         * The most recent failed version of the MicrovM Image.
         */
        public var latestFailedImageVersion: String? = null

        /**
         * Name of the MicrovM Image.
         */
        public var name: String? = null

        /**
         * Current lifecycle state of the MicrovM Image.
         */
        public var state: MicrovmImageState? = null

        /**
         * PublishedApi lets the public inline copy call these internal members from caller code.
         */
        @PublishedApi
        internal constructor()

        /**
         * Initialize the builder by copying all properties from an existing source object.
         */
        @PublishedApi
        internal constructor(source: MicrovmImageSummary) : this() {
            this.createdAt = source.createdAt
            this.imageArn = source.imageArn
            this.latestActiveImageVersion = source.latestActiveImageVersion
            this.latestFailedImageVersion = source.latestFailedImageVersion
            this.name = source.name
            this.state = source.state
        }

        @PublishedApi
        internal fun build(): MicrovmImageSummary = MicrovmImageSummary(this)

        /**
         * Fills each missing required field with a placeholder (epoch 0, empty strings,
         * SdkUnknown("no value provided")) so a later build() cannot throw. Fields already set and
         * the optional version fields are left unchanged.
         */
        internal fun correctErrors(): Builder {
            if (createdAt == null) createdAt = Instant.fromEpochSeconds(0)
            if (imageArn == null) imageArn = ""
            if (name == null) name = ""
            if (state == null) state = MicrovmImageState.SdkUnknown("no value provided")
            return this
        }
    }
}
