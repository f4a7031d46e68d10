package aws.sdk.kotlin.services.lambdamicrovms.auth

import aws.smithy.kotlin.runtime.auth.AuthSchemeProvider

/**
 * Chooses the auth scheme options for each Lambda Microvms operation, in order of preference.
 */
public interface LambdaMicrovmsAuthSchemeProvider : AuthSchemeProvider<LambdaMicrovmsAuthSchemeParameters>
