/*
 * Holds the shell credentials returned for a MicroVM as a map from string to string, built only
 * through the nested Builder by way of the companion invoke or copy. The constructor rejects a
 * null map, so authToken must be set before build runs, either directly or by correctErrors
 * putting in an empty map. toString hides the map, while equals and hashCode still compare it.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.Unit

public class CreateMicrovmShellAuthTokenResponse private constructor(builder: Builder) {
    /**
     * Credentials to access the `MicroVM` shell.
     */
    public val authToken: kotlin.collections.Map<kotlin.String, kotlin.String> = requireNotNull(builder.authToken) { "A non-null value must be provided for authToken" }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CreateMicrovmShellAuthTokenResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("CreateMicrovmShellAuthTokenResponse(")
        // The token entries are never printed, so logging a response does not expose the
        // credentials.
        append("authToken=*** Sensitive Data Redacted ***")
        append(")")
    }

    override fun hashCode(): Int {
        var result = authToken.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CreateMicrovmShellAuthTokenResponse

        if (authToken != other.authToken) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): CreateMicrovmShellAuthTokenResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * Credentials to access the `MicroVM` shell.
         */
        public var authToken: kotlin.collections.Map<kotlin.String, kotlin.String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: CreateMicrovmShellAuthTokenResponse) : this() {
            // copy starts from the existing map reference, so the new instance shares it unless
            // the block assigns another.
            this.authToken = x.authToken
        }

        @PublishedApi
        internal fun build(): CreateMicrovmShellAuthTokenResponse = CreateMicrovmShellAuthTokenResponse(this)

        internal fun correctErrors(): Builder {
            if (authToken == null) authToken = emptyMap()
            return this
        }
    }
}
