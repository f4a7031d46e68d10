package aws.sdk.kotlin.services.lambdamicrovms.auth

import aws.sdk.kotlin.services.lambdamicrovms.LambdaMicrovmsClient
import aws.smithy.kotlin.runtime.auth.AuthOption
import aws.smithy.kotlin.runtime.client.operationName
import aws.smithy.kotlin.runtime.http.operation.AuthSchemeResolver
import aws.smithy.kotlin.runtime.http.operation.OperationRequest
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder

/**
 * Lets the operation pipeline ask the configured [LambdaMicrovmsAuthSchemeProvider] which auth
 * schemes to use, passing the name of the operation being invoked.
 */
internal class LambdaMicrovmsAuthSchemeProviderAdapter(private val config: LambdaMicrovmsClient.Config) : AuthSchemeResolver {
    override suspend fun resolve(request: OperationRequest<HttpRequestBuilder>): List<AuthOption> {
        val params = LambdaMicrovmsAuthSchemeParameters {
            operationName = request.context.operationName
        }
        return config.authSchemeProvider.resolveAuthScheme(params)
    }
}
