/*
 * Builds the GET request that fetches one microVM image. The URL path is a fixed leading segment,
 * then "microvm-images", then the request's imageIdentifier. No body, query or headers are set, so
 * the identifier travels only in the path.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class GetMicrovmImageOperationSerializer : HttpSerializer.NonStreaming<GetMicrovmImageRequest> {
    override fun serialize(context: ExecutionContext, input: GetMicrovmImageRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.GET
        url {
            // A null imageIdentifier throws IllegalArgumentException before any request exists. A
            // value such as "a b" is label-encoded to "a%20b".
            path.encodedSegments { add(PercentEncoding.Path.encode("2025-09-09")); add(PercentEncoding.Path.encode("microvm-images")); add(PercentEncoding.SmithyLabel.encode(requireNotNull(input.imageIdentifier) { "imageIdentifier is bound to the URI and must not be null" })) }
        }
    }
}
