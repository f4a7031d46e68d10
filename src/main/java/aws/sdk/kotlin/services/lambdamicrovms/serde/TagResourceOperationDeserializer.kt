package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.TagResourceResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class TagResourceOperationDeserializer : HttpDeserializer.NonStreaming<TagResourceResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TagResourceResponse {
        // Any non-success status throws here. The error helper returns Nothing, so the code below
        // runs only for successful responses.
        if (!call.response.status.isSuccess()) {
            throwTagResourceError(context, call, payload)
        }
        
        // Nothing is read from a successful body, so the payload is ignored.
        val builder = TagResourceResponse.Builder()

        builder.correctErrors()
        return builder.build()
    }
}
