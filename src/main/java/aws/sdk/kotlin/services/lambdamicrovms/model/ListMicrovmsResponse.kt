/*
 * Holds one page of microVM listing results as an immutable value that is built through its
 * nested, mutable Builder. Callers fill a Builder through the companion invoke or through copy,
 * which starts from an existing response, and build passes it to the private constructor, which
 * throws if the items list is missing. The Builder's correctErrors replaces a null items list with
 * an empty one, so running it before build keeps that check from failing. Equality and hashing
 * cover both fields.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.Unit

class ListMicrovmsResponse private constructor(builder: Builder) {

    /**
     * The current page of microVMs.
     */
    val items: List<MicrovmItem> = requireNotNull(builder.items) { "A non-null value must be provided for items" }

    /**
     * The pagination token for the next page.
     */
    val nextToken: String? = builder.nextToken

    override fun toString(): String = buildString {
        append("ListMicrovmsResponse(")
        append("items=$items,")
        append("nextToken=$nextToken")
        append(")")
    }

    override fun hashCode(): Int {
        // Items can never be null here, so its hash is used directly; an empty list hashes to 1,
        // so with a null nextToken the result is 31 * 1 + 0 = 31.
        var result = items.hashCode()
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ListMicrovmsResponse

        if (items != other.items) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): ListMicrovmsResponse {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListMicrovmsResponse = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {

        /**
         * The current page of microVMs.
         */
        var items: List<MicrovmItem>? = null

        /**
         * The pagination token for the next page.
         */
        var nextToken: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ListMicrovmsResponse) : this() {
            this.items = x.items
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): ListMicrovmsResponse = ListMicrovmsResponse(this)

        internal fun correctErrors(): Builder {
            if (items == null) items = emptyList()
            return this
        }
    }
}
