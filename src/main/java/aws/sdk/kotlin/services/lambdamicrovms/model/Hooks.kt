package aws.sdk.kotlin.services.lambdamicrovms.model

public class Hooks private constructor(builder: Builder) {
    /**
     * Lifecycle hooks to execute during MicroVM operations such as resume and suspend
     */
    public val microvmHooks: aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmHooks? = builder.microvmHooks

    /**
     * Lifecycle hooks to execute during MicroVM image build operations
     */
    public val microvmImageHooks: aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageHooks? = builder.microvmImageHooks

    /**
     * The port number on which the hook server listens inside the MicroVM
     */
    public val port: kotlin.Int? = builder.port

    public companion object {
        /**
         * Every member is optional, so an empty block builds a Hooks with all three fields null.
         */
        public inline operator fun invoke(block: aws.sdk.kotlin.services.lambdamicrovms.model.Hooks.Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.lambdamicrovms.model.Hooks = aws.sdk.kotlin.services.lambdamicrovms.model.Hooks.Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("Hooks(")
        append("microvmHooks=$microvmHooks,")
        append("microvmImageHooks=$microvmImageHooks,")
        append("port=$port")
        append(")")
    }

    override fun hashCode(): Int {
        // Null members hash as 0, and each step multiplies by 31. For example, with only port =
        // 8080 set, the result is 8080.
        var result = microvmHooks?.hashCode() ?: 0
        result = 31 * result + (microvmImageHooks?.hashCode() ?: 0)
        result = 31 * result + (port?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so an instance of any other type is never equal, even with matching
        // fields.
        if (javaClass != other?.javaClass) return false

        other as Hooks

        if (microvmHooks != other.microvmHooks) return false
        if (microvmImageHooks != other.microvmImageHooks) return false
        if (port != other.port) return false

        return true
    }

    /**
     * Starts from a builder holding this instance's current values, so an empty block gives an
     * equal Hooks. Only the fields the block sets differ.
     */
    public inline fun copy(block: aws.sdk.kotlin.services.lambdamicrovms.model.Hooks.Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.lambdamicrovms.model.Hooks = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * Lifecycle hooks to execute during MicroVM operations such as resume and suspend
         */
        public var microvmHooks: aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmHooks? = null

        /**
         * Lifecycle hooks to execute during MicroVM image build operations
         */
        public var microvmImageHooks: aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageHooks? = null

        /**
         * The port number on which the hook server listens inside the MicroVM
         */
        public var port: kotlin.Int? = null

        // Internal but published so the public inline invoke can call it from code outside this
        // module.
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.lambdamicrovms.model.Hooks) : this() {
            this.microvmHooks = x.microvmHooks
            this.microvmImageHooks = x.microvmImageHooks
            this.port = x.port
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.lambdamicrovms.model.Hooks = aws.sdk.kotlin.services.lambdamicrovms.model.Hooks(this)

        // Replaces the whole nested value with a freshly built one. Fields set earlier on
        // microvmHooks are not merged in.
        public fun microvmHooks(block: aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmHooks.Builder.() -> kotlin.Unit) {
            this.microvmHooks = aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmHooks.invoke(block)
        }

        public fun microvmImageHooks(block: aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageHooks.Builder.() -> kotlin.Unit) {
            this.microvmImageHooks = aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageHooks.invoke(block)
        }

        // There are no required members, so nothing needs a default.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
