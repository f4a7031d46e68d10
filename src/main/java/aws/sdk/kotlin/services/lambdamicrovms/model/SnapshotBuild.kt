/*
 * Holds three optional byte counts for snapshot resources in an immutable object, built by passing
 * a Builder filled by the companion invoke or by copy to the private constructor. The Builder
 * fields start as null, so any size not set stays null rather than zero. Equality, hashing and
 * toString each use the same three sizes, so two values with equal counts are interchangeable as
 * map or set keys.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

/**
 * Contains size statistics about snapshot resources produced by a build.
 */
public class SnapshotBuild private constructor(builder: Builder) {
    /**
     * Size in bytes of the code to be installed
     */
    public val codeInstallSizeInBytes: kotlin.Long? = builder.codeInstallSizeInBytes

    /**
     * Size in bytes of the disk snapshot
     */
    public val diskSnapshotSizeInBytes: kotlin.Long? = builder.diskSnapshotSizeInBytes

    /**
     * Size in bytes of the memory snapshot
     */
    public val memorySnapshotSizeInBytes: kotlin.Long? = builder.memorySnapshotSizeInBytes

    public companion object {
        @Suppress("NOTHING_TO_INLINE")
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.lambdamicrovms.model.SnapshotBuild = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("SnapshotBuild(")
        append("codeInstallSizeInBytes=${this@SnapshotBuild.codeInstallSizeInBytes},")
        append("diskSnapshotSizeInBytes=${this@SnapshotBuild.diskSnapshotSizeInBytes},")
        append("memorySnapshotSizeInBytes=${this@SnapshotBuild.memorySnapshotSizeInBytes}")
        append(")")
    }

    /**
     * Combines the sizes in declaration order with multiplier 31 and null as 0: with code and disk
     * sizes null and memory size 5, the steps give 0, then 0, then 31*0+5 = 5.
     */
    override fun hashCode(): kotlin.Int {
        var result = codeInstallSizeInBytes?.hashCode() ?: 0
        result = 31 * result + (diskSnapshotSizeInBytes?.hashCode() ?: 0)
        result = 31 * result + (memorySnapshotSizeInBytes?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Requires the exact same class before the cast below, so the cast cannot fail.
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.lambdamicrovms.model.SnapshotBuild

        if (codeInstallSizeInBytes != other.codeInstallSizeInBytes) return false
        if (diskSnapshotSizeInBytes != other.diskSnapshotSizeInBytes) return false
        if (memorySnapshotSizeInBytes != other.memorySnapshotSizeInBytes) return false

        return true
    }

    /**
     * Copies all three sizes into a new builder before running the block, so omitted sizes keep
     * their current values and this object is left unchanged.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.lambdamicrovms.model.SnapshotBuild = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var codeInstallSizeInBytes: kotlin.Long? = null

        public var diskSnapshotSizeInBytes: kotlin.Long? = null

        public var memorySnapshotSizeInBytes: kotlin.Long? = null

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.lambdamicrovms.model.SnapshotBuild) : this() {
            this.codeInstallSizeInBytes = x.codeInstallSizeInBytes
            this.diskSnapshotSizeInBytes = x.diskSnapshotSizeInBytes
            this.memorySnapshotSizeInBytes = x.memorySnapshotSizeInBytes
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.lambdamicrovms.model.SnapshotBuild = SnapshotBuild(this)

        internal fun correctErrors(): Builder {

            return this
        }
    }
}
