package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.UpdateMicrovmImageVersionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateMicrovmImageVersionOperationDeserializer : HttpDeserializer.NonStreaming<UpdateMicrovmImageVersionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateMicrovmImageVersionResponse {
        val response = call.response
        // Non-success statuses go to the error handler before the builder is created or the
        // payload is read.
        if (!response.status.isSuccess()) throwUpdateMicrovmImageVersionError(context, call, payload)
        val builder = UpdateMicrovmImageVersionResponse.Builder()
        // A null payload leaves every field at its builder default.
        if (payload != null) deserializeUpdateMicrovmImageVersionOperationBody(builder, payload)
        // This runs even without a body.
        builder.correctErrors()
        return builder.build()
    }
}
