/*
 * Immutable request carrying one optional microVM identifier, built only through the nested
 * Builder. The companion invoke applies a configuration block to a fresh Builder and builds it,
 * while copy first seeds a Builder from an existing request. Equality, hashing and toString all
 * come from that single field.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

public class GetMicrovmRequest private constructor(builder: Builder) {
    /**
     * The microVM identifier.
     */
    public val microvmIdentifier: kotlin.String? = builder.microvmIdentifier

    public companion object {
        @Suppress("NAME_SHADOWING")
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): GetMicrovmRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("GetMicrovmRequest(")
        append("microvmIdentifier=$microvmIdentifier")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // A null identifier hashes to 0, matching equals, where two null identifiers compare
        // equal.
        var result = microvmIdentifier?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Requires an exact class match rather than an instance check.
        if (other == null || this::class != other::class) return false

        other as GetMicrovmRequest

        if (microvmIdentifier != other.microvmIdentifier) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): GetMicrovmRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * The microVM identifier.
         */
        public var microvmIdentifier: kotlin.String? = null

        @PublishedApi
        internal fun build(): GetMicrovmRequest = GetMicrovmRequest(this)

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: GetMicrovmRequest) : this() {
            this.microvmIdentifier = x.microvmIdentifier
        }

        // Returns the builder unchanged, since its only field is nullable and needs no default.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
