package aws.sdk.kotlin.services.lambdamicrovms.model

/**
 * The lifecycle state of a microVM: it is started, runs, can be suspended and resumed, and is
 * terminated, or fails. Any other wire string is kept in SdkUnknown, so a state the service
 * sends never fails to parse.
 */
public sealed class MicrovmState {
    public abstract val value: kotlin.String

    public object Failed : MicrovmState() {
        override val value: kotlin.String = "FAILED"
        override fun toString(): kotlin.String = "Failed"
    }

    public object Pending : MicrovmState() {
        override val value: kotlin.String = "PENDING"
        override fun toString(): kotlin.String = "Pending"
    }

    public object Resuming : MicrovmState() {
        override val value: kotlin.String = "RESUMING"
        override fun toString(): kotlin.String = "Resuming"
    }

    public object Running : MicrovmState() {
        override val value: kotlin.String = "RUNNING"
        override fun toString(): kotlin.String = "Running"
    }

    public object Suspended : MicrovmState() {
        override val value: kotlin.String = "SUSPENDED"
        override fun toString(): kotlin.String = "Suspended"
    }

    public object Suspending : MicrovmState() {
        override val value: kotlin.String = "SUSPENDING"
        override fun toString(): kotlin.String = "Suspending"
    }

    public object Terminated : MicrovmState() {
        override val value: kotlin.String = "TERMINATED"
        override fun toString(): kotlin.String = "Terminated"
    }

    public object Terminating : MicrovmState() {
        override val value: kotlin.String = "TERMINATING"
        override fun toString(): kotlin.String = "Terminating"
    }

    /**
     * value holds the raw string as received, so fromValue(x).value == x for every x, known or
     * not.
     */
    public data class SdkUnknown(override val value: kotlin.String) : MicrovmState() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Matching is exact and case-sensitive: "pending" gives SdkUnknown("pending"), not
         * Pending. This never throws.
         */
        public fun fromValue(value: kotlin.String): MicrovmState = when (value) {
            "FAILED" -> Failed
            "PENDING" -> Pending
            "RESUMING" -> Resuming
            "RUNNING" -> Running
            "SUSPENDED" -> Suspended
            "SUSPENDING" -> Suspending
            "TERMINATED" -> Terminated
            "TERMINATING" -> Terminating
            else -> SdkUnknown(value)
        }

        /**
         * Lists only the eight known states. SdkUnknown is never included.
         */
        public fun values(): List<MicrovmState> = values

        private val values: List<MicrovmState> by lazy {
            listOf(
                Failed,
                Pending,
                Resuming,
                Running,
                Suspended,
                Suspending,
                Terminated,
                Terminating,
            )
        }
    }
}
