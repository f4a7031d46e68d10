/*
 * Models a client-type service error that carries an optional message, resource id and resource
 * type, and is built only through the nested Builder. Callers fill a Builder in a lambda, through
 * either the companion invoke or copy, and build hands it to the private constructor, which reads
 * each value once. Equality, hashing and the string form all use the same three values, so
 * instances with equal fields behave interchangeably in sets and maps.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract
import kotlin.Unit

/**
 * The request conflicts with the current state of the resource.
 */
public class ConflictException private constructor(builder: Builder) :
    LambdaMicrovmsException(builder.message) {
    init {
        // Every instance is tagged as a client error when it is constructed, whatever values the
        // builder held.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] =
            ServiceException.ErrorType.Client
    }

    /**
     * The identifier of the resource that conflicts.
     */
    public val resourceId: kotlin.String? = builder.resourceId

    /**
     * The type of the resource that conflicts.
     */
    public val resourceType: kotlin.String? = builder.resourceType

    public companion object {
        /**
         * Invoke operator for creating a new instance of [ConflictException] with the provided [block].
         */
        @OptIn(ExperimentalContracts::class)
        public inline operator fun invoke(block: Builder.() -> Unit): ConflictException {
            contract { callsInPlace(block, InvocationKind.EXACTLY_ONCE) }
            return Builder().apply(block).build()
        }
    }

    override fun toString(): String =
        buildString {
            append("ConflictException(")
            append("message=$message,")
            append("resourceId=$resourceId,")
            append("resourceType=$resourceType")
            append(")")
        }

    override fun hashCode(): Int {
        // Null fields count as 0. For example, if only message "a" is set, the result is
        // "a".hashCode() * 31 * 31.
        var result = message?.hashCode() ?: 0
        result = 31 * result + (resourceId?.hashCode() ?: 0)
        result = 31 * result + (resourceType?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Comparing exact runtime classes means an instance never equals an object of another
        // class, even one with the same fields.
        if (other == null || this::class != other::class) return false

        other as ConflictException

        if (this.message != other.message) return false
        if (this.resourceId != other.resourceId) return false
        if (this.resourceType != other.resourceType) return false

        return true
    }

    /**
     * Seeds a new Builder from this instance, so the block overrides only the fields it sets and
     * the original is left unchanged.
     */
    public fun copy(block: Builder.() -> Unit = {}): ConflictException {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null

        /**
         * The identifier of the resource that conflicts.
         */
        public var resourceId: kotlin.String? = null

        /**
         * The type of the resource that conflicts.
         */
        public var resourceType: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ConflictException) : this() {
            this.message = x.message
            this.resourceId = x.resourceId
            this.resourceType = x.resourceType
        }

        @OptIn(ExperimentalContracts::class)
        @PublishedApi
        internal fun build(): ConflictException = ConflictException(this)

        /**
         * Nothing is required here, so no defaults are filled in.
         */
        internal fun correctErrors(): Builder = this
    }
}
