/*
 * Holds the inputs of a paged listing of image versions: an image identifier, a result limit and a
 * continuation token, all of them nullable. Instances cannot change and are made only through the
 * Builder, from the companion invoke or from copy. Equality, the hash code and toString cover all
 * three fields.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi
import kotlin.Unit

public class ListManagedMicrovmImageVersionsRequest private constructor(builder: Builder) {
    public val imageIdentifier: String? = builder.imageIdentifier

    public val maxResults: Int? = builder.maxResults

    public val nextToken: String? = builder.nextToken

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ListManagedMicrovmImageVersionsRequest = Builder().apply(block).build()
    }

    public override fun toString(): String = buildString {
        append("ListManagedMicrovmImageVersionsRequest(")
        append("imageIdentifier=$imageIdentifier,")
        append("maxResults=$maxResults,")
        append("nextToken=$nextToken")
        append(")")
    }

    public override fun hashCode(): Int {
        var result = imageIdentifier?.hashCode() ?: 0
        // maxResults adds its int value directly, and null counts as 0; for example, an identifier
        // hash a, maxResults 10 and a null token give (31*a + 10)*31.
        result = 31 * result + (maxResults ?: 0)
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        return result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ListManagedMicrovmImageVersionsRequest

        if (imageIdentifier != other.imageIdentifier) return false
        // Both values are Int?, so this compares them by value, and two nulls count as equal.
        if (maxResults != other.maxResults) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    /**
     * A copy block that sets only nextToken keeps imageIdentifier and maxResults from this
     * request.
     */
    public inline fun copy(crossinline block: Builder.() -> Unit = {}): ListManagedMicrovmImageVersionsRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var imageIdentifier: String? = null

        public var maxResults: Int? = null

        public var nextToken: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ListManagedMicrovmImageVersionsRequest) : this() {
            this.imageIdentifier = x.imageIdentifier
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): ListManagedMicrovmImageVersionsRequest = ListManagedMicrovmImageVersionsRequest(this)

        // Returns the same builder with no field changed, so build sees whatever values the caller
        // set, nulls included.
        internal fun correctErrors(): Builder = this
    }
}
