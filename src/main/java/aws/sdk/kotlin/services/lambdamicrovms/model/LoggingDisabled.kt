/*
 * Models a value with no fields, made by the companion invoke running a DSL block on a Builder
 * that has nothing to set; every instance equals any other instance of the same class, and all of
 * them share one hash code.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Indicates that no logs will be sent to any destination.
 */
public class LoggingDisabled private constructor(builder: Builder) {
    public companion object {
        /**
         * Builds a new [LoggingDisabled] object.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): LoggingDisabled = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("LoggingDisabled(")
        append(")")
    }

    /**
     * Hashes the class alone, so every instance returns the same value, which agrees with equals
     * below because it checks only the class.
     */
    override fun hashCode(): Int = this::class.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        return true
    }

    /**
     * DSL builder for [LoggingDisabled]
     */
    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: LoggingDisabled)

        @PublishedApi
        internal fun build(): LoggingDisabled = LoggingDisabled(this)

        /**
         * There is nothing to correct because the builder holds no fields, so it returns the
         * builder unchanged.
         */
        internal fun correctErrors(): Builder = apply {}
    }
}
