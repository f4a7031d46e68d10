package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.DeleteMicrovmImageVersionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Turns a DeleteMicrovmImageVersion HTTP response into a response object. Any non-success status
 * throws instead.
 */
internal class DeleteMicrovmImageVersionOperationDeserializer : HttpDeserializer.NonStreaming<DeleteMicrovmImageVersionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteMicrovmImageVersionResponse {
        if (!call.response.status.isSuccess()) {
            throwDeleteMicrovmImageVersionError(context, call, payload)
        }
        val builder = DeleteMicrovmImageVersionResponse.Builder()
        // A null payload leaves every field unset. The builder is still corrected and built below.
        if (payload != null) {
            deserializeDeleteMicrovmImageVersionOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
