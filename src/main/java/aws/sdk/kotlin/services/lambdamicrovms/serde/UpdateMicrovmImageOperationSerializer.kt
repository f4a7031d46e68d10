package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.UpdateMicrovmImageRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * Builds the PUT request that replaces a microVM image; the URI is
 * /2025-09-09/microvm-images/{imageIdentifier}.
 */
class UpdateMicrovmImageOperationSerializer : HttpSerializer.NonStreaming<UpdateMicrovmImageRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateMicrovmImageRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT
        builder.url {
            // A null identifier throws here, before any body is serialized, because the path
            // segment has no fallback value.
            require(input.imageIdentifier != null) { "imageIdentifier is bound to the URI and must not be null" }
            path.encodedSegments {
                add(PercentEncoding.Path.encode("2025-09-09"))
                add(PercentEncoding.Path.encode("microvm-images"))
                // Label encoding keeps the identifier a single path segment.
                add(PercentEncoding.SmithyLabel.encode(input.imageIdentifier))
            }
        }
        val payload = serializeUpdateMicrovmImageOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)

        // default Content-Type
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}
