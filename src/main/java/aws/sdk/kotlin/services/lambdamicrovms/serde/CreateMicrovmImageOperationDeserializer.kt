package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.CreateMicrovmImageResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateMicrovmImageOperationDeserializer : HttpDeserializer.NonStreaming<CreateMicrovmImageResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateMicrovmImageResponse {
        val response = call.response
        // The error function returns Nothing, so a non-2xx status never reaches the builder.
        if (!response.status.isSuccess()) throwCreateMicrovmImageError(context, call, payload)

        val builder = CreateMicrovmImageResponse.Builder()
        // A null payload leaves the builder with no fields set. Error correction and build still
        // run.
        payload?.let { deserializeCreateMicrovmImageOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
