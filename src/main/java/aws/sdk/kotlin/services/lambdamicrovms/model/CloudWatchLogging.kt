/*
 * Holds an optional log group name and log stream name as an immutable value. The constructor is
 * private, so instances come from a DSL Builder: the companion `invoke` applies a block to a fresh
 * Builder, and `build()` copies its two fields into the instance. `copy` starts from a Builder
 * preloaded with the current fields. Both fields take part in equality, hashing and `toString`,
 * and either one may be null.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi
import kotlin.Unit

/**
 * The CloudWatch Logs group and stream.
 */
public class CloudWatchLogging private constructor(builder: Builder) {
    public val logGroup: String? = builder.logGroup

    public val logStream: String? = builder.logStream
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CloudWatchLogging = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("CloudWatchLogging(")
        // A null field is printed as the text "null".
        append("logGroup=${this@CloudWatchLogging.logGroup},")
        append("logStream=${this@CloudWatchLogging.logStream}")
        append(")")
    }

    override fun hashCode(): Int {
        var result = logGroup?.hashCode() ?: 0
        // Combines the two hashes with the usual multiplier of 31; a null field contributes 0, so
        // when both fields are null the hash is 0.
        result = 31 * result + (logStream?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CloudWatchLogging

        if (logGroup != other.logGroup) return false
        if (logStream != other.logStream) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): CloudWatchLogging = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var logGroup: String? = null

        public var logStream: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: CloudWatchLogging) : this() {
            this.logGroup = x.logGroup
            this.logStream = x.logStream
        }

        @PublishedApi
        internal fun build(): CloudWatchLogging = CloudWatchLogging(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
