package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.ListTagsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class ListTagsOperationSerializer : HttpSerializer.NonStreaming<ListTagsRequest> {
    override fun serialize(context: ExecutionContext, input: ListTagsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // The request has no body. The resource is addressed only by method and path.
        builder.method = HttpMethod.GET

        require(input.resource != null) { "resource is bound to the URI and must not be null" }
        // This builds the path /2025-09-09/tags/{resource}. Label encoding escapes the '/' and ':'
        // of an ARN, so the whole ARN stays one segment.
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("2025-09-09"))
            add(PercentEncoding.Path.encode("tags"))
            add(PercentEncoding.SmithyLabel.encode(input.resource))
        }
        return builder
    }
}
