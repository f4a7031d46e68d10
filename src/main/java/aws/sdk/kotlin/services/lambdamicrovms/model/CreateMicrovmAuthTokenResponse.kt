/*
 * Immutable result that carries one required string-to-string auth token map: callers fill a
 * Builder through the invoke or copy DSL, and build() passes it to the private constructor, which
 * checks the token. toString hides the token, while equals and hashCode compare only the token
 * map.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi
import kotlin.Unit

public class CreateMicrovmAuthTokenResponse private constructor(builder: Builder) {
  /**
   * The authentication token for the MicroVM.
   */
  public val authToken: Map<String, String> = requireNotNull(builder.authToken) { "A non-null value must be provided for authToken" }

  public companion object {
    public inline operator fun invoke(block: Builder.() -> Unit): CreateMicrovmAuthTokenResponse =
        Builder().apply(block).build()
  }

  override fun toString(): String = buildString {
    append("CreateMicrovmAuthTokenResponse(")
    // The token never appears in the text, even when it is an empty map.
    append("authToken=*** Sensitive Data Redacted ***")
    append(")")
  }

  override fun hashCode(): Int {
    var result = authToken.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as CreateMicrovmAuthTokenResponse

    if (authToken != other.authToken) return false

    return true
  }

  /**
   * The Builder starts with this instance's token, so the block changes only what it sets.
   */
  public inline fun copy(block: Builder.() -> Unit = {}): CreateMicrovmAuthTokenResponse = Builder(this).apply(block).build()

  @SdkDsl
  public class Builder {
    /**
     * The authentication token for the MicroVM.
     */
    public var authToken: Map<String, String>? = null

    @PublishedApi
    internal constructor()

    @PublishedApi
    internal constructor(x: CreateMicrovmAuthTokenResponse) : this() {
      this.authToken = x.authToken
    }

    @PublishedApi
    internal fun build(): CreateMicrovmAuthTokenResponse = CreateMicrovmAuthTokenResponse(this)

    // Fills missing required members with defaults so build() succeeds
    internal fun correctErrors(): Builder {
      // An empty map is enough to pass the non-null check in the constructor.
      if (authToken == null) authToken = emptyMap()
      return this
    }
  }
}
