/*
 * Carries the single optional resource value for a tag lookup as an immutable object. It is made
 * from a mutable Builder either through the companion invoke or through copy, which seeds a
 * Builder from an existing request before the caller's block changes it. No field is required, so
 * build does not reject any input, and correctErrors returns its Builder unchanged.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.Unit

class ListTagsRequest private constructor(builder: Builder) {

    /**
     * The resource to get tags for.
     */
    val resource: String? = builder.resource

    override fun toString(): String = buildString {
        append("ListTagsRequest(")
        append("resource=$resource")
        append(")")
    }

    override fun hashCode(): Int {
        // A null resource hashes to 0; equals treats two requests as equal exactly when their
        // resource values match, and two nulls count as a match.
        var result = resource?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ListTagsRequest

        if (resource != other.resource) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): ListTagsRequest {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListTagsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {

        /**
         * The resource to get tags for.
         */
        var resource: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ListTagsRequest) : this() {
            this.resource = x.resource
        }

        @PublishedApi
        internal fun build(): ListTagsRequest = ListTagsRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
