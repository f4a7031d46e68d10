/*
 * Builds the HTTP request for deleting an image: a DELETE with no body, whose path has three
 * segments, two fixed and the image identifier last.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.DeleteMicrovmImageRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class DeleteMicrovmImageOperationSerializer : HttpSerializer.NonStreaming<DeleteMicrovmImageRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteMicrovmImageRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        builder.url {
            path {
                // Fails with IllegalArgumentException before any segment is added when
                // imageIdentifier is null.
                requireNotNull(input.imageIdentifier) { "imageIdentifier is bound to the URI and must not be null" }
                encodedSegments {
                    add(PercentEncoding.Path.encode("2025-09-09"))
                    add(PercentEncoding.Path.encode("microvm-images"))
                    // Only the identifier uses label encoding, so reserved characters in it are
                    // escaped. For example, identifier "my image" gives the path
                    // /2025-09-09/microvm-images/my%20image.
                    add(PercentEncoding.SmithyLabel.encode(input.imageIdentifier))
                }
            }
        }
        return builder
    }
}
