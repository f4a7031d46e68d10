package aws.sdk.kotlin.services.lambdamicrovms

import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.services.lambdamicrovms.model.Architecture
import aws.sdk.kotlin.services.lambdamicrovms.model.CreateMicrovmImageResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.CpuConfiguration
import aws.smithy.kotlin.runtime.client.ProtocolRequestInterceptorContext
import aws.smithy.kotlin.runtime.client.ProtocolResponseInterceptorContext
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.interceptors.HttpInterceptor
import aws.smithy.kotlin.runtime.http.request.HttpRequest
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.net.url.Url
import kotlinx.coroutines.runBlocking
import standin.StandInService
import java.util.concurrent.atomic.AtomicInteger

/** One stand-in service for the whole test run, started in-process on a free port of 127.0.0.1. */
val standIn: StandInService by lazy { StandInService(0).start() }

private val names = AtomicInteger()

/** A name no other test uses, so tests share the stand-in without seeing each other's images. */
fun uniqueName(prefix: String): String = "$prefix-${names.incrementAndGet()}"

/** Builds the client as a caller does: region, static credentials and the stand-in's endpoint URL. */
fun newClient(configure: LambdaMicrovmsClient.Config.Builder.() -> Unit = {}): LambdaMicrovmsClient = LambdaMicrovmsClient {
    region = "us-east-1"
    endpointUrl = Url.parse(standIn.endpointUrl())
    credentialsProvider = StaticCredentialsProvider {
        accessKeyId = "AKID"
        secretAccessKey = "SECRET"
    }
    configure()
}

/** Keeps the requests the client puts on the wire. */
class RecordingInterceptor : HttpInterceptor {
    val requests = mutableListOf<HttpRequest>()
    override fun readBeforeTransmit(context: ProtocolRequestInterceptorContext<Any, HttpRequest>) {
        requests += context.protocolRequest
    }
}

/** Replaces every reply, before deserialization, by one with [status], [headers] and [body]. */
fun replyingWith(status: HttpStatusCode, headers: Headers, body: String?): HttpInterceptor = object : HttpInterceptor {
    override suspend fun modifyBeforeDeserialization(context: ProtocolResponseInterceptorContext<Any, HttpRequest, HttpResponse>): HttpResponse =
        HttpResponse(status, headers, body?.let { HttpBody.fromBytes(it.encodeToByteArray()) } ?: HttpBody.Empty)
}

/** Runs [block] with a fresh client and closes it afterwards. */
fun withClient(block: suspend (LambdaMicrovmsClient) -> Unit): Unit = runBlocking { newClient().use { block(it) } }

/** Creates an image with one ARM_64 CPU configuration, for tests that need one to exist. */
suspend fun LambdaMicrovmsClient.createTestImage(prefix: String): CreateMicrovmImageResponse = createMicrovmImage {
    name = uniqueName(prefix)
    baseImageArn = "arn:aws:lambda:us-east-1:aws:microvm-image:al2023-minimal"
    buildRoleArn = "arn:aws:iam::123456789012:role/build"
    cpuConfigurations = listOf(CpuConfiguration { architecture = Architecture.Arm64 })
}
