/*
 * Holds one page of image version summaries and an optional next-page token. Instances come only
 * from the nested Builder: the companion invoke and copy both fill a Builder through a lambda,
 * then build passes it to the private constructor. Equality, hashing and toString all cover
 * exactly these two properties.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListMicrovmImageVersionsResponse private constructor(builder: Builder) {
    /**
     * requireNotNull throws IllegalArgumentException with this message when items was never set,
     * so build fails instead of producing a response without a list.
     */
    public val items: List<MicrovmImageVersionSummary> = requireNotNull(builder.items) { "A non-null value must be provided for items" }
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ListMicrovmImageVersionsResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ListMicrovmImageVersionsResponse(")
        append("items=$items,")
        append("nextToken=$nextToken)")
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        // A null nextToken hashes to 0, leaving the result at 31 times the list's hash.
        result = 31 * result + (nextToken.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ListMicrovmImageVersionsResponse

        if (items != other.items) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): ListMicrovmImageVersionsResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var items: List<MicrovmImageVersionSummary>? = null
        public var nextToken: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ListMicrovmImageVersionsResponse) : this() {
            this.items = x.items
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): ListMicrovmImageVersionsResponse = ListMicrovmImageVersionsResponse(this)

        // Fills a missing list with an empty one, so a later build cannot fail on items.
        internal fun correctErrors(): Builder {
            if (items == null) items = emptyList()
            return this
        }
    }
}
