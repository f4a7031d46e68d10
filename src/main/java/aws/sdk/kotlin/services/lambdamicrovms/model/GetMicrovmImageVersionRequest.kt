/*
 * Models the input for looking up one version of a microVM image as an immutable pair of optional
 * strings, imageIdentifier and imageVersion, built through a nested Builder. Unlike the response
 * type, no field is checked at construction, so build succeeds even with both fields unset, and
 * correctErrors has nothing to fill.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.Unit

/**
 * Both fields are copied as-is from the builder, so either one may be null.
 */
class GetMicrovmImageVersionRequest private constructor(builder: Builder) {
    /**
     * Identifier of the image.
     */
    val imageIdentifier: kotlin.String? = builder.imageIdentifier

    /**
     * Version of the image.
     */
    val imageVersion: kotlin.String? = builder.imageVersion

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit): GetMicrovmImageVersionRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("GetMicrovmImageVersionRequest(")
        append("imageIdentifier=$imageIdentifier,")
        append("imageVersion=$imageVersion")
        append(")")
    }

    override fun hashCode(): Int {
        // Starts from the identifier's hash, or 0 when it is null, and mixes in the version with
        // factor 31, matching the two fields that equals compares.
        var result = imageIdentifier?.hashCode() ?: 0
        result = 31 * result + (imageVersion?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GetMicrovmImageVersionRequest

        if (imageIdentifier != other.imageIdentifier) return false
        if (imageVersion != other.imageVersion) return false

        return true
    }

    /**
     * Starts from a builder holding both current values, so the block overrides only what it sets.
     */
    fun copy(block: Builder.() -> Unit = {}): GetMicrovmImageVersionRequest = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        /**
         * Identifier of the image.
         */
        var imageIdentifier: kotlin.String? = null

        /**
         * Version of the image.
         */
        var imageVersion: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: GetMicrovmImageVersionRequest) : this() {
            this.imageIdentifier = x.imageIdentifier
            this.imageVersion = x.imageVersion
        }

        @PublishedApi
        internal fun build(): GetMicrovmImageVersionRequest = GetMicrovmImageVersionRequest(this)

        // Returns the builder unchanged, since no field in this type is required.
        internal fun correctErrors(): Builder = this
    }
}
