/*
 * Holds two required port numbers, endPort and startPort, built through Builder. invoke and copy
 * both fill a builder and then call build, which hands the builder to the private constructor. The
 * constructor checks only that each port is non-null, so any Int values in either order are
 * accepted.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

/**
 * A range of ports, from startPort to endPort.
 */
public class PortRange private constructor(builder: Builder) {
    /**
     * Last port of the range
     */
    public val endPort: kotlin.Int = requireNotNull(builder.endPort) { "A non-null value must be provided for endPort" }

    /**
     * First port of the range
     */
    public val startPort: kotlin.Int = requireNotNull(builder.startPort) { "A non-null value must be provided for startPort" }

    public companion object {
        /**
         * build throws IllegalArgumentException if either port is still null after the block runs.
         */
        public inline operator fun invoke(block: aws.sdk.kotlin.services.lambdamicrovms.model.PortRange.Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.lambdamicrovms.model.PortRange = aws.sdk.kotlin.services.lambdamicrovms.model.PortRange.Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("PortRange(")
        append("endPort=$endPort,")
        append("startPort=$startPort")
        append(")")
    }

    /**
     * Int.hashCode is the value itself, so endPort 80 and startPort 22 give 31*80+22 = 2502, and
     * swapping the two ports changes the hash.
     */
    override fun hashCode(): kotlin.Int {
        var result = endPort.hashCode()
        result = 31 * result + (startPort.hashCode())
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // A null other also fails here, because other?.javaClass is then null.
        if (javaClass != other?.javaClass) return false

        other as PortRange

        if (endPort != other.endPort) return false
        if (startPort != other.startPort) return false

        return true
    }

    /**
     * Both ports are seeded from this instance first, so a block that sets only endPort keeps the
     * old startPort.
     */
    public inline fun copy(block: aws.sdk.kotlin.services.lambdamicrovms.model.PortRange.Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.lambdamicrovms.model.PortRange = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * Last port of the range
         */
        public var endPort: kotlin.Int? = null

        /**
         * First port of the range
         */
        public var startPort: kotlin.Int? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.lambdamicrovms.model.PortRange) : this() {
            this.endPort = x.endPort
            this.startPort = x.startPort
        }

        // All checking happens in the constructor, which reads endPort first, so when both ports
        // are missing the error names endPort.
        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.lambdamicrovms.model.PortRange = aws.sdk.kotlin.services.lambdamicrovms.model.PortRange(this)

        // Missing ports become 0 so build does not throw.
        internal fun correctErrors(): Builder {
            if (endPort == null) endPort = 0
            if (startPort == null) startPort = 0
            return this
        }
    }
}
