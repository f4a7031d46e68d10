package aws.sdk.kotlin.services.lambdamicrovms.model

/**
 * Port filter specification
 */
sealed class PortSpecification {
    /**
     * All ports
     */
    data class AllPorts(val value: aws.sdk.kotlin.services.lambdamicrovms.model.Unit) : PortSpecification()
    /**
     * Single port
     */
    data class Port(val value: Int) : PortSpecification()
    /**
     * Range of ports
     */
    data class Range(val value: aws.sdk.kotlin.services.lambdamicrovms.model.PortRange) : PortSpecification()
    /**
     * Holds no value, so each as-accessor throws ClassCastException on it and each OrNull accessor
     * returns null. Calling an as-accessor on any other wrong variant also throws. The AllPorts
     * payload is this package's own Unit type, not kotlin.Unit.
     */
    object SdkUnknown : PortSpecification()

    /**
     * Returns the [AllPorts] value if this represents that type, otherwise throws an exception.
     */
    fun asAllPorts(): aws.sdk.kotlin.services.lambdamicrovms.model.Unit = (this as AllPorts).value

    /**
     * Returns the [AllPorts] value if this represents that type, otherwise returns null.
     */
    fun asAllPortsOrNull(): aws.sdk.kotlin.services.lambdamicrovms.model.Unit? = (this as? AllPorts)?.value

    /**
     * Returns the [Port] value if this represents that type, otherwise throws an exception.
     */
    fun asPort(): kotlin.Int = (this as Port).value

    /**
     * Returns the [Port] value if this represents that type, otherwise returns null.
     */
    fun asPortOrNull(): kotlin.Int? = (this as? Port)?.value

    /**
     * Returns the [Range] value if this represents that type, otherwise throws an exception.
     */
    fun asRange(): aws.sdk.kotlin.services.lambdamicrovms.model.PortRange = (this as Range).value

    /**
     * Returns the [Range] value if this represents that type, otherwise returns null.
     */
    fun asRangeOrNull(): aws.sdk.kotlin.services.lambdamicrovms.model.PortRange? = (this as? Range)?.value
}
