package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.ListManagedMicrovmImageVersionsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class ListManagedMicrovmImageVersionsOperationSerializer : HttpSerializer.NonStreaming<ListManagedMicrovmImageVersionsRequest> {
    override fun serialize(context: ExecutionContext, input: ListManagedMicrovmImageVersionsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // The request has no body. Paging goes in the query string.
        builder.method = HttpMethod.GET

        builder.url {
            // The URI label is required; a null fails with IllegalArgumentException before any
            // request exists.
            require(input.imageIdentifier != null) { "imageIdentifier is bound to the URI and must not be null" }
            // This builds the path /2025-09-09/managed-microvm-images/{imageIdentifier}/versions.
            path.encodedSegments {
                add(PercentEncoding.Path.encode("2025-09-09"))
                add(PercentEncoding.Path.encode("managed-microvm-images"))
                add(PercentEncoding.SmithyLabel.encode(input.imageIdentifier))
                add(PercentEncoding.Path.encode("versions"))
            }
            // Only members that are set become query parameters.
            parameters.decodedParameters(PercentEncoding.SmithyLabel) {
                if (input.maxResults != null) add("maxResults", "${input.maxResults}")
                if (input.nextToken != null) add("nextToken", input.nextToken)
            }
        }
        return builder
    }
}
