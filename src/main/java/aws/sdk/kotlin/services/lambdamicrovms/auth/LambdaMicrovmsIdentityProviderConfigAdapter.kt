package aws.sdk.kotlin.services.lambdamicrovms.auth

import aws.sdk.kotlin.services.lambdamicrovms.LambdaMicrovmsClient
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.identity.IdentityProvider
import aws.smithy.kotlin.runtime.identity.IdentityProviderConfig

/**
 * Gives the operation pipeline the identity provider for an auth scheme: the configured
 * credentials provider for SigV4. No other scheme has an identity configured.
 */
internal class LambdaMicrovmsIdentityProviderConfigAdapter(private val config: LambdaMicrovmsClient.Config) : IdentityProviderConfig {
    override fun identityProviderForScheme(schemeId: AuthSchemeId): IdentityProvider =
        when (schemeId) {
            AuthSchemeId.AwsSigV4 -> config.credentialsProvider
            else -> error("auth scheme $schemeId does not have an identity provider configured")
        }
}
