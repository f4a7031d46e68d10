package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageVersionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetMicrovmImageVersionOperationDeserializer : HttpDeserializer.NonStreaming<GetMicrovmImageVersionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetMicrovmImageVersionResponse {
        // A non-success status always throws, so the rest of this method runs only for success
        // responses.
        if (!call.response.status.isSuccess()) throwGetMicrovmImageVersionError(context, call, payload)

        val builder = GetMicrovmImageVersionResponse.Builder()
        // A missing body leaves the builder empty, and correctErrors still runs before build.
        payload?.let { deserializeGetMicrovmImageVersionOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
