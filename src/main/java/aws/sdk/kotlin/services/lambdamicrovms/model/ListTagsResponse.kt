/*
 * Wraps a resource's tag map as an immutable result. It is built from a mutable Builder through
 * the companion invoke or through copy, which starts from this response's values before the
 * caller's block runs. The map is optional and nothing checks it, so build does not reject any
 * input, and correctErrors leaves the Builder as it is.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.Unit

class ListTagsResponse private constructor(builder: Builder) {

    /**
     * A map of the resource's tag keys and values.
     */
    val tags: Map<String, String>? = builder.tags

    override fun toString(): String = buildString {
        append("ListTagsResponse(")
        append("tags=$tags")
        append(")")
    }

    override fun hashCode(): Int {
        // A null map and an empty map both hash to 0, because an empty map's hash is a sum over no
        // entries, yet equals still tells them apart.
        var result = tags?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ListTagsResponse

        if (tags != other.tags) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): ListTagsResponse {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListTagsResponse = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {

        /**
         * A map of the resource's tag keys and values.
         */
        var tags: Map<String, String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ListTagsResponse) : this() {
            this.tags = x.tags
        }

        @PublishedApi
        internal fun build(): ListTagsResponse = ListTagsResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
