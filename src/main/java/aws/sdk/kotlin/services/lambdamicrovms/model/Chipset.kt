/*
 * Converts between chipset wire strings and typed values. `fromValue` returns `Graviton` only for
 * exactly "GRAVITON" and returns `SdkUnknown` for anything else, including other casings;
 * `values()` lists only `Graviton`.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

public sealed class Chipset {

    public abstract val value: String

    /**
     * Build on Graviton processor (ARM).
     */
    public object Graviton : Chipset() {
        override val value: String = "GRAVITON"

        override fun toString(): String = "Graviton"
    }

    public data class SdkUnknown(override val value: String) : Chipset() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        public fun fromValue(value: String): Chipset = when (value) {
            "GRAVITON" -> Graviton
            else -> SdkUnknown(value)
        }

        public fun values(): List<Chipset> = listOf(Graviton)
    }
}
