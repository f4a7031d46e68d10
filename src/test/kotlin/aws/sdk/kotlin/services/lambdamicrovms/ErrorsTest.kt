/*
 * Checks that error replies become the matching LambdaMicrovmsException subclass, with the error
 * code in sdkErrorMetadata and the parsed message kept. One test provokes failures through
 * ordinary calls made with withClient. The others use clientAnswering to force a status, an
 * X-Amzn-Errortype header and an optional JSON body onto any call, then compare the class, code
 * and message. A code outside the modeled set must fall back to the base exception.
 */
package aws.sdk.kotlin.services.lambdamicrovms

import aws.sdk.kotlin.services.lambdamicrovms.model.AccessDeniedException
import aws.sdk.kotlin.services.lambdamicrovms.model.ConflictException
import aws.sdk.kotlin.services.lambdamicrovms.model.InsufficientCapacityException
import aws.sdk.kotlin.services.lambdamicrovms.model.InternalServerException
import aws.sdk.kotlin.services.lambdamicrovms.model.InvalidParameterValueException
import aws.sdk.kotlin.services.lambdamicrovms.model.LambdaMicrovmsException
import aws.sdk.kotlin.services.lambdamicrovms.model.ResourceConflictException
import aws.sdk.kotlin.services.lambdamicrovms.model.ResourceNotFoundException
import aws.sdk.kotlin.services.lambdamicrovms.model.ServiceException
import aws.sdk.kotlin.services.lambdamicrovms.model.ServiceQuotaExceededException
import aws.sdk.kotlin.services.lambdamicrovms.model.ThrottlingException
import aws.sdk.kotlin.services.lambdamicrovms.model.ValidationException
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import kotlinx.coroutines.runBlocking
import kotlin.reflect.KClass
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class ErrorsTest {
    /** A client whose every reply is replaced, before deserialization, by this error reply. */
    private fun clientAnswering(status: Int, code: String, body: String?) = newClient {
        // Only one attempt is made, so retryable statuses such as 429, 500 and 503 fail at once
        // instead of being retried against the same forced reply.
        retryStrategy { maxAttempts = 1 }
        interceptors += replyingWith(HttpStatusCode.fromValue(status), Headers { append("X-Amzn-Errortype", code) }, body)
    }

    private fun assertError(expected: KClass<out LambdaMicrovmsException>, code: String, message: String?, call: suspend () -> Unit) {
        // runBlocking sits inside assertFailsWith because call suspends while assertError does
        // not.
        val ex = assertFailsWith<LambdaMicrovmsException> { runBlocking { call() } }
        // The class must match exactly. The unknown-code case therefore fails if any subclass is
        // thrown, which an is-check against LambdaMicrovmsException would let through.
        assertEquals(expected, ex::class)
        assertEquals(code, ex.sdkErrorMetadata.errorCode)
        assertEquals(message, ex.message)
    }

    @Test
    fun `the stand-in's errors arrive as not found, validation and conflict exceptions`() = withClient { client ->
        val missing = assertFailsWith<ResourceNotFoundException> { client.getMicrovm { microvmIdentifier = "mvm-missing" } }
        assertEquals("ResourceNotFoundException", missing.sdkErrorMetadata.errorCode)
        // The message is lowercased first, so only its wording is fixed, not its capitalisation.
        assertEquals("microvm 'mvm-missing' does not exist", missing.message.lowercase())

        val invalid = assertFailsWith<ValidationException> { client.createMicrovmImage { description = "no name" } }
        assertEquals("ValidationException", invalid.sdkErrorMetadata.errorCode)

        val image = client.createTestImage("errors")
        val running = client.runMicrovm { imageIdentifier = image.imageArn }
        // Resuming a microvm that was just started must be refused with ConflictException.
        val conflict = assertFailsWith<ConflictException> { client.resumeMicrovm { microvmIdentifier = running.microvmId } }
        assertEquals("ConflictException", conflict.sdkErrorMetadata.errorCode)
    }

    @Test
    fun `each error code becomes its exception with message and code, an unknown code the base exception`() {
        // Each case's simple class name is also its error code. For example, ThrottlingException
        // with 429 sends the header ThrottlingException and the body message "from
        // ThrottlingException", then expects both back.
        val cases: List<Triple<KClass<out LambdaMicrovmsException>, Int, suspend LambdaMicrovmsClient.() -> Unit>> = listOf(
            Triple(ThrottlingException::class, 429) { suspendMicrovm { microvmIdentifier = "mvm-1" } },
            Triple(AccessDeniedException::class, 403) { getMicrovm { microvmIdentifier = "mvm-1" } },
            Triple(InternalServerException::class, 500) { listMicrovms { } },
            Triple(ServiceQuotaExceededException::class, 402) { createMicrovmImage { name = "quota" } },
            Triple(InsufficientCapacityException::class, 503) { runMicrovm { imageIdentifier = "image" } },
            Triple(InvalidParameterValueException::class, 400) { tagResource { resource = "arn"; tags = mapOf("a" to "b") } },
            Triple(ResourceConflictException::class, 409) { untagResource { resource = "arn"; tagKeys = listOf("a") } },
            Triple(ServiceException::class, 500) { listTags { resource = "arn" } },
        )
        for ((type, status, call) in cases) {
            val code = type.simpleName!!
            clientAnswering(status, code, """{"message":"from $code"}""").use { client ->
                assertError(type, code, "from $code") { client.call() }
            }
        }
        // An unmodeled code still keeps its code in metadata and its parsed message on the base
        // exception.
        clientAnswering(418, "TeapotException", """{"message":"short and stout"}""").use { client ->
            assertError(LambdaMicrovmsException::class, "TeapotException", "short and stout") { client.getMicrovmImage { imageIdentifier = "image" } }
        }
    }

    @Test
    fun `an error reply with an empty body still becomes its modeled exception`() {
        // A null body gives no message to parse, yet the header alone still selects
        // ConflictException and puts its code in metadata.
        clientAnswering(409, "ConflictException", null).use { client ->
            val ex = assertFailsWith<ConflictException> { runBlocking { client.runMicrovm { imageIdentifier = "image" } } }
            assertEquals("ConflictException", ex.sdkErrorMetadata.errorCode)
        }
    }
}
