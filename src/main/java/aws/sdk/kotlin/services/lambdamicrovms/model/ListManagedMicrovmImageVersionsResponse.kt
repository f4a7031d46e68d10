/*
 * Holds one page of managed microvm image versions, with a required items list and an optional
 * nextToken. The constructor throws IllegalArgumentException for a builder whose items is null, so
 * code that may lack a list calls correctErrors first, which puts in an empty list before build().
 * copy and the companion invoke both run a block on a builder and then build, and copy starts from
 * this response's values.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListManagedMicrovmImageVersionsResponse private constructor(builder: Builder) {
    public val items: List<ManagedMicrovmImageVersion> = requireNotNull(builder.items) { "A non-null value must be provided for items" }
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ListManagedMicrovmImageVersionsResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ListManagedMicrovmImageVersionsResponse(")
        append("items=$items,")
        append("nextToken=$nextToken)")
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        // Kotlin's hashCode on a nullable value yields 0 for null, so a missing nextToken adds 0
        // here.
        result = 31 * result + (nextToken.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ListManagedMicrovmImageVersionsResponse

        if (items != other.items) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): ListManagedMicrovmImageVersionsResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var items: List<ManagedMicrovmImageVersion>? = null
        public var nextToken: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ListManagedMicrovmImageVersionsResponse) : this() {
            this.items = x.items
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): ListManagedMicrovmImageVersionsResponse = ListManagedMicrovmImageVersionsResponse(this)

        internal fun correctErrors(): Builder {
            // Only a null items is replaced, and a list already set, even an empty one, is kept.
            if (items == null) items = emptyList()
            return this
        }
    }
}
