/*
 * Wraps the microVM Linux capability setting as a sealed type. The wire string "ALL" maps to the
 * `All` singleton, and `fromValue` keeps any other string in `SdkUnknown`, so `value` still
 * returns it.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

public sealed class Capability {

    public abstract val value: String

    /**
     * Allow all Linux capabilities in microVM.
     */
    public object All : Capability() {
        override val value: String = "ALL"

        override fun toString(): String = "All"
    }

    public data class SdkUnknown(override val value: String) : Capability() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        public fun fromValue(value: String): Capability = when (value) {
            "ALL" -> All
            else -> SdkUnknown(value)
        }

        public fun values(): List<Capability> = listOf(All)
    }
}
