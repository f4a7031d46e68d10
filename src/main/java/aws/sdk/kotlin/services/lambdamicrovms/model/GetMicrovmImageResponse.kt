/*
 * Models the result of fetching a microVM image as an immutable value that can only be created
 * through its nested Builder. Callers fill a Builder through the companion invoke block or through
 * copy. build then hands the Builder to the private constructor, which reads each builder field
 * once. Four fields are required and checked at construction, while the other four may be null.
 * correctErrors lets a builder with missing required fields still build by filling them first, and
 * equals, hashCode and toString all cover the same eight fields.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant
import kotlin.Unit

/**
 * Construction copies every builder field. createdAt, imageArn, name and state go through
 * requireNotNull, so building with any of them unset throws IllegalArgumentException with a
 * message naming that field. The optional fields pass through as null.
 */
class GetMicrovmImageResponse private constructor(builder: Builder) {
    /**
     * Timestamp when the image was created.
     */
    val createdAt: aws.smithy.kotlin.runtime.time.Instant = requireNotNull(builder.createdAt) { "A non-null value must be provided for createdAt" }

    /**
     * ARN of the image.
     */
    val imageArn: kotlin.String = requireNotNull(builder.imageArn) { "A non-null value must be provided for imageArn" }

    /**
     * Latest active version of the image.
     */
    val latestActiveImageVersion: kotlin.String? = builder.latestActiveImageVersion

    /**
     * Latest failed version of the image.
     */
    val latestFailedImageVersion: kotlin.String? = builder.latestFailedImageVersion

    /**
     * Name of the resource.
     */
    val name: kotlin.String = requireNotNull(builder.name) { "A non-null value must be provided for name" }

    /**
     * State of the image.
     */
    val state: MicrovmImageState = requireNotNull(builder.state) { "A non-null value must be provided for state" }

    /**
     * Tags attached to the image.
     */
    val tags: Map<kotlin.String, kotlin.String>? = builder.tags

    /**
     * Timestamp when the image was last updated.
     */
    val updatedAt: aws.smithy.kotlin.runtime.time.Instant? = builder.updatedAt

    companion object {
        /**
         * Lets callers write GetMicrovmImageResponse { name = ... }: a fresh Builder is configured
         * by the block and then built, so the same required-field checks apply.
         */
        inline operator fun invoke(block: Builder.() -> Unit): GetMicrovmImageResponse = Builder().apply(block).build()
    }

    /**
     * Lists all eight fields in declaration order, and optional fields that are null print as
     * null.
     */
    override fun toString(): String = buildString {
        append("GetMicrovmImageResponse(")
        append("createdAt=$createdAt,")
        append("imageArn=$imageArn,")
        append("latestActiveImageVersion=$latestActiveImageVersion,")
        append("latestFailedImageVersion=$latestFailedImageVersion,")
        append("name=$name,")
        append("state=$state,")
        append("tags=$tags,")
        append("updatedAt=$updatedAt")
        append(")")
    }

    /**
     * Folds the fields in the same order as equals, using the usual 31 multiplier, and a null
     * optional field adds 0, so objects that are equal under equals always get the same hash.
     */
    override fun hashCode(): Int {
        var result = createdAt.hashCode()
        result = 31 * result + (imageArn.hashCode())
        result = 31 * result + (latestActiveImageVersion?.hashCode() ?: 0)
        result = 31 * result + (latestFailedImageVersion?.hashCode() ?: 0)
        result = 31 * result + (name.hashCode())
        result = 31 * result + (state.hashCode())
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        return result
    }

    /**
     * Requires the exact same runtime class, then compares all eight fields with ==, so tags maps
     * are compared by their entries rather than by identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GetMicrovmImageResponse

        if (createdAt != other.createdAt) return false
        if (imageArn != other.imageArn) return false
        if (latestActiveImageVersion != other.latestActiveImageVersion) return false
        if (latestFailedImageVersion != other.latestFailedImageVersion) return false
        if (name != other.name) return false
        if (state != other.state) return false
        if (tags != other.tags) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    /**
     * Builder(this) preloads every current value, so the block only needs to set what changes;
     * with the default empty block the result equals this object but is a new instance.
     */
    fun copy(block: Builder.() -> Unit = {}): GetMicrovmImageResponse = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        /**
         * Timestamp when the image was created.
         */
        var createdAt: aws.smithy.kotlin.runtime.time.Instant? = null

        /**
         * ARN of the image.
         */
        var imageArn: kotlin.String? = null

        /**
         * Latest active version of the image.
         */
        var latestActiveImageVersion: kotlin.String? = null

        /**
         * Latest failed version of the image.
         */
        var latestFailedImageVersion: kotlin.String? = null

        /**
         * Name of the resource.
         */
        var name: kotlin.String? = null

        /**
         * State of the image.
         */
        var state: MicrovmImageState? = null

        /**
         * Tags attached to the image.
         */
        var tags: Map<kotlin.String, kotlin.String>? = null

        /**
         * Timestamp when the image was last updated.
         */
        var updatedAt: aws.smithy.kotlin.runtime.time.Instant? = null

        @PublishedApi
        internal constructor()

        // Copies all eight fields, which is what lets copy keep any values the block leaves
        // untouched.
        @PublishedApi
        internal constructor(x: GetMicrovmImageResponse) : this() {
            this.createdAt = x.createdAt
            this.imageArn = x.imageArn
            this.latestActiveImageVersion = x.latestActiveImageVersion
            this.latestFailedImageVersion = x.latestFailedImageVersion
            this.name = x.name
            this.state = x.state
            this.tags = x.tags
            this.updatedAt = x.updatedAt
        }

        // Hands the builder to the private constructor, where the required-field checks run; it is
        // internal but published so that the inline invoke can call it from callers' code.
        @PublishedApi
        internal fun build(): GetMicrovmImageResponse = GetMicrovmImageResponse(this)

        // Sets each required field that is still null to a fixed default, such as epoch second 0
        // for createdAt and an SdkUnknown state. It leaves already-set values and optional fields
        // alone, so a following build() will not fail on them, and it returns the same builder for
        // chaining.
        internal fun correctErrors(): Builder {
            if (createdAt == null) {
                createdAt = aws.smithy.kotlin.runtime.time.Instant.fromEpochSeconds(0)
            }
            if (imageArn == null) {
                imageArn = ""
            }
            if (name == null) {
                name = ""
            }
            if (state == null) {
                state = MicrovmImageState.SdkUnknown("no value provided")
            }
            return this
        }
    }
}
