package aws.sdk.kotlin.services.lambdamicrovms.endpoints

import aws.smithy.kotlin.runtime.client.endpoints.EndpointProvider

/**
 * Resolves the endpoint each Lambda Microvms call is sent to.
 */
public interface LambdaMicrovmsEndpointProvider : EndpointProvider<LambdaMicrovmsEndpointParameters>
