/*
 * Carries the identifier of the MicroVM image to delete, built through the nested Builder by way
 * of the companion invoke or copy. Neither the constructor nor correctErrors checks the
 * identifier, so it may stay null here. equals, hashCode and toString all work on that one field.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.Unit

public class DeleteMicrovmImageRequest private constructor(builder: Builder) {
    /**
     * Identifier of the `MicroVM` image to delete.
     */
    public val imageIdentifier: kotlin.String? = builder.imageIdentifier

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DeleteMicrovmImageRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteMicrovmImageRequest(")
        append("imageIdentifier=$imageIdentifier")
        append(")")
    }

    override fun hashCode(): Int {
        // A null identifier hashes to 0, so two requests without an identifier are equal and share
        // a hash.
        var result = imageIdentifier?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteMicrovmImageRequest

        if (imageIdentifier != other.imageIdentifier) return false

        return true
    }

    /**
     * Builder(this) seeds the builder with the current identifier, so an empty block yields an
     * equal but distinct instance.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): DeleteMicrovmImageRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * Identifier of the `MicroVM` image to delete.
         */
        public var imageIdentifier: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DeleteMicrovmImageRequest) : this() {
            this.imageIdentifier = x.imageIdentifier
        }

        @PublishedApi
        internal fun build(): DeleteMicrovmImageRequest = DeleteMicrovmImageRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
