package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.Unit

/**
 * Every field is optional, so build never throws when a value is missing.
 */
public class CreateMicrovmShellAuthTokenRequest private constructor(builder: Builder) {
    /**
     * The desired expiration time of the `MicroVM` shell access credentials, specified in minutes.
     */
    public val expirationInMinutes: kotlin.Int? = builder.expirationInMinutes

    /**
     * Identifier of the `MicroVM` for which access credentials are to be created.
     */
    public val microvmIdentifier: kotlin.String? = builder.microvmIdentifier

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CreateMicrovmShellAuthTokenRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("CreateMicrovmShellAuthTokenRequest(")
        append("expirationInMinutes=$expirationInMinutes,")
        append("microvmIdentifier=$microvmIdentifier")
        append(")")
    }

    override fun hashCode(): Int {
        // An Int hashes to itself, so the value is used directly, e.g. expiration 15 with no
        // identifier gives 31 * 15 + 0 = 465.
        var result = expirationInMinutes ?: 0
        result = 31 * result + (microvmIdentifier?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CreateMicrovmShellAuthTokenRequest

        if (expirationInMinutes != other.expirationInMinutes) return false
        if (microvmIdentifier != other.microvmIdentifier) return false

        return true
    }

    /**
     * The builder starts from this instance's values, the block overrides only what it sets, and
     * this instance stays unchanged.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): CreateMicrovmShellAuthTokenRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The desired expiration time of the `MicroVM` shell access credentials, specified in minutes.
         */
        public var expirationInMinutes: kotlin.Int? = null

        /**
         * Identifier of the `MicroVM` for which access credentials are to be created.
         */
        public var microvmIdentifier: kotlin.String? = null

        // @PublishedApi lets the public inline copy call these internal members.
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: CreateMicrovmShellAuthTokenRequest) : this() {
            this.expirationInMinutes = x.expirationInMinutes
            this.microvmIdentifier = x.microvmIdentifier
        }

        @PublishedApi
        internal fun build(): CreateMicrovmShellAuthTokenRequest = CreateMicrovmShellAuthTokenRequest(this)

        // Nothing needs a default, since every field is nullable.
        internal fun correctErrors(): Builder = this
    }
}
