/*
 * Holds the required CPU architecture of a microVM and is assembled through the nested Builder.
 * The private constructor rejects a builder whose architecture is still null, so every built
 * instance has one, and both copy and the companion invoke end in that check. correctErrors gives
 * a way past the check by putting an SdkUnknown placeholder in place of a missing value.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract
import kotlin.Unit

/**
 * CPU configuration for a microVM.
 */
public class CpuConfiguration private constructor(builder: Builder) {
    /**
     * The CPU architecture.
     */
    public val architecture: Architecture = requireNotNull(builder.architecture) { "A non-null value must be provided for architecture" }

    public companion object {
        /**
         * Invoke operator for creating a new instance of [CpuConfiguration] with the provided [block].
         */
        @OptIn(ExperimentalContracts::class)
        public inline operator fun invoke(block: Builder.() -> Unit): CpuConfiguration {
            contract { callsInPlace(block, InvocationKind.EXACTLY_ONCE) }
            return Builder().apply(block).build()
        }
    }

    override fun toString(): String =
        buildString {
            append("CpuConfiguration(")
            append("architecture=$architecture")
            append(")")
        }

    override fun hashCode(): Int {
        // Equality and hashing rest only on architecture, since it is the sole field.
        var result = architecture.hashCode()
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CpuConfiguration

        if (this.architecture != other.architecture) return false

        return true
    }

    /**
     * Because build runs the non-null check, a block that sets architecture to null makes copy
     * throw IllegalArgumentException.
     */
    public fun copy(block: Builder.() -> Unit = {}): CpuConfiguration {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    @SdkDsl
    public class Builder {
        /**
         * The CPU architecture.
         */
        public var architecture: Architecture? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: CpuConfiguration) : this() {
            this.architecture = x.architecture
        }

        @OptIn(ExperimentalContracts::class)
        @PublishedApi
        internal fun build(): CpuConfiguration = CpuConfiguration(this)

        internal fun correctErrors(): Builder {
            // Fills in only a missing value and leaves a set architecture untouched, so build
            // cannot fail after this call.
            if (architecture == null) { architecture = Architecture.SdkUnknown("no value provided") }
            return this
        }
    }
}
