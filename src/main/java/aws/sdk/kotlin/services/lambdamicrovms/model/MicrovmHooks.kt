package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Hooks that can be executed during MicroVM operations.
 */
public class MicrovmHooks private constructor(builder: Builder) {
    /**
     * Controls whether the `resume` hook is executed when the MicroVM is resumed.
     */
    public val resume: HookState = builder.resume

    /**
     * The maximum number of seconds to wait for the `resume` hook to complete.
     */
    public val resumeTimeoutInSeconds: kotlin.Int = builder.resumeTimeoutInSeconds

    /**
     * Controls whether the `run` hook is executed when the MicroVM is run.
     */
    public val run: HookState = builder.run

    /**
     * The maximum number of seconds to wait for the `run` hook to complete.
     */
    public val runTimeoutInSeconds: kotlin.Int = builder.runTimeoutInSeconds

    /**
     * Controls whether the `suspend` hook is executed when the MicroVM is suspended.
     */
    public val suspend: HookState = builder.suspend

    /**
     * The maximum number of seconds to wait for the `suspend` hook to complete.
     */
    public val suspendTimeoutInSeconds: kotlin.Int = builder.suspendTimeoutInSeconds

    /**
     * Controls whether the `terminate` hook is executed when the MicroVM is terminated.
     */
    public val terminate: HookState = builder.terminate

    /**
     * The maximum number of seconds to wait for the `terminate` hook to complete.
     */
    public val terminateTimeoutInSeconds: kotlin.Int = builder.terminateTimeoutInSeconds

    override fun toString(): kotlin.String = buildString {
        append("MicrovmHooks(")
        append("resume=$resume,")
        append("resumeTimeoutInSeconds=$resumeTimeoutInSeconds,")
        append("run=$run,")
        append("runTimeoutInSeconds=$runTimeoutInSeconds,")
        append("suspend=$suspend,")
        append("suspendTimeoutInSeconds=$suspendTimeoutInSeconds,")
        append("terminate=$terminate,")
        append("terminateTimeoutInSeconds=$terminateTimeoutInSeconds")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        var result = resume.hashCode()
        result = 31 * result + (resumeTimeoutInSeconds)
        result = 31 * result + (run.hashCode())
        result = 31 * result + (runTimeoutInSeconds)
        result = 31 * result + (suspend.hashCode())
        result = 31 * result + (suspendTimeoutInSeconds)
        result = 31 * result + (terminate.hashCode())
        result = 31 * result + (terminateTimeoutInSeconds)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as MicrovmHooks

        if (resume != other.resume) return false
        if (resumeTimeoutInSeconds != other.resumeTimeoutInSeconds) return false
        if (run != other.run) return false
        if (runTimeoutInSeconds != other.runTimeoutInSeconds) return false
        if (suspend != other.suspend) return false
        if (suspendTimeoutInSeconds != other.suspendTimeoutInSeconds) return false
        if (terminate != other.terminate) return false
        if (terminateTimeoutInSeconds != other.terminateTimeoutInSeconds) return false

        return true
    }

    /**
     * Starts from this object's values. build() checks no field, so any state or timeout the block
     * sets is accepted.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): MicrovmHooks {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    public companion object {
        /**
         * Unset fields keep the builder defaults. For example, an empty block yields all four hooks
         * DISABLED with 30-second timeouts.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): MicrovmHooks = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * Controls whether the `resume` hook is executed when the MicroVM is resumed.
         */
        public var resume: HookState = HookState.fromValue("DISABLED")

        /**
         * The maximum number of seconds to wait for the `resume` hook to complete.
         */
        public var resumeTimeoutInSeconds: kotlin.Int = 30

        /**
         * Controls whether the `run` hook is executed when the MicroVM is run.
         */
        public var run: HookState = HookState.fromValue("DISABLED")

        /**
         * The maximum number of seconds to wait for the `run` hook to complete.
         */
        public var runTimeoutInSeconds: kotlin.Int = 30

        /**
         * Controls whether the `suspend` hook is executed when the MicroVM is suspended.
         */
        public var suspend: HookState = HookState.fromValue("DISABLED")

        /**
         * The maximum number of seconds to wait for the `suspend` hook to complete.
         */
        public var suspendTimeoutInSeconds: kotlin.Int = 30

        /**
         * Controls whether the `terminate` hook is executed when the MicroVM is terminated.
         */
        public var terminate: HookState = HookState.fromValue("DISABLED")

        /**
         * The maximum number of seconds to wait for the `terminate` hook to complete.
         */
        public var terminateTimeoutInSeconds: kotlin.Int = 30

        @PublishedApi
        internal constructor()

        /**
         * Copies all eight fields, so copy() keeps every value the block does not change.
         */
        @PublishedApi
        internal constructor(x: MicrovmHooks) : this() {
            this.resume = x.resume
            this.resumeTimeoutInSeconds = x.resumeTimeoutInSeconds
            this.run = x.run
            this.runTimeoutInSeconds = x.runTimeoutInSeconds
            this.suspend = x.suspend
            this.suspendTimeoutInSeconds = x.suspendTimeoutInSeconds
            this.terminate = x.terminate
            this.terminateTimeoutInSeconds = x.terminateTimeoutInSeconds
        }

        @PublishedApi
        internal fun build(): MicrovmHooks = MicrovmHooks(this)

        /**
         * Every field is non-null and has a default, so there is nothing to fill in.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
