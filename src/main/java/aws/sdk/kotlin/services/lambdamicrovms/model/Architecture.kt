/*
 * Maps a processor architecture's wire string to a sealed type. `fromValue` turns exactly "ARM_64"
 * into `Arm64` and any other string into an `SdkUnknown` that holds it, so `value` returns
 * unrecognised text unchanged.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

public sealed class Architecture {

    public abstract val value: String

    /**
     * The ARM-based architecture.
     */
    public object Arm64 : Architecture() {
        override val value: String = "ARM_64"

        override fun toString(): String = "Arm64"
    }

    public data class SdkUnknown(override val value: String) : Architecture() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        public fun fromValue(value: String): Architecture = when (value) {
            "ARM_64" -> Arm64
            else -> SdkUnknown(value)
        }

        public fun values(): List<Architecture> = listOf(Arm64)
    }
}
