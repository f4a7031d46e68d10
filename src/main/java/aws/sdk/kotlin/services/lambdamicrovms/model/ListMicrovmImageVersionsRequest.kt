/*
 * Holds an optional image identifier, page size and paging token for listing image versions, as an
 * immutable object created only through its nested Builder. invoke builds from an all-null
 * Builder, and copy builds from one seeded with an existing instance's values; in both cases build
 * passes the Builder to the private constructor, which reads each field once. None of the values
 * is validated.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListMicrovmImageVersionsRequest private constructor(builder: Builder) {
    /**
     *  Image name or image ARN.
     */
    public val imageIdentifier: kotlin.String? = builder.imageIdentifier
    /**
     *  The maximum number of image versions to return per page.
     */
    public val maxResults: kotlin.Int? = builder.maxResults
    /**
     *  Pagination token from a previous response. Pass to retrieve the next page.
     */
    public val nextToken: kotlin.String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ListMicrovmImageVersionsRequest = Builder().apply(block).build()
    }

    /**
     * For example, req.copy { nextToken = t } keeps imageIdentifier and maxResults from req and
     * replaces only the token, while req itself is unchanged.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): ListMicrovmImageVersionsRequest = Builder(this).apply(block).build()

    override fun toString(): kotlin.String = buildString {
        append("ListMicrovmImageVersionsRequest(")
        append("imageIdentifier=$imageIdentifier,")
        append("maxResults=$maxResults,")
        append("nextToken=$nextToken")
        append(")")
    }

    /**
     * Nulls count as 0 and maxResults adds its own value, e.g. only maxResults = 5 set gives 0,
     * then 31·0+5 = 5, then 31·5+0 = 155.
     */
    override fun hashCode(): kotlin.Int {
        var result = imageIdentifier?.hashCode() ?: 0
        result = 31 * result + (maxResults ?: 0)
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ListMicrovmImageVersionsRequest

        if (imageIdentifier != other.imageIdentifier) return false
        if (maxResults != other.maxResults) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    @SdkDsl
    public class Builder {

        @kotlin.PublishedApi
        internal constructor()

        @kotlin.PublishedApi
        internal constructor(x: ListMicrovmImageVersionsRequest) : this() {
            this.imageIdentifier = x.imageIdentifier
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
        }

        public var imageIdentifier: kotlin.String? = null
        public var maxResults: kotlin.Int? = null
        public var nextToken: kotlin.String? = null

        @kotlin.PublishedApi
        internal fun build(): ListMicrovmImageVersionsRequest = ListMicrovmImageVersionsRequest(this)
        internal fun correctErrors(): Builder = apply {
        }
    }
}
