/*
 * Holds the seven optional filter and paging values for listing image builds as an immutable
 * object that can only be made through the nested mutable Builder. A caller fills in a Builder
 * inside a lambda, either fresh through invoke or pre-filled through copy, and build hands that
 * Builder to the private constructor, which reads each field once. Every field may be null and
 * none is checked. equals, hashCode and toString all cover the same seven fields in declaration
 * order.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The constructor is private, so a Builder is the only way to create an instance, and each val
 * keeps the value the Builder held at that moment; changing the Builder afterwards does not affect
 * the built object.
 */
public class ListMicrovmImageBuildsRequest private constructor(builder: Builder) {
    /**
     *  Filter by CPU architecture.
     */
    public val architecture: Architecture? = builder.architecture
    /**
     *  Filter by chipset category.
     */
    public val chipset: Chipset? = builder.chipset
    /**
     *  Filter by chipset generation.
     */
    public val chipsetGeneration: kotlin.String? = builder.chipsetGeneration
    /**
     *  Image name or image ARN. Narrows the listing to versions of the specified image.
     */
    public val imageIdentifier: kotlin.String? = builder.imageIdentifier
    /**
     *  Version string. Narrows the listing to builds of a specific version.
     */
    public val imageVersion: kotlin.String? = builder.imageVersion
    /**
     *  The maximum number of results to return per page.
     */
    public val maxResults: kotlin.Int? = builder.maxResults
    /**
     *  Pagination token from a previous response. Pass to retrieve the next page.
     */
    public val nextToken: kotlin.String? = builder.nextToken

    public companion object {
        /**
         * Lets callers write ListMicrovmImageBuildsRequest { maxResults = 10 }: the block runs on
         * a fresh Builder whose fields all start as null, and build snapshots the result.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): ListMicrovmImageBuildsRequest = Builder().apply(block).build()
    }

    /**
     * Starts from a Builder seeded with this instance's values, so the block overrides only the
     * fields it assigns; the default empty block yields a separate but equal instance.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): ListMicrovmImageBuildsRequest = Builder(this).apply(block).build()

    /**
     * Prints every field, including the paging token as-is, with "null" for absent values and no
     * comma after the last field.
     */
    override fun toString(): kotlin.String = buildString {
        append("ListMicrovmImageBuildsRequest(")
        append("architecture=$architecture,")
        append("chipset=$chipset,")
        append("chipsetGeneration=$chipsetGeneration,")
        append("imageIdentifier=$imageIdentifier,")
        append("imageVersion=$imageVersion,")
        append("maxResults=$maxResults,")
        append("nextToken=$nextToken")
        append(")")
    }

    /**
     * Standard 31-multiplier fold where each null counts as 0 and maxResults contributes its own
     * value, e.g. only maxResults = 10 set gives 0 through imageVersion, then 31·0+10 = 10, then
     * 31·10+0 = 310.
     */
    override fun hashCode(): kotlin.Int {
        var result = architecture?.hashCode() ?: 0
        result = 31 * result + (chipset?.hashCode() ?: 0)
        result = 31 * result + (chipsetGeneration?.hashCode() ?: 0)
        result = 31 * result + (imageIdentifier?.hashCode() ?: 0)
        result = 31 * result + (imageVersion?.hashCode() ?: 0)
        result = 31 * result + (maxResults ?: 0)
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Requires the exact same runtime class; after that the fields are compared pairwise with
        // ==, so two nulls count as equal.
        if (other == null || this::class != other::class) return false

        other as ListMicrovmImageBuildsRequest

        if (architecture != other.architecture) return false
        if (chipset != other.chipset) return false
        if (chipsetGeneration != other.chipsetGeneration) return false
        if (imageIdentifier != other.imageIdentifier) return false
        if (imageVersion != other.imageVersion) return false
        if (maxResults != other.maxResults) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    @SdkDsl
    public class Builder {

        @kotlin.PublishedApi
        internal constructor()

        @kotlin.PublishedApi
        internal constructor(x: ListMicrovmImageBuildsRequest) : this() {
            this.architecture = x.architecture
            this.chipset = x.chipset
            this.chipsetGeneration = x.chipsetGeneration
            this.imageIdentifier = x.imageIdentifier
            this.imageVersion = x.imageVersion
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
        }

        public var architecture: Architecture? = null
        public var chipset: Chipset? = null
        public var chipsetGeneration: kotlin.String? = null
        public var imageIdentifier: kotlin.String? = null
        public var imageVersion: kotlin.String? = null
        public var maxResults: kotlin.Int? = null
        public var nextToken: kotlin.String? = null

        @kotlin.PublishedApi
        internal fun build(): ListMicrovmImageBuildsRequest = ListMicrovmImageBuildsRequest(this)
        internal fun correctErrors(): Builder = apply {
        }
    }
}
