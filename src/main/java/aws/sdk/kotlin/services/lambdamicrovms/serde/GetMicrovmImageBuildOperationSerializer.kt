/*
 * Builds the HTTP GET request that fetches one image build. It sets no body or headers, only a
 * path of fixed segments interleaved with three values from the request, after checking that all
 * three are present.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageBuildRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class GetMicrovmImageBuildOperationSerializer : HttpSerializer.NonStreaming<GetMicrovmImageBuildRequest> {
    override fun serialize(context: ExecutionContext, input: GetMicrovmImageBuildRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            // Each require throws IllegalArgumentException before any segment is added, so a
            // request missing imageIdentifier, imageVersion or buildId never yields a partial URL.
            require(input.imageIdentifier != null) { "imageIdentifier is bound to the URI and must not be null" }
            require(input.imageVersion != null) { "imageVersion is bound to the URI and must not be null" }
            require(input.buildId != null) { "buildId is bound to the URI and must not be null" }
            path.encodedSegments {
                add(PercentEncoding.Path.encode("2025-09-09"))
                add(PercentEncoding.Path.encode("microvm-images"))
                // Bound values use label encoding instead of plain path encoding, so reserved
                // characters such as a slash stay percent-encoded inside this one segment.
                add(PercentEncoding.SmithyLabel.encode(input.imageIdentifier))
                add(PercentEncoding.Path.encode("versions"))
                add(PercentEncoding.SmithyLabel.encode(input.imageVersion))
                add(PercentEncoding.Path.encode("builds"))
                add(PercentEncoding.SmithyLabel.encode(input.buildId))
            }
        }
        return builder
    }
}
