package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetMicrovmOperationDeserializer : HttpDeserializer.NonStreaming<GetMicrovmResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetMicrovmResponse {
        // A non-success status always throws here. Only success responses reach the builder.
        if (!call.response.status.isSuccess()) throwGetMicrovmError(context, call, payload)

        val builder = GetMicrovmResponse.Builder()
        // A null payload skips body parsing, and correctErrors is still applied before build.
        payload?.let { deserializeGetMicrovmOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
