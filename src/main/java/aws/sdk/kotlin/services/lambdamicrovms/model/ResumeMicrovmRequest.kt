/*
 * Holds an immutable request carrying one optional microVM identifier, built through the nested
 * mutable Builder. Callers create it with the companion invoke, which runs a configuration block
 * on a fresh Builder and then builds it. copy starts from a Builder seeded with this instance's
 * values, so the block changes only what it sets. equals, hashCode and toString all depend on that
 * single identifier.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

/**
 * Request structure for ResumeMicrovm.
 */
public class ResumeMicrovmRequest private constructor(builder: Builder) {
    /**
     * Identifier for a microVM.
     */
    public val microvmIdentifier: kotlin.String? = builder.microvmIdentifier

    public companion object {
        /**
         * The block runs before build, so an identifier it leaves unset stays null.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.lambdamicrovms.model.ResumeMicrovmRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("ResumeMicrovmRequest(")
        append("microvmIdentifier=$microvmIdentifier")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // A null identifier hashes to 0, matching equals, which treats two null identifiers as
        // equal.
        var result = microvmIdentifier?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Comparing runtime classes makes equality require the exact same type, not a subtype.
        if (other == null || this::class != other::class) return false

        other as ResumeMicrovmRequest

        if (microvmIdentifier != other.microvmIdentifier) return false

        return true
    }

    /**
     * With the default empty block, copy returns a new instance equal to this one.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.lambdamicrovms.model.ResumeMicrovmRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * Identifier for a microVM.
         */
        public var microvmIdentifier: kotlin.String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.lambdamicrovms.model.ResumeMicrovmRequest) : this() {
            // Seeding the builder lets copy keep the existing identifier unless the block
            // overwrites it.
            microvmIdentifier = x.microvmIdentifier
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.lambdamicrovms.model.ResumeMicrovmRequest = ResumeMicrovmRequest(this)

        // Returns the builder without changing any field.
        internal fun correctErrors(): Builder {
            
            return this
        }
    }
}
