/*
 * Represents a build's state as one of four known singletons, or as an `SdkUnknown` that carries
 * an unrecognised string. `fromValue` matches the exact uppercase wire text, so "FAILED" yields
 * `Failed` while "failed" becomes `SdkUnknown("failed")`; in both cases `value` returns the
 * original text.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

public sealed class BuildState {

    public abstract val value: String

    /**
     * The build is in progress.
     */
    public object InProgress : BuildState() {
        override val value: String = "IN_PROGRESS"

        override fun toString(): String = "InProgress"
    }

    /**
     * The build completed successfully.
     */
    public object Successful : BuildState() {
        override val value: String = "SUCCESSFUL"

        override fun toString(): String = "Successful"
    }

    /**
     * The build is pending.
     */
    public object Pending : BuildState() {
        override val value: String = "PENDING"

        override fun toString(): String = "Pending"
    }

    /**
     * The build failed.
     */
    public object Failed : BuildState() {
        override val value: String = "FAILED"

        override fun toString(): String = "Failed"
    }

    /**
     * This is a data class, so two unknown states holding the same string compare equal.
     */
    public data class SdkUnknown(override val value: String) : BuildState() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        public fun fromValue(value: String): BuildState = when (value) {
            "IN_PROGRESS" -> InProgress
            "SUCCESSFUL" -> Successful
            "PENDING" -> Pending
            "FAILED" -> Failed
            else -> SdkUnknown(value)
        }

        /**
         * Lists only the known states, in alphabetical rather than declaration order, and never
         * includes `SdkUnknown`.
         */
        public fun values(): List<BuildState> = listOf(Failed, InProgress, Pending, Successful)
    }
}
