/*
 * Carries three optional fields for a request to update a microVM image version, held in read-only
 * properties that are set only through Builder. Callers get an instance either fresh through the
 * companion invoke or seeded from an existing request through copy. Both paths run the caller's
 * block on a mutable Builder, then build hands that builder to the private constructor, which
 * copies each field once. equals, hashCode and toString all cover the same three fields, so two
 * requests with equal values compare equal and hash alike.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import kotlin.PublishedApi

public class UpdateMicrovmImageVersionRequest private constructor(builder: Builder) {
    public val imageIdentifier: kotlin.String? = builder.imageIdentifier

    public val imageVersion: kotlin.String? = builder.imageVersion

    public val status: aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageVersionStatus? = builder.status

    override fun toString(): kotlin.String = buildString {
        append("UpdateMicrovmImageVersionRequest(")
        append("imageIdentifier=${this@UpdateMicrovmImageVersionRequest.imageIdentifier},")
        append("imageVersion=${this@UpdateMicrovmImageVersionRequest.imageVersion},")
        append("status=${this@UpdateMicrovmImageVersionRequest.status}")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // A null field adds 0, and each later field is added after multiplying by 31, so a request
        // with every field null hashes to 0.
        var result = imageIdentifier?.hashCode() ?: 0
        result = 31 * result + (imageVersion?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // The runtime classes must match before the cast below can run.
        if (other == null || this::class != other::class) return false

        other as UpdateMicrovmImageVersionRequest

        if (imageIdentifier != other.imageIdentifier) return false
        if (imageVersion != other.imageVersion) return false
        if (status != other.status) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): UpdateMicrovmImageVersionRequest {
        // The builder starts with this request's values, so the block sets only what changes and
        // this request stays as it was.
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): UpdateMicrovmImageVersionRequest {
            val builder = Builder()
            block(builder)
            return builder.build()
        }
    }

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var imageIdentifier: kotlin.String? = null

        public var imageVersion: kotlin.String? = null

        public var status: aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageVersionStatus? = null

        @PublishedApi
        internal constructor(x: UpdateMicrovmImageVersionRequest) : this() {
            this.imageIdentifier = x.imageIdentifier
            this.imageVersion = x.imageVersion
            this.status = x.status
        }

        @PublishedApi
        internal fun build(): UpdateMicrovmImageVersionRequest = UpdateMicrovmImageVersionRequest(this)

        /**
         * Returns the same builder without changing any field.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
