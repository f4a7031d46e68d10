package aws.sdk.kotlin.services.lambdamicrovms.endpoints

import aws.smithy.kotlin.runtime.client.endpoints.Endpoint
import aws.smithy.kotlin.runtime.client.endpoints.EndpointProviderException

/**
 * The default endpoint provider: the caller's endpoint URL when one is set, otherwise
 * `https://lambda-microvms.{region}.amazonaws.com`. With neither, resolving fails.
 */
public class DefaultLambdaMicrovmsEndpointProvider : LambdaMicrovmsEndpointProvider {
    override suspend fun resolveEndpoint(params: LambdaMicrovmsEndpointParameters): Endpoint {
        params.endpoint?.let { return Endpoint(it) }
        params.region?.let { return Endpoint("https://lambda-microvms.$it.amazonaws.com") }
        throw EndpointProviderException("Invalid Configuration: Missing Region: a region or an endpoint URL is required")
    }
}
