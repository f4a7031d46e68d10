/*
 * Carries the paging inputs of a list call for managed microvm images, a page-size limit and a
 * continuation token, as an immutable value. A block passed to the companion invoke or to copy
 * fills a Builder, and build() creates the request without checking either field, so any Int,
 * including zero or a negative one, passes through.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi

/**
 * Both fields are optional. A null value means the field was not given.
 */
public class ListManagedMicrovmImagesRequest private constructor(builder: Builder) {
    public val maxResults: kotlin.Int? = builder.maxResults

    public val nextToken: kotlin.String? = builder.nextToken

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): ListManagedMicrovmImagesRequest = Builder().apply(block).build()
    }

    public override fun toString(): kotlin.String = buildString {
        append("ListManagedMicrovmImagesRequest(")
        append("maxResults=$maxResults,")
        append("nextToken=$nextToken")
        append(")")
    }

    public override fun hashCode(): kotlin.Int {
        // A null maxResults adds 0, as an explicit 0 does.
        var result = maxResults ?: 0
        // Example: maxResults 10 with no token gives 31 * 10 + 0 = 310.
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        return result
    }

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ListManagedMicrovmImagesRequest

        if (maxResults != other.maxResults) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    /**
     * The copy starts with both fields of this request, so leaving nextToken unset in the block
     * keeps the old token.
     */
    public inline fun copy(crossinline block: Builder.() -> kotlin.Unit = {}): ListManagedMicrovmImagesRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var maxResults: kotlin.Int? = null

        public var nextToken: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ListManagedMicrovmImagesRequest) : this() {
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): ListManagedMicrovmImagesRequest = ListManagedMicrovmImagesRequest(this)

        // Neither field is required, so there is nothing to fill in.
        internal fun correctErrors(): Builder = this
    }
}
