package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * Summary information for a microVM, as returned by ListMicrovms.
 */
public class MicrovmItem private constructor(builder: Builder) {
    /**
     * The ARN of the MicroVM Image the microVM was launched from.
     */
    public val imageArn: kotlin.String = requireNotNull(builder.imageArn) { "A non-null value must be provided for imageArn" }

    /**
     * The version of the MicroVM Image the microVM was launched from.
     */
    public val imageVersion: kotlin.String = requireNotNull(builder.imageVersion) { "A non-null value must be provided for imageVersion" }

    /**
     * The unique identifier for the microVM.
     */
    public val microvmId: kotlin.String = requireNotNull(builder.microvmId) { "A non-null value must be provided for microvmId" }

    /**
     * The timestamp when this microVM was started.
     */
    public val startedAt: Instant = requireNotNull(builder.startedAt) { "A non-null value must be provided for startedAt" }

    /**
     * The microVM state.
     */
    public val state: MicrovmState = requireNotNull(builder.state) { "A non-null value must be provided for state" }

    override fun toString(): kotlin.String = buildString {
        append("MicrovmItem(")
        append("imageArn=$imageArn,")
        append("imageVersion=$imageVersion,")
        append("microvmId=$microvmId,")
        append("startedAt=$startedAt,")
        append("state=$state")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        var result = imageArn.hashCode()
        result = 31 * result + (imageVersion.hashCode())
        result = 31 * result + (microvmId.hashCode())
        result = 31 * result + (startedAt.hashCode())
        result = 31 * result + (state.hashCode())
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as MicrovmItem

        if (imageArn != other.imageArn) return false
        if (imageVersion != other.imageVersion) return false
        if (microvmId != other.microvmId) return false
        if (startedAt != other.startedAt) return false
        if (state != other.state) return false

        return true
    }

    /**
     * Starts from a builder holding this object's values, so the block only needs to set what
     * changes. build() re-runs the non-null checks, so setting a field to null throws.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): MicrovmItem {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    public companion object {
        /**
         * The builder starts with every field null, so build() throws IllegalArgumentException
         * naming the first field the block left unset.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): MicrovmItem = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * The ARN of the MicroVM Image the microVM was launched from.
         */
        public var imageArn: kotlin.String? = null

        /**
         * The version of the MicroVM Image the microVM was launched from.
         */
        public var imageVersion: kotlin.String? = null

        /**
         * The unique identifier for the microVM.
         */
        public var microvmId: kotlin.String? = null

        /**
         * The timestamp when this microVM was started.
         */
        public var startedAt: Instant? = null

        /**
         * The microVM state.
         */
        public var state: MicrovmState? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: MicrovmItem) : this() {
            this.imageArn = x.imageArn
            this.imageVersion = x.imageVersion
            this.microvmId = x.microvmId
            this.startedAt = x.startedAt
            this.state = x.state
        }

        @PublishedApi
        internal fun build(): MicrovmItem = MicrovmItem(this)

        /**
         * Replaces only the fields that are still null with placeholders, so build() passes its
         * non-null checks: text fields become empty, startedAt becomes the epoch instant and state
         * becomes an SdkUnknown value.
         */
        internal fun correctErrors(): Builder {
            if (imageArn == null) imageArn = ""
            if (imageVersion == null) imageVersion = ""
            if (microvmId == null) microvmId = ""
            if (startedAt == null) startedAt = Instant.fromEpochSeconds(0)
            if (state == null) state = MicrovmState.SdkUnknown("no value provided")
            return this
        }
    }
}
