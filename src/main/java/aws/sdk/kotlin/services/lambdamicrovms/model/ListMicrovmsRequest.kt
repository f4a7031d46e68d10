package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.Unit

/**
 * Immutable request. Every field is optional, so an empty builder still builds, with all four
 * values null.
 */
class ListMicrovmsRequest private constructor(builder: Builder) {

    /**
     * Filters results to microVMs running the given image.
     */
    val imageIdentifier: String? = builder.imageIdentifier

    /**
     * Filters results to microVMs running the given image version.
     */
    val imageVersion: String? = builder.imageVersion

    /**
     * The maximum number of results to return per page.
     */
    val maxResults: Int? = builder.maxResults

    /**
     * The pagination token to continue the list from.
     */
    val nextToken: String? = builder.nextToken

    override fun toString(): String = buildString {
        append("ListMicrovmsRequest(")
        append("imageIdentifier=$imageIdentifier,")
        append("imageVersion=$imageVersion,")
        append("maxResults=$maxResults,")
        append("nextToken=$nextToken")
        append(")")
    }

    /**
     * Null fields count as 0, and maxResults adds its own value. With only maxResults = 10 set,
     * the result runs 0, 0, 10, then 31 * 10 + 0 = 310.
     */
    override fun hashCode(): Int {
        var result = imageIdentifier?.hashCode() ?: 0
        result = 31 * result + (imageVersion?.hashCode() ?: 0)
        result = 31 * result + (maxResults ?: 0)
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ListMicrovmsRequest

        if (imageIdentifier != other.imageIdentifier) return false
        if (imageVersion != other.imageVersion) return false
        if (maxResults != other.maxResults) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    /**
     * Starts from a builder holding this object's values, so the block only sets what changes.
     * This instance is left as it is.
     */
    inline fun copy(block: Builder.() -> Unit = {}): ListMicrovmsRequest {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): ListMicrovmsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {

        /**
         * Filters results to microVMs running the given image.
         */
        var imageIdentifier: String? = null

        /**
         * Filters results to microVMs running the given image version.
         */
        var imageVersion: String? = null

        /**
         * The maximum number of results to return per page.
         */
        var maxResults: Int? = null

        /**
         * The pagination token to continue the list from.
         */
        var nextToken: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ListMicrovmsRequest) : this() {
            this.imageIdentifier = x.imageIdentifier
            this.imageVersion = x.imageVersion
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): ListMicrovmsRequest = ListMicrovmsRequest(this)

        /**
         * Nothing here is required, so there is nothing to fill in.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
