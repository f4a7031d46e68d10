/*
 * Builds the HTTP POST request that asks for an auth token for one microvm. serialize checks that
 * the identifier is present and places it, label-encoded, between fixed path segments. It then
 * calls serializeCreateMicrovmAuthTokenOperationBody for a JSON body holding the optional port
 * list and expiration. It sets Content-Type last, once the body is known.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.CreateMicrovmAuthTokenRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class CreateMicrovmAuthTokenOperationSerializer : HttpSerializer.NonStreaming<CreateMicrovmAuthTokenRequest> {
    override fun serialize(context: ExecutionContext, input: CreateMicrovmAuthTokenRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        // The check runs before any path segment is added, so a null identifier throws
        // IllegalArgumentException and no request is built.
        require(input.microvmIdentifier != null) { "microvmIdentifier is bound to the URI and must not be null" }
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("2025-09-09"))
            add(PercentEncoding.Path.encode("microvms"))
            // Only this caller-supplied segment uses label encoding; the fixed segments around it
            // use plain path encoding.
            add(PercentEncoding.SmithyLabel.encode(input.microvmIdentifier))
            add(PercentEncoding.Path.encode("auth-token"))
        }

        val payload = serializeCreateMicrovmAuthTokenOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)

        // setMissing keeps any Content-Type already on the builder, and the header is added only
        // when the body is not the Empty variant.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

/**
 * Each call builds its own descriptors and returns the bytes of one JSON object; a null field
 * omits its key, so a request with neither field set yields an object with no members.
 */
internal fun serializeCreateMicrovmAuthTokenOperationBody(context: ExecutionContext, input: CreateMicrovmAuthTokenRequest): ByteArray {
    val serializer = JsonSerializer()
    val ALLOWEDPORTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("allowedPorts"))
    val EXPIRATIONINMINUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("expirationInMinutes"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ALLOWEDPORTS_DESCRIPTOR)
        field(EXPIRATIONINMINUTES_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        if (input.allowedPorts != null) {
            listField(ALLOWEDPORTS_DESCRIPTOR) {
                // An empty list still writes the key with an empty array, unlike null, which omits
                // the key.
                for (el0 in input.allowedPorts) {
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializePortSpecificationDocument))
                }
            }
        }
        // Only null is skipped, so an expiration of 0 is still written.
        input.expirationInMinutes?.let { field(EXPIRATIONINMINUTES_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
