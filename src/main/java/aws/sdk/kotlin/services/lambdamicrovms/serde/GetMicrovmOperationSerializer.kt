/*
 * Builds the GET request that fetches one microvm: serialize makes a new builder, sets the method
 * and writes a three-segment path ending in the request's identifier; no body or headers are set.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

public class GetMicrovmOperationSerializer : HttpSerializer.NonStreaming<GetMicrovmRequest> {
    override fun serialize(context: ExecutionContext, input: GetMicrovmRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.GET
        builder.url {
            // The identifier fills the only path label, so it is checked first to fail with a
            // clear message.
            requireNotNull(input.microvmIdentifier) { "microvmIdentifier is bound to the URI and must not be null" }
            // Segments are added in order: the fixed version segment, then "microvms", then the
            // identifier; an identifier "abc" gives the path version/microvms/abc.
            path.encodedSegments {
                add(PercentEncoding.Path.encode("2025-09-09"))
                add(PercentEncoding.Path.encode("microvms"))
                // The identifier uses label encoding, unlike the two fixed segments.
                add(PercentEncoding.SmithyLabel.encode(input.microvmIdentifier))
            }
        }

        return builder
    }
}
