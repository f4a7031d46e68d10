/*
 * Checks rules the client applies around the operations: a null path label is rejected before any
 * request is sent; paging with maxResults and nextToken covers every item exactly once; union and
 * enum members round-trip, and an enum value the model lacks becomes SdkUnknown; and an
 * idempotency token is filled in when the caller gives none. RecordingInterceptor and replyingWith
 * let these tests see the outgoing requests or replace the service's reply.
 */
package aws.sdk.kotlin.services.lambdamicrovms

import aws.sdk.kotlin.services.lambdamicrovms.model.CloudWatchLogging
import aws.sdk.kotlin.services.lambdamicrovms.model.CodeArtifact
import aws.sdk.kotlin.services.lambdamicrovms.model.Logging
import aws.sdk.kotlin.services.lambdamicrovms.model.LoggingDisabled
import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmState
import aws.smithy.kotlin.runtime.client.IdempotencyTokenProvider
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertTrue

class RulesTest {
    @Test
    fun `a path label left null fails on the caller's side before anything is sent`() {
        val seen = RecordingInterceptor()
        newClient { interceptors += seen }.use { client ->
            val ex = assertFailsWith<IllegalArgumentException> { runBlocking { client.getMicrovm { } } }
            // The check on the required label throws, so the interceptor never sees a transmitted
            // request and its list stays empty.
            assertEquals("microvmIdentifier is bound to the URI and must not be null", ex.message)
        }
        assertTrue(seen.requests.isEmpty())
    }

    @Test
    fun `a list read in pages of maxResults returns every item once`() = withClient { client ->
        val prefix = uniqueName("paged")
        // Five images with maxResults 2 give pages at offsets 0, 2 and 4 holding 2, 2 and 1 items;
        // after the last the end equals the size, so no token follows and the loop stops at three
        // pages.
        val created = (1..5).map { client.createMicrovmImage { name = "$prefix-$it" }.name }
        val seen = mutableListOf<String>()
        var token: String? = null
        var pages = 0
        do {
            val page = client.listMicrovmImages { nameFilter = prefix; maxResults = 2; nextToken = token }
            assertTrue(page.items.size <= 2)
            seen += page.items.map { it.name }
            token = page.nextToken
            pages++
        } while (token != null)
        assertEquals(3, pages)
        // Sorted on both sides so the check does not depend on page order.
        assertEquals(created.sorted(), seen.sorted())
    }

    @Test
    fun `unions and enums round-trip, and an unknown enum value becomes SdkUnknown`() = withClient { client ->
        val cloudWatch = Logging.CloudWatch(CloudWatchLogging { logGroup = "group"; logStream = "stream" })
        val created = client.createMicrovmImage {
            name = uniqueName("unions")
            codeArtifact = CodeArtifact.Uri("s3://bucket/app.zip")
            logging = cloudWatch
        }
        assertEquals(CodeArtifact.Uri("s3://bucket/app.zip"), created.codeArtifact)
        assertEquals(cloudWatch, created.logging)
        val disabled = Logging.Disabled(LoggingDisabled { })
        assertEquals(disabled, client.updateMicrovmImage { imageIdentifier = created.imageArn; logging = disabled }.logging)

        // HIBERNATING is not a MicrovmState member; the client should keep it as SdkUnknown rather
        // than fail.
        val body = """{"microvmId":"mvm-x","endpoint":"e","imageArn":"a","imageVersion":"1","maximumDurationInSeconds":60,"startedAt":1,"state":"HIBERNATING"}"""
        val unknownState = replyingWith(HttpStatusCode.OK, Headers.Empty, body)
        // replyingWith replaces whatever StandInService answered for mvm-x before deserialization,
        // so only this body is parsed.
        newClient { interceptors += unknownState }.use {
            assertEquals(MicrovmState.SdkUnknown("HIBERNATING"), it.getMicrovm { microvmIdentifier = "mvm-x" }.state)
        }
    }

    @Test
    fun `CreateMicrovmImage and RunMicrovm send a clientToken when the caller gives none`() {
        val seen = RecordingInterceptor()
        newClient {
            interceptors += seen
            // A fixed provider makes the generated token recognizable in the recorded bodies.
            idempotencyTokenProvider = IdempotencyTokenProvider { "token-from-provider" }
        }.use { client ->
            runBlocking {
                val image = client.createTestImage("tokens")
                client.runMicrovm { imageIdentifier = image.imageArn }
                client.runMicrovm { imageIdentifier = image.imageArn; clientToken = "caller-token" }
            }
        }
        // Bodies in call order: create image, run without a token, run with the caller's token.
        val bodies = seen.requests.map { (it.body as HttpBody.Bytes).bytes().decodeToString() }
        assertTrue(""""clientToken":"token-from-provider"""" in bodies[0], bodies[0])
        assertTrue(""""clientToken":"token-from-provider"""" in bodies[1], bodies[1])
        // A token the caller sets is sent as given instead of the provider's.
        assertTrue(""""clientToken":"caller-token"""" in bodies[2], bodies[2])
    }
}
