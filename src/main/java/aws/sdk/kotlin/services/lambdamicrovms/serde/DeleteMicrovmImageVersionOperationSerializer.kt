/*
 * Builds the DELETE request for one image version, with no body. The path has five segments, and
 * the image identifier and the version are placed between fixed segments.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.DeleteMicrovmImageVersionRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class DeleteMicrovmImageVersionOperationSerializer : HttpSerializer.NonStreaming<DeleteMicrovmImageVersionRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteMicrovmImageVersionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        builder.url {
            path {
                // Both checks run before any segment is added, so a null identifier or version
                // throws IllegalArgumentException and no path is built.
                requireNotNull(input.imageIdentifier) { "imageIdentifier is bound to the URI and must not be null" }
                requireNotNull(input.imageVersion) { "imageVersion is bound to the URI and must not be null" }
                encodedSegments {
                    add(PercentEncoding.Path.encode("2025-09-09"))
                    add(PercentEncoding.Path.encode("microvm-images"))
                    // Label encoding is used only for the two request values. For identifier "img"
                    // and version "1", the path is /2025-09-09/microvm-images/img/versions/1.
                    add(PercentEncoding.SmithyLabel.encode(input.imageIdentifier))
                    add(PercentEncoding.Path.encode("versions"))
                    add(PercentEncoding.SmithyLabel.encode(input.imageVersion))
                }
            }
        }
        return builder
    }
}
