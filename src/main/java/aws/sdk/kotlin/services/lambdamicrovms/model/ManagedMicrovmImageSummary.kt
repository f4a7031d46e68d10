/*
 * Holds an immutable summary of a managed microvm image, built only through the nested Builder.
 * The companion invoke or copy runs a DSL block on a Builder, and build passes that Builder to the
 * private constructor. The constructor throws IllegalArgumentException if createdAt or imageArn is
 * still null, while updatedAt may stay null.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Summary information about a managed microvm image.
 *
 * @property createdAt The timestamp when the managed microvm image was created.
 * @property imageArn The ARN of the managed microvm image.
 * @property updatedAt The timestamp when the managed microvm image was last updated.
 */
public class ManagedMicrovmImageSummary private constructor(builder: Builder) {
    /**
     * Read once when the constructor runs; a null left in the builder makes build throw
     * IllegalArgumentException, so every built instance has both createdAt and imageArn.
     */
    public val createdAt: aws.smithy.kotlin.runtime.time.Instant = builder.createdAt
        ?: throw kotlin.IllegalArgumentException("A non-null value must be provided for createdAt")

    public val imageArn: kotlin.String = builder.imageArn
        ?: throw kotlin.IllegalArgumentException("A non-null value must be provided for imageArn")

    public val updatedAt: aws.smithy.kotlin.runtime.time.Instant? = builder.updatedAt
    public companion object {
        /**
         * Builds a new [ManagedMicrovmImageSummary] object.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ManagedMicrovmImageSummary = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ManagedMicrovmImageSummary(")
        append("createdAt=$createdAt,")
        append("imageArn=$imageArn,")
        append("updatedAt=$updatedAt")
        append(")")
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order as result = 31 * result + field hash, and a null
        // updatedAt adds 0. For example, hashes 5 and 7 with updatedAt null give 31 * (31 * 5 + 7)
        // = 5022.
        var result = createdAt.hashCode()
        result = 31 * result + (imageArn.hashCode())
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ManagedMicrovmImageSummary

        if (createdAt != other.createdAt) return false
        if (imageArn != other.imageArn) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }
    /**
     * Copies this object's fields into a new Builder, runs the block on it and builds a separate
     * instance. Setting a required field to null in the block makes this call throw.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): ManagedMicrovmImageSummary = Builder(this).apply(block).build()
    /**
     * DSL builder for [ManagedMicrovmImageSummary]
     */
    @SdkDsl
    public class Builder {
        public var createdAt: aws.smithy.kotlin.runtime.time.Instant? = null

        public var imageArn: kotlin.String? = null

        public var updatedAt: aws.smithy.kotlin.runtime.time.Instant? = null
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ManagedMicrovmImageSummary) : this() {
            this.createdAt = x.createdAt
            this.imageArn = x.imageArn
            this.updatedAt = x.updatedAt
        }

        @PublishedApi
        internal fun build(): ManagedMicrovmImageSummary = ManagedMicrovmImageSummary(this)
        // Sets createdAt to epoch second zero and imageArn to an empty string, but only where they
        // are null, leaving set values alone. A following build then does not throw.
        internal fun correctErrors(): Builder {
        if (createdAt == null) { createdAt = aws.smithy.kotlin.runtime.time.Instant.fromEpochSeconds(0) }
        if (imageArn == null) { imageArn = "" }
            return this
        }
    }
}
