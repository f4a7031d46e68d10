/*
 * Carries the inputs for creating an auth token for a microVM: which ports and protocols it
 * grants, how many minutes it lasts and which microVM it targets. All three values are optional,
 * because the constructor copies builder values without any checks, so this type does not validate
 * them. Instances are made through the companion invoke or through copy, and both fill a Builder
 * and pass it to the private constructor. Value semantics cover all three fields.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract
import kotlin.Unit

public class CreateMicrovmAuthTokenRequest private constructor(builder: Builder) {
    /**
     * Port and protocol specifications the auth token grants access to.
     */
    public val allowedPorts: List<aws.sdk.kotlin.services.lambdamicrovms.model.PortSpecification>? =
        builder.allowedPorts

    /**
     * Expiration time measured in minutes.
     */
    public val expirationInMinutes: kotlin.Int? = builder.expirationInMinutes

    /**
     * The ID of the microVM for this invocation.
     */
    public val microvmIdentifier: kotlin.String? = builder.microvmIdentifier

    public companion object {
        /**
         * Invoke operator for creating a new instance of [CreateMicrovmAuthTokenRequest] with the provided [block].
         */
        @OptIn(ExperimentalContracts::class)
        public inline operator fun invoke(block: Builder.() -> Unit): CreateMicrovmAuthTokenRequest {
            contract { callsInPlace(block, InvocationKind.EXACTLY_ONCE) }
            return Builder().apply(block).build()
        }
    }

    override fun toString(): String =
        buildString {
            append("CreateMicrovmAuthTokenRequest(")
            append("allowedPorts=$allowedPorts,")
            append("expirationInMinutes=$expirationInMinutes,")
            append("microvmIdentifier=$microvmIdentifier")
            append(")")
        }

    override fun hashCode(): Int {
        var result = allowedPorts?.hashCode() ?: 0
        // The Int is used as its own hash, with null counting as 0, so a 0-minute expiration and a
        // missing one hash alike even though equals tells them apart. Example: with ports null, 15
        // minutes and id null, the result is (0*31+15)*31+0 = 465.
        result = 31 * result + (expirationInMinutes ?: 0)
        result = 31 * result + (microvmIdentifier?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CreateMicrovmAuthTokenRequest

        // List equality compares elements in order, so the same ports listed in a different order
        // make two requests unequal.
        if (this.allowedPorts != other.allowedPorts) return false
        if (this.expirationInMinutes != other.expirationInMinutes) return false
        if (this.microvmIdentifier != other.microvmIdentifier) return false

        return true
    }

    public fun copy(block: Builder.() -> Unit = {}): CreateMicrovmAuthTokenRequest {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    @SdkDsl
    public class Builder {
        /**
         * Port and protocol specifications the auth token grants access to.
         */
        public var allowedPorts: List<aws.sdk.kotlin.services.lambdamicrovms.model.PortSpecification>? = null

        /**
         * Expiration time measured in minutes.
         */
        public var expirationInMinutes: kotlin.Int? = null

        /**
         * The ID of the microVM for this invocation.
         */
        public var microvmIdentifier: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: CreateMicrovmAuthTokenRequest) : this() {
            // Assigns the list reference itself, so the builder and the source request refer to
            // the same list.
            this.allowedPorts = x.allowedPorts
            this.expirationInMinutes = x.expirationInMinutes
            this.microvmIdentifier = x.microvmIdentifier
        }

        @OptIn(ExperimentalContracts::class)
        @PublishedApi
        internal fun build(): CreateMicrovmAuthTokenRequest = CreateMicrovmAuthTokenRequest(this)

        /**
         * No field is required, so nothing is defaulted.
         */
        internal fun correctErrors(): Builder = this
    }
}
