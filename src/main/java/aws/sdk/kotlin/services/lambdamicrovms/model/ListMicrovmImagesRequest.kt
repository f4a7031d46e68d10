/*
 * Carries the optional inputs for listing images: a page size, a name filter and a paging token.
 * Instances come only from the nested Builder, reached through the companion invoke or copy.
 * Because every property may be null, build never rejects a Builder. Equality, hashing and
 * toString each cover all three properties.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListMicrovmImagesRequest private constructor(builder: Builder) {
    public val maxResults: Int? = builder.maxResults
    public val nameFilter: String? = builder.nameFilter
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ListMicrovmImagesRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ListMicrovmImagesRequest(")
        append("maxResults=$maxResults,")
        append("nameFilter=$nameFilter,")
        append("nextToken=$nextToken)")
    }

    override fun hashCode(): Int {
        // Null properties hash to 0, so a request with nothing set hashes to 0: 0, then 31*0+0,
        // then 31*0+0.
        var result = maxResults.hashCode()
        result = 31 * result + (nameFilter.hashCode())
        result = 31 * result + (nextToken.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ListMicrovmImagesRequest

        if (maxResults != other.maxResults) return false
        if (nameFilter != other.nameFilter) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    /**
     * copy seeds a Builder with this instance's three values, so the lambda changes only what it
     * sets and this instance stays as it was.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): ListMicrovmImagesRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var maxResults: Int? = null
        public var nameFilter: String? = null
        public var nextToken: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ListMicrovmImagesRequest) : this() {
            this.maxResults = x.maxResults
            this.nameFilter = x.nameFilter
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): ListMicrovmImagesRequest = ListMicrovmImagesRequest(this)

        // Nothing needs a default here, since no property is required.
        internal fun correctErrors(): Builder = apply { }
    }
}
