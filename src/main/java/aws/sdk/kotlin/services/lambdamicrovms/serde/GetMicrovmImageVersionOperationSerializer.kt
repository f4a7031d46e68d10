/*
 * Builds the GET request for one version of a microVM image. The path segments come in this order:
 * a fixed leading segment, "microvm-images", imageIdentifier, "versions", imageVersion. Nothing
 * else is set on the request.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageVersionRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class GetMicrovmImageVersionOperationSerializer : HttpSerializer.NonStreaming<GetMicrovmImageVersionRequest> {
    override fun serialize(context: ExecutionContext, input: GetMicrovmImageVersionRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.GET
        url {
            // Labels are checked in order, so when both are null the imageIdentifier message is
            // the one thrown. Label values are percent-encoded, so a version "1 0" becomes
            // "1%200".
            path.encodedSegments { add(PercentEncoding.Path.encode("2025-09-09")); add(PercentEncoding.Path.encode("microvm-images")); add(PercentEncoding.SmithyLabel.encode(requireNotNull(input.imageIdentifier) { "imageIdentifier is bound to the URI and must not be null" })); add(PercentEncoding.Path.encode("versions")); add(PercentEncoding.SmithyLabel.encode(requireNotNull(input.imageVersion) { "imageVersion is bound to the URI and must not be null" })) }
        }
    }
}
