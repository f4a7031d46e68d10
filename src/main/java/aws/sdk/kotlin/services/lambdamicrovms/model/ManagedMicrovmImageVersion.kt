/*
 * Holds one immutable record of a managed microvm image version, built only through the nested
 * Builder. The companion invoke starts from an empty Builder and copy starts from this instance's
 * values; both apply a DSL block and call build, which hands the Builder to the private
 * constructor. The constructor requires createdAt, imageArn and imageVersion, and throws
 * IllegalArgumentException if any of them is null. The fields status and updatedAt may be null,
 * and equals, hashCode and toString cover all five fields in the same order.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Information about a managed microvm image version.
 *
 * @property createdAt The timestamp when the managed microvm image was created.
 * @property imageArn The ARN of the managed microvm image.
 * @property imageVersion The version of the managed microvm image.
 * @property status The current status of the managed microvm image.
 * @property updatedAt The timestamp when the managed microvm image was last updated.
 */
public class ManagedMicrovmImageVersion private constructor(builder: Builder) {
    /**
     * Field initializers run in declaration order, so when several required values are missing,
     * the exception names createdAt first.
     */
    public val createdAt: aws.smithy.kotlin.runtime.time.Instant = builder.createdAt
        ?: throw kotlin.IllegalArgumentException("A non-null value must be provided for createdAt")

    public val imageArn: kotlin.String = builder.imageArn
        ?: throw kotlin.IllegalArgumentException("A non-null value must be provided for imageArn")

    public val imageVersion: kotlin.String = builder.imageVersion
        ?: throw kotlin.IllegalArgumentException("A non-null value must be provided for imageVersion")

    /**
     * Optional; it stays null when the builder never set it, and it is then compared as null in
     * equals and hashed as 0.
     */
    public val status: aws.sdk.kotlin.services.lambdamicrovms.model.ManagedMicrovmImageVersionStatus? = builder.status

    public val updatedAt: aws.smithy.kotlin.runtime.time.Instant? = builder.updatedAt
    public companion object {
        /**
         * Builds a new [ManagedMicrovmImageVersion] object.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ManagedMicrovmImageVersion = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ManagedMicrovmImageVersion(")
        append("createdAt=$createdAt,")
        append("imageArn=$imageArn,")
        append("imageVersion=$imageVersion,")
        append("status=$status,")
        append("updatedAt=$updatedAt")
        append(")")
    }

    /**
     * Each step is result = 31 * result + hash, with 0 for a null status or updatedAt, so field
     * order matters and equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = createdAt.hashCode()
        result = 31 * result + (imageArn.hashCode())
        result = 31 * result + (imageVersion.hashCode())
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so only another ManagedMicrovmImageVersion can pass;
        // after that all five fields must be equal, with a null counting as equal only to a null.
        if (other == null || this::class != other::class) return false

        other as ManagedMicrovmImageVersion

        if (createdAt != other.createdAt) return false
        if (imageArn != other.imageArn) return false
        if (imageVersion != other.imageVersion) return false
        if (status != other.status) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): ManagedMicrovmImageVersion = Builder(this).apply(block).build()
    /**
     * DSL builder for [ManagedMicrovmImageVersion]
     */
    @SdkDsl
    public class Builder {
        public var createdAt: aws.smithy.kotlin.runtime.time.Instant? = null

        public var imageArn: kotlin.String? = null

        public var imageVersion: kotlin.String? = null

        public var status: aws.sdk.kotlin.services.lambdamicrovms.model.ManagedMicrovmImageVersionStatus? = null

        public var updatedAt: aws.smithy.kotlin.runtime.time.Instant? = null
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ManagedMicrovmImageVersion) : this() {
            this.createdAt = x.createdAt
            this.imageArn = x.imageArn
            this.imageVersion = x.imageVersion
            this.status = x.status
            this.updatedAt = x.updatedAt
        }

        @PublishedApi
        internal fun build(): ManagedMicrovmImageVersion = ManagedMicrovmImageVersion(this)
        // Fills only null required fields: createdAt with epoch second zero, and imageArn and
        // imageVersion with an empty string. The fields status and updatedAt stay as they are, so
        // build after this call does not throw.
        internal fun correctErrors(): Builder {
        if (createdAt == null) { createdAt = aws.smithy.kotlin.runtime.time.Instant.fromEpochSeconds(0) }
        if (imageArn == null) { imageArn = "" }
        if (imageVersion == null) { imageVersion = "" }
            return this
        }
    }
}
