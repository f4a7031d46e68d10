package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.Unit

/**
 * Hooks that can be executed during image build.
 */
public class MicrovmImageHooks private constructor(builder: Builder) {
    /**
     * Controls whether the `ready` hook is executed during an image build.
     */
    public val ready: HookState = builder.ready

    /**
     * The maximum number of seconds to wait for the `ready` hook to complete during
     * an image build.
     */
    public val readyTimeoutInSeconds: Int = builder.readyTimeoutInSeconds

    /**
     * Controls whether the `validate` hook is executed during an image build.
     */
    public val validate: HookState = builder.validate

    /**
     * The maximum number of seconds to wait for the `validate` hook to complete
     * during an image build.
     */
    public val validateTimeoutInSeconds: Int = builder.validateTimeoutInSeconds

    override fun toString(): String = buildString {
        append("MicrovmImageHooks(")
        append("ready=$ready,")
        append("readyTimeoutInSeconds=$readyTimeoutInSeconds,")
        append("validate=$validate,")
        append("validateTimeoutInSeconds=$validateTimeoutInSeconds")
        append(")")
    }

    override fun hashCode(): Int {
        var result = ready.hashCode()
        // An Int is its own hash, so each timeout is added directly. For example, a ready timeout
        // of 30 makes this step 31 * ready.hashCode() + 30.
        result = 31 * result + (readyTimeoutInSeconds)
        result = 31 * result + (validate.hashCode())
        result = 31 * result + (validateTimeoutInSeconds)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as MicrovmImageHooks

        if (ready != other.ready) return false
        if (readyTimeoutInSeconds != other.readyTimeoutInSeconds) return false
        if (validate != other.validate) return false
        if (validateTimeoutInSeconds != other.validateTimeoutInSeconds) return false

        return true
    }

    /**
     * Starts from this object's values. build() checks no field, so any state or timeout the block
     * sets is accepted, including zero or negative timeouts.
     */
    public fun copy(block: Builder.() -> Unit = {}): MicrovmImageHooks {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    public companion object {
        /**
         * Unset fields keep the builder defaults. For example, an empty block yields both hooks
         * DISABLED with 30-second timeouts.
         */
        public operator fun invoke(block: Builder.() -> Unit): MicrovmImageHooks = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * Controls whether the `ready` hook is executed during an image build.
         */
        public var ready: HookState = HookState.fromValue("DISABLED")

        /**
         * The maximum number of seconds to wait for the `ready` hook to complete during
         * an image build.
         */
        public var readyTimeoutInSeconds: Int = 30

        /**
         * Controls whether the `validate` hook is executed during an image build.
         */
        public var validate: HookState = HookState.fromValue("DISABLED")

        /**
         * The maximum number of seconds to wait for the `validate` hook to complete
         * during an image build.
         */
        public var validateTimeoutInSeconds: Int = 30

        @PublishedApi
        internal constructor()

        /**
         * Copies all four fields, so copy() keeps every value the block does not change.
         */
        @PublishedApi
        internal constructor(x: MicrovmImageHooks) : this() {
            this.ready = x.ready
            this.readyTimeoutInSeconds = x.readyTimeoutInSeconds
            this.validate = x.validate
            this.validateTimeoutInSeconds = x.validateTimeoutInSeconds
        }

        @PublishedApi
        internal fun build(): MicrovmImageHooks = MicrovmImageHooks(this)

        /**
         * Every field is non-null and has a default, so there is nothing to fill in.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
