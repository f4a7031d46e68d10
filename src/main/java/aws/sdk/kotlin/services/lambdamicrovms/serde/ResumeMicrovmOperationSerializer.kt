/*
 * Builds the HTTP request for resuming a microVM: a POST whose path names the microVM and an
 * action segment. It sets no query parameters or headers, and no body.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.ResumeMicrovmRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class ResumeMicrovmOperationSerializer : HttpSerializer.NonStreaming<ResumeMicrovmRequest> {
    override fun serialize(context: ExecutionContext, input: ResumeMicrovmRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        // A null identifier throws IllegalArgumentException before any path segment is added.
        require(input.microvmIdentifier != null) { "microvmIdentifier is bound to the URI and must not be null" }
        // This builds the path /2025-09-09/microvms/{microvmIdentifier}/resume.
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("2025-09-09"))
            add(PercentEncoding.Path.encode("microvms"))
            // Label encoding escapes reserved characters such as '/', so the identifier stays one
            // path segment.
            add(PercentEncoding.SmithyLabel.encode(input.microvmIdentifier))
            add(PercentEncoding.Path.encode("resume"))
        }
        return builder
    }
}
