/*
 * Checks how a client is set up: settings given in the builder or read from system properties
 * through fromEnvironment, the SigV4 Authorization header on a sent request, and how the endpoint
 * provider picks between a configured URL, a host built from the region, and an error when it has
 * neither.
 */
package aws.sdk.kotlin.services.lambdamicrovms

import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.services.lambdamicrovms.endpoints.DefaultLambdaMicrovmsEndpointProvider
import aws.sdk.kotlin.services.lambdamicrovms.endpoints.LambdaMicrovmsEndpointParameters
import aws.smithy.kotlin.runtime.client.endpoints.EndpointProviderException
import aws.smithy.kotlin.runtime.net.url.Url
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue

class ClientTest {
    @Test
    fun `a built client signs its calls with SigV4 for lambda and sends them to the endpoint URL`(): Unit = runBlocking {
        // Each recorded request already has its Authorization header, so requests are captured
        // after signing.
        val seen = RecordingInterceptor()
        LambdaMicrovmsClient {
            region = "eu-west-1"
            endpointUrl = Url.parse(standIn.endpointUrl())
            credentialsProvider = StaticCredentialsProvider { accessKeyId = "AKID"; secretAccessKey = "SECRET" }
            interceptors += seen
        }.use { client ->
            client.listMicrovms { }
            // single() also fails the test if listMicrovms sent more than one request, as a retry
            // would.
            val request = seen.requests.single()
            assertEquals(standIn.port, request.url.port)
            assertEquals("/2025-09-09/microvms", request.url.path.toString())
            val authorization = request.headers["Authorization"]!!
            // A SigV4 credential scope is key/date/region/service/aws4_request. Checking the
            // prefix and the tail separately leaves the date free, and the tail shows that the
            // signing name is lambda.
            assertTrue(authorization.startsWith("AWS4-HMAC-SHA256 Credential=AKID/"), authorization)
            assertTrue("/eu-west-1/lambda/aws4_request" in authorization, authorization)
        }
    }

    @Test
    fun `fromEnvironment takes region, credentials and endpoint URL from the environment`(): Unit = runBlocking {
        val settings = mapOf(
            "aws.region" to "us-west-2",
            "aws.accessKeyId" to "ENVKEY",
            "aws.secretAccessKey" to "ENVSECRET",
            "aws.endpointUrl" to standIn.endpointUrl(),
        )
        // fromEnvironment reads these JVM system properties, so the test can configure it without
        // changing real environment variables.
        settings.forEach { (k, v) -> System.setProperty(k, v) }
        try {
            LambdaMicrovmsClient.fromEnvironment { }.use { client ->
                assertEquals("us-west-2", client.config.region)
                assertEquals(standIn.endpointUrl(), client.config.endpointUrl.toString())
                client.listManagedMicrovmImages { }
            }
        } finally {
            // The properties are cleared in finally, so a failed assertion cannot leak region,
            // keys or endpoint into later tests in the same JVM.
            settings.keys.forEach { System.clearProperty(it) }
        }
    }

    @Test
    fun `the endpoint is the endpoint URL, else derived from the region, else an error`(): Unit = runBlocking {
        val provider = DefaultLambdaMicrovmsEndpointProvider()
        // A set endpoint wins over the region: the URI comes back unchanged even though a region
        // is also given.
        val configured = provider.resolveEndpoint(LambdaMicrovmsEndpointParameters { region = "us-east-1"; endpoint = "http://127.0.0.1:1" })
        assertEquals("http://127.0.0.1:1", configured.uri.toString())
        // With only a region, the URI is https with a host made of the service prefix, the region
        // and amazonaws.com.
        val derived = provider.resolveEndpoint(LambdaMicrovmsEndpointParameters { region = "eu-west-1" })
        assertEquals("https://lambda-microvms.eu-west-1.amazonaws.com", derived.uri.toString())

        // Neither a region nor an endpoint URL is set. Construction still succeeds, and the
        // failure comes at call time as EndpointProviderException.
        LambdaMicrovmsClient {
            credentialsProvider = StaticCredentialsProvider { accessKeyId = "AKID"; secretAccessKey = "SECRET" }
        }.use { client ->
            val ex = assertFailsWith<EndpointProviderException> { client.getMicrovm { microvmIdentifier = "mvm-1" } }
            assertTrue("region or an endpoint URL" in ex.message!!, ex.message)
        }
    }
}
