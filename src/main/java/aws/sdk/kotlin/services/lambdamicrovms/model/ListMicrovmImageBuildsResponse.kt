/*
 * Carries one page of build summaries plus an optional token for fetching the next page, as an
 * immutable object built through its Builder. Unlike the other fields, items is required: build
 * throws when the Builder holds no list, and correctErrors replaces a missing list with an empty
 * one. copy, equals, hashCode and toString work over both fields.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListMicrovmImageBuildsResponse private constructor(builder: Builder) {
    /**
     *  List of build summaries.
     */
    public val items: List<MicrovmImageBuildSummary> = requireNotNull(builder.items) { "A non-null value must be provided for items" }
    /**
     *  Pagination token. Pass in a subsequent request to fetch the next page.
     */
    public val nextToken: kotlin.String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ListMicrovmImageBuildsResponse = Builder().apply(block).build()
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): ListMicrovmImageBuildsResponse = Builder(this).apply(block).build()

    override fun toString(): kotlin.String = buildString {
        append("ListMicrovmImageBuildsResponse(")
        append("items=$items,")
        append("nextToken=$nextToken")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // items needs no null check here because the constructor guarantees it; an empty list
        // hashes to 1, so an empty page with no token gives 31·1+0 = 31.
        var result = items.hashCode()
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ListMicrovmImageBuildsResponse

        if (items != other.items) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    @SdkDsl
    public class Builder {

        @kotlin.PublishedApi
        internal constructor()

        @kotlin.PublishedApi
        internal constructor(x: ListMicrovmImageBuildsResponse) : this() {
            this.items = x.items
            this.nextToken = x.nextToken
        }

        public var items: List<MicrovmImageBuildSummary>? = null
        public var nextToken: kotlin.String? = null

        @kotlin.PublishedApi
        internal fun build(): ListMicrovmImageBuildsResponse = ListMicrovmImageBuildsResponse(this)
        /**
         * Fills a missing items with an empty list so that a later build passes the requireNotNull
         * check; an items list that is already set and nextToken stay untouched.
         */
        internal fun correctErrors(): Builder = apply {
            if (items == null) items = emptyList()
        }
    }
}
