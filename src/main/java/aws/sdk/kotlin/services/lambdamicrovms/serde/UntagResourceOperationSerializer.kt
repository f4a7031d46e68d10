package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.UntagResourceRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class UntagResourceOperationSerializer : HttpSerializer.NonStreaming<UntagResourceRequest> {
    override fun serialize(context: ExecutionContext, input: UntagResourceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // The request has no body. The keys to remove go in the query string.
        builder.method = HttpMethod.DELETE

        builder.url {
            require(input.resource != null) { "resource is bound to the URI and must not be null" }
            // This builds the path /2025-09-09/tags/{resource}. Label encoding escapes the '/' and
            // ':' of an ARN, so the whole ARN stays one segment.
            path.encodedSegments {
                add(PercentEncoding.Path.encode("2025-09-09"))
                add(PercentEncoding.Path.encode("tags"))
                add(PercentEncoding.SmithyLabel.encode(input.resource))
            }
            // Each key becomes its own tagKeys parameter, e.g. ?tagKeys=a&tagKeys=b.
            parameters.decodedParameters(PercentEncoding.SmithyLabel) {
                if (input.tagKeys != null) addAll("tagKeys", input.tagKeys)
            }
        }
        return builder
    }
}
