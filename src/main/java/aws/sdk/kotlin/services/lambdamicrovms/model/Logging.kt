package aws.sdk.kotlin.services.lambdamicrovms.model

/**
 * Logs output configuration.
 */
public sealed class Logging {
    /**
     * Logs created with AWS CloudWatch Logs.
     */
    public data class CloudWatch(val value: CloudWatchLogging) : Logging()

    /**
     * Indicates that no logs will be sent to any destination.
     */
    public data class Disabled(val value: LoggingDisabled) : Logging()

    /**
     * Carries no value, so asCloudWatch and asDisabled throw ClassCastException on this variant,
     * while the OrNull forms return null.
     */
    public object SdkUnknown : Logging()
    /**
     * Attempts to cast this type to [CloudWatch], and throws an exception if the cast was unsuccessful.
     */
    public fun asCloudWatch(): CloudWatchLogging = (this as CloudWatch).value

    /**
     * Attempts to cast this type to [CloudWatch], returns null if the cast was unsuccessful
     */
    public fun asCloudWatchOrNull(): CloudWatchLogging? = (this as? CloudWatch)?.value

    /**
     * Attempts to cast this type to [Disabled], and throws an exception if the cast was unsuccessful.
     */
    public fun asDisabled(): LoggingDisabled = (this as Disabled).value

    /**
     * Attempts to cast this type to [Disabled], returns null if the cast was unsuccessful
     */
    public fun asDisabledOrNull(): LoggingDisabled? = (this as? Disabled)?.value

}
