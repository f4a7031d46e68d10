package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.CreateMicrovmImageRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateMicrovmImageOperationSerializer : HttpSerializer.NonStreaming<CreateMicrovmImageRequest> {
    override fun serialize(context: ExecutionContext, input: CreateMicrovmImageRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        // This path has no labels, so it is set already encoded with no per-segment escaping.
        builder.url.path.encoded = "/2025-09-09/microvm-images"

        val payload = serializeCreateMicrovmImageOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)

        // The JSON content type is added only for a non-empty body. It never replaces a caller-set
        // header.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}
