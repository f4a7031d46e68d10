package aws.sdk.kotlin.services.lambdamicrovms.model

/**
 * The status of an image version, as set by UpdateMicrovmImageVersion. Any other wire string is
 * kept in SdkUnknown.
 */
public sealed class MicrovmImageVersionStatus {
    public abstract val value: kotlin.String

    public object Active : MicrovmImageVersionStatus() {
        override val value: kotlin.String = "ACTIVE"
        override fun toString(): kotlin.String = "Active"
    }

    public object Inactive : MicrovmImageVersionStatus() {
        override val value: kotlin.String = "INACTIVE"
        override fun toString(): kotlin.String = "Inactive"
    }

    /**
     * value holds the raw string as received, so fromValue(x).value == x for every x, known or
     * not.
     */
    public data class SdkUnknown(override val value: kotlin.String) : MicrovmImageVersionStatus() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Matching is exact and case-sensitive: "active" gives SdkUnknown("active"), not
         * Active. This never throws.
         */
        public fun fromValue(value: kotlin.String): MicrovmImageVersionStatus = when (value) {
            "ACTIVE" -> Active
            "INACTIVE" -> Inactive
            else -> SdkUnknown(value)
        }

        /**
         * Lists only the two known statuses. SdkUnknown is never included.
         */
        public fun values(): List<MicrovmImageVersionStatus> = values

        private val values: List<MicrovmImageVersionStatus> by lazy {
            listOf(
                Active,
                Inactive,
            )
        }
    }
}
