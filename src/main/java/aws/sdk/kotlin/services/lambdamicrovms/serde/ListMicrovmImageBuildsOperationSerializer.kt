package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.ListMicrovmImageBuildsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class ListMicrovmImageBuildsOperationSerializer : HttpSerializer.NonStreaming<ListMicrovmImageBuildsRequest> {
    override fun serialize(context: ExecutionContext, input: ListMicrovmImageBuildsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // The request has no body. Filters and paging go in the query string.
        builder.method = HttpMethod.GET

        builder.url {
            // Both URI labels are required; a null fails with IllegalArgumentException before any
            // request exists.
            require(input.imageIdentifier != null) { "imageIdentifier is bound to the URI and must not be null" }
            require(input.imageVersion != null) { "imageVersion is bound to the URI and must not be null" }
            // This builds the path /2025-09-09/microvm-images/{imageIdentifier}/versions/{imageVersion}/builds.
            path.encodedSegments {
                add(PercentEncoding.Path.encode("2025-09-09"))
                add(PercentEncoding.Path.encode("microvm-images"))
                add(PercentEncoding.SmithyLabel.encode(input.imageIdentifier))
                add(PercentEncoding.Path.encode("versions"))
                add(PercentEncoding.SmithyLabel.encode(input.imageVersion))
                add(PercentEncoding.Path.encode("builds"))
            }
            // Only members that are set become query parameters.
            parameters.decodedParameters(PercentEncoding.SmithyLabel) {
                // Enum values are sent as their wire strings, e.g. ARM_64.
                if (input.architecture != null) add("architecture", input.architecture.value)
                if (input.chipset != null) add("chipset", input.chipset.value)
                if (input.chipsetGeneration != null) add("chipsetGeneration", input.chipsetGeneration)
                if (input.maxResults != null) add("maxResults", "${input.maxResults}")
                if (input.nextToken != null) add("nextToken", input.nextToken)
            }
        }
        return builder
    }
}
