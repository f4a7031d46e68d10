/*
 * Describes a lookup of one image build, keyed by a build id, an image identifier and a version,
 * each optional and nullable. Values go in through the Builder, via the companion invoke or copy,
 * and the private constructor reads them once; after that the object is read-only. equals compares
 * all three fields in order, hashCode folds them into one Int, and toString lists them, printing
 * any unset field as null.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

public class GetMicrovmImageBuildRequest private constructor(builder: Builder) {
    /**
     * The unique identifier for the build process.
     */
    public val buildId: kotlin.String? = builder.buildId

    /**
     * The identifier of the Microvm Image.
     */
    public val imageIdentifier: kotlin.String? = builder.imageIdentifier

    /**
     * The version's identifier to retrieve.
     */
    public val imageVersion: kotlin.String? = builder.imageVersion

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageBuildRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("GetMicrovmImageBuildRequest(")
        append("buildId=$buildId,")
        append("imageIdentifier=$imageIdentifier,")
        append("imageVersion=$imageVersion")
        append(")")
    }

    override fun hashCode(): Int {
        // Each null adds 0, so with only imageVersion set the hash is just that string's hash: the
        // first two steps give 0, and 31 * 0 stays 0.
        var result = buildId?.hashCode() ?: 0
        result = 31 * result + (imageIdentifier?.hashCode() ?: 0)
        result = 31 * result + (imageVersion?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class check means an object of any other type is never equal, even if its field
        // values match.
        if (other == null || this::class != other::class) return false

        other as GetMicrovmImageBuildRequest

        if (buildId != other.buildId) return false
        if (imageIdentifier != other.imageIdentifier) return false
        if (imageVersion != other.imageVersion) return false

        return true
    }

    public inline fun copy(block: aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageBuildRequest.Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageBuildRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * The unique identifier for the build process.
         */
        public var buildId: kotlin.String? = null

        /**
         * The identifier of the Microvm Image.
         */
        public var imageIdentifier: kotlin.String? = null

        /**
         * The version's identifier to retrieve.
         */
        public var imageVersion: kotlin.String? = null

        @kotlin.PublishedApi
        internal constructor()
        @kotlin.PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageBuildRequest) : this() {
            this.buildId = x.buildId
            this.imageIdentifier = x.imageIdentifier
            this.imageVersion = x.imageVersion
        }

        @kotlin.PublishedApi
        internal fun build(): aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageBuildRequest = GetMicrovmImageBuildRequest(this)

        // Leaves every field untouched, since none of the three has to be non-null for build to
        // succeed.
        internal fun correctErrors(): Builder = apply {
        
        }
    }
}
