package aws.sdk.kotlin.services.lambdamicrovms.model

/**
 * The [Resources] object is used to set the compute resources to use for environment.
 *
 * @param minimumMemoryInMib
 * The minimum memory, in mebibytes, required for the environment.
 */
public class Resources private constructor(builder: Builder) {
    /**
     * requireNotNull throws IllegalArgumentException with this message when the builder value is
     * null. So build() fails unless minimumMemoryInMib was set or correctErrors ran first.
     */
    public val minimumMemoryInMib: kotlin.Int = requireNotNull(builder.minimumMemoryInMib) { "A non-null value must be provided for minimumMemoryInMib" }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.lambdamicrovms.model.Resources = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("Resources(")
        append("minimumMemoryInMib=$minimumMemoryInMib")
        append(")")
    }

    override fun hashCode(): Int {
        // Int.hashCode returns the value itself, so 512 hashes to 512.
        var result = minimumMemoryInMib.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as Resources

        if (minimumMemoryInMib != other.minimumMemoryInMib) return false

        return true
    }

    /**
     * Create a deep copy of this instance. Changes to the copy will not affect the original.
     * @param block A builder block used to customize the copied instance.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.lambdamicrovms.model.Resources = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder @PublishedApi internal constructor() {
        // This is nullable so that a missing value can be caught when the instance is built.
        public var minimumMemoryInMib: kotlin.Int? = null

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.lambdamicrovms.model.Resources) : this() {
            this.minimumMemoryInMib = x.minimumMemoryInMib
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.lambdamicrovms.model.Resources = aws.sdk.kotlin.services.lambdamicrovms.model.Resources(this)

        internal fun correctErrors(): Builder {
            // Substitutes 0 for a missing value so that build() no longer throws. Nothing here
            // checks the range of that 0 or of any other value.
            if (minimumMemoryInMib == null) minimumMemoryInMib = 0
            return this
        }
    }
}
