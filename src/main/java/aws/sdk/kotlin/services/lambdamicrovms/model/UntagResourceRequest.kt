package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Both fields may be left null. Nothing here checks them, so a request without a resource or tag
 * keys can still be built.
 */
class UntagResourceRequest private constructor(builder: Builder) {

    /**
     * The resource to untag.
     */
    val resource: kotlin.String? = builder.resource

    /**
     * The keys of the tags to remove from the resource.
     */
    val tagKeys: List<kotlin.String>? = builder.tagKeys

    override fun toString(): kotlin.String = buildString {
        append("UntagResourceRequest(")
        append("resource=$resource,")
        append("tagKeys=$tagKeys")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        var result = resource?.hashCode() ?: 0
        result = 31 * result + (tagKeys?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UntagResourceRequest

        if (resource != other.resource) return false
        if (tagKeys != other.tagKeys) return false

        return true
    }

    inline fun copy(block: Builder.() -> kotlin.Unit = {}): UntagResourceRequest {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    companion object {
        operator fun invoke(block: Builder.() -> kotlin.Unit): UntagResourceRequest = Builder().apply(block).build()
    }

    @SdkDsl
    class Builder {

        /**
         * The resource to untag.
         */
        var resource: kotlin.String? = null

        /**
         * The keys of the tags to remove from the resource.
         */
        var tagKeys: List<kotlin.String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: UntagResourceRequest) : this() {
            this.resource = x.resource
            this.tagKeys = x.tagKeys
        }

        @PublishedApi
        internal fun build(): UntagResourceRequest = UntagResourceRequest(this)

        /**
         * There are no required fields, so the builder is returned unchanged.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
