/*
 * Maps the hook-state strings to a closed set of singletons. Any unrecognized string is kept as
 * SdkUnknown, so value returns it unchanged.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

public sealed class HookState private constructor() {
    public abstract val value: String
    public object Disabled : HookState() {
        override val value: String = "DISABLED"

        override fun toString(): String = "Disabled"
    }

    public object Enabled : HookState() {
        override val value: String = "ENABLED"

        override fun toString(): String = "Enabled"
    }

    public data class SdkUnknown(override val value: String) : HookState() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Matching is exact and case-sensitive: "ENABLED" gives Enabled, while "enabled" becomes
         * SdkUnknown("enabled").
         */
        public fun fromValue(`value`: String): HookState = when (value) {
            "DISABLED" -> Disabled
            "ENABLED" -> Enabled
            else -> SdkUnknown(value)
        }

        public fun values(): List<HookState> = values

        /**
         * Lists only the two known constants and never an SdkUnknown.
         */
        private val values: List<HookState> by lazy {
            listOf(
                Disabled,
                Enabled,
            )
        }
    }
}
