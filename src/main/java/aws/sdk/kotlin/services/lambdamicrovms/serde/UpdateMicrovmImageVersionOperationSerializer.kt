/*
 * Builds the HTTP PATCH request that updates one version of a microVM image. serialize requires
 * imageIdentifier and imageVersion, places both as label-encoded path segments around a fixed
 * "versions" segment, and takes its body from serializeUpdateMicrovmImageVersionOperationBody.
 * That body carries only the status member.
 */
@file:JvmName("UpdateMicrovmImageVersionOperationSerializerKt")

package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.UpdateMicrovmImageVersionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class UpdateMicrovmImageVersionOperationSerializer : HttpSerializer.NonStreaming<UpdateMicrovmImageVersionRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateMicrovmImageVersionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        builder.url {
            // Both checks run before any segment is added, so either value being null throws
            // IllegalArgumentException and no path is built.
            require(input.imageIdentifier != null) { "imageIdentifier is bound to the URI and must not be null" }
            require(input.imageVersion != null) { "imageVersion is bound to the URI and must not be null" }
            // For identifier "img" and version "3", the path ends in
            // /microvm-images/img/versions/3 after the first fixed segment.
            path.encodedSegments {
                add(PercentEncoding.Path.encode("2025-09-09"))
                add(PercentEncoding.Path.encode("microvm-images"))
                add(PercentEncoding.SmithyLabel.encode(input.imageIdentifier))
                add(PercentEncoding.Path.encode("versions"))
                add(PercentEncoding.SmithyLabel.encode(input.imageVersion))
            }
        }
        val payload = serializeUpdateMicrovmImageVersionOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)

        // default Content-Type
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}

/**
 * When status is null, nothing is written inside the struct and the body is an empty JSON object.
 * That body is still not HttpBody.Empty, so the Content-Type header is still set.
 */
internal fun serializeUpdateMicrovmImageVersionOperationBody(context: ExecutionContext, input: UpdateMicrovmImageVersionRequest): ByteArray {
    val serializer = JsonSerializer()
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(STATUS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The enum is sent as its value string.
        input.status?.let { field(STATUS_DESCRIPTOR, it.value) }
    }
    return serializer.toByteArray()
}
