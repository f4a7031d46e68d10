/*
 * Turns a CreateMicrovmShellAuthTokenRequest into a POST request. The required microvmIdentifier
 * fills one path label, and a separate body function writes expirationInMinutes as JSON and
 * returns the bytes. serialize wraps those bytes as the request body and then adds a JSON content
 * type.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.CreateMicrovmShellAuthTokenRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class CreateMicrovmShellAuthTokenOperationSerializer : HttpSerializer.NonStreaming<CreateMicrovmShellAuthTokenRequest> {
    override fun serialize(context: ExecutionContext, input: CreateMicrovmShellAuthTokenRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        // The identifier has no valid place to go when null, so this fails before any path
        // segment is built.
        require(input.microvmIdentifier != null) { "microvmIdentifier is bound to the URI and must not be null" }
        // This builds the path /2025-09-09/microvms/{microvmIdentifier}/shell-auth-token.
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("2025-09-09"))
            add(PercentEncoding.Path.encode("microvms"))
            // SmithyLabel encoding is applied to the caller's identifier, so reserved characters
            // in it are escaped instead of being read as path structure; the fixed segments use
            // Path encoding.
            add(PercentEncoding.SmithyLabel.encode(input.microvmIdentifier))
            add(PercentEncoding.Path.encode("shell-auth-token"))
        }

        val payload = serializeCreateMicrovmShellAuthTokenOperationBody(context, input)
        // The struct is always written, at least as {}, so this body always carries bytes, and the
        // Content-Type check below sees a non-empty body.
        builder.body = HttpBody.fromBytes(payload)

        // The content type is added only when a body exists, and never overrides one already set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

/**
 * Makes its own JsonSerializer, unlike the document serializers that write into one passed to
 * them, and hands back finished bytes for serialize to wrap.
 */
internal fun serializeCreateMicrovmShellAuthTokenOperationBody(context: ExecutionContext, input: CreateMicrovmShellAuthTokenRequest): ByteArray {
    val serializer = JsonSerializer()
    val EXPIRATIONINMINUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("expirationInMinutes"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EXPIRATIONINMINUTES_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null value is omitted, so a request without it sends {}.
        input.expirationInMinutes?.let { field(EXPIRATIONINMINUTES_DESCRIPTOR, it) }
    }
    // This is read only after serializeStruct has closed the object, so the bytes hold a complete
    // JSON object.
    return serializer.toByteArray()
}
