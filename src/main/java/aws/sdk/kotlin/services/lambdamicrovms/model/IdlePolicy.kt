/*
 * Holds an immutable idle policy of three required values that can only be created through
 * Builder. The companion invoke or copy runs a block on a Builder, and build then hands that
 * Builder to the private constructor. That constructor throws IllegalArgumentException from
 * requireNotNull if any field is still null. correctErrors replaces nulls with the defaults false,
 * 0 and 0, so a builder with a field left unset builds only if correctErrors has run first. equals
 * and hashCode compare all three values.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

/**
 * Idle behavior of microvm.
 */
public class IdlePolicy private constructor(builder: Builder) {
    /**
     * Idle policy for automatic resume on request.
     */
    public val autoResumeEnabled: kotlin.Boolean = requireNotNull(builder.autoResumeEnabled) { "A non-null value must be provided for autoResumeEnabled" }

    /**
     * Max duration a microvm instance is allowed to idle before suspending
     */
    public val maxIdleDurationSeconds: kotlin.Int = requireNotNull(builder.maxIdleDurationSeconds) { "A non-null value must be provided for maxIdleDurationSeconds" }

    /**
     * Max duration a microvm instance is allowed to remain suspended before terminating
     */
    public val suspendedDurationSeconds: kotlin.Int = requireNotNull(builder.suspendedDurationSeconds) { "A non-null value must be provided for suspendedDurationSeconds" }

    public companion object {
        /**
         * A fresh Builder starts with every field null, so the block must set all three fields or
         * build throws.
         */
        public inline operator fun invoke(block: aws.sdk.kotlin.services.lambdamicrovms.model.IdlePolicy.Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.lambdamicrovms.model.IdlePolicy = aws.sdk.kotlin.services.lambdamicrovms.model.IdlePolicy.Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("IdlePolicy(")
        append("autoResumeEnabled=$autoResumeEnabled,")
        append("maxIdleDurationSeconds=$maxIdleDurationSeconds,")
        append("suspendedDurationSeconds=$suspendedDurationSeconds")
        append(")")
    }

    /**
     * Folds the three fields with the usual multiplier of 31, in declaration order, so policies
     * that are equal under equals get equal hashes.
     */
    override fun hashCode(): Int {
        var result = autoResumeEnabled.hashCode()
        result = 31 * result + (maxIdleDurationSeconds.hashCode())
        result = 31 * result + (suspendedDurationSeconds.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IdlePolicy

        if (autoResumeEnabled != other.autoResumeEnabled) return false
        if (maxIdleDurationSeconds != other.maxIdleDurationSeconds) return false
        if (suspendedDurationSeconds != other.suspendedDurationSeconds) return false

        return true
    }

    /**
     * The copy constructor seeds every field from this instance, so the block overrides only what
     * it sets. With the default empty block the result is a new instance equal to this one.
     */
    public inline fun copy(block: aws.sdk.kotlin.services.lambdamicrovms.model.IdlePolicy.Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.lambdamicrovms.model.IdlePolicy = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * Idle policy for automatic resume on request.
         */
        public var autoResumeEnabled: kotlin.Boolean? = null

        /**
         * Max duration a microvm instance is allowed to idle before suspending
         */
        public var maxIdleDurationSeconds: kotlin.Int? = null

        /**
         * Max duration a microvm instance is allowed to remain suspended before terminating
         */
        public var suspendedDurationSeconds: kotlin.Int? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.lambdamicrovms.model.IdlePolicy) : this() {
            this.autoResumeEnabled = x.autoResumeEnabled
            this.maxIdleDurationSeconds = x.maxIdleDurationSeconds
            this.suspendedDurationSeconds = x.suspendedDurationSeconds
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.lambdamicrovms.model.IdlePolicy = aws.sdk.kotlin.services.lambdamicrovms.model.IdlePolicy(this)

        // Substitutes defaults only for null fields and keeps any field that is set. For example,
        // maxIdleDurationSeconds = 300 with the other two fields null yields false, 300 and 0. It
        // returns this so calls can be chained.
        internal fun correctErrors(): Builder {
            if (autoResumeEnabled == null) autoResumeEnabled = false
            if (maxIdleDurationSeconds == null) maxIdleDurationSeconds = 0
            if (suspendedDurationSeconds == null) suspendedDurationSeconds = 0
            return this
        }
    }
}
