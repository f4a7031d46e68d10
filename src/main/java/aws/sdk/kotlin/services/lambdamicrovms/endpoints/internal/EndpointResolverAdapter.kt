/*
 * Adapts the client config to the runtime's endpoint resolver: each resolve call builds fresh
 * parameters from the config alone and ignores the request, so every call through one adapter
 * resolves from the same region and endpoint URL.
 */
package aws.sdk.kotlin.services.lambdamicrovms.endpoints.internal

import aws.sdk.kotlin.services.lambdamicrovms.LambdaMicrovmsClient
import aws.sdk.kotlin.services.lambdamicrovms.endpoints.LambdaMicrovmsEndpointParameters
import aws.smithy.kotlin.runtime.client.endpoints.Endpoint
import aws.smithy.kotlin.runtime.http.operation.EndpointResolver
import aws.smithy.kotlin.runtime.http.operation.ResolveEndpointRequest

/**
 * Resolves a call's endpoint through the configured endpoint provider, from the client's region
 * and endpoint URL.
 */
internal class EndpointResolverAdapter(private val config: LambdaMicrovmsClient.Config) : EndpointResolver {
    override suspend fun resolve(request: ResolveEndpointRequest): Endpoint {
        val params = LambdaMicrovmsEndpointParameters {
            region = config.region
            // A null endpointUrl leaves endpoint null; otherwise its string form is passed.
            endpoint = config.endpointUrl?.toString()
        }
        return config.endpointProvider.resolveEndpoint(params)
    }
}
