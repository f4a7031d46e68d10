package aws.sdk.kotlin.services.lambdamicrovms.auth

import aws.smithy.kotlin.runtime.auth.AuthOption
import aws.smithy.kotlin.runtime.http.auth.sigV4

/**
 * The default auth scheme provider: every operation is signed with SigV4.
 */
public class DefaultLambdaMicrovmsAuthSchemeProvider : LambdaMicrovmsAuthSchemeProvider {
    override suspend fun resolveAuthScheme(params: LambdaMicrovmsAuthSchemeParameters): List<AuthOption> = listOf(sigV4())
}
