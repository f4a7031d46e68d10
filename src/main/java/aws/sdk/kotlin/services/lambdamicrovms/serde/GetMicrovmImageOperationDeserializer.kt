package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetMicrovmImageOperationDeserializer : HttpDeserializer.NonStreaming<GetMicrovmImageResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetMicrovmImageResponse {
        val response = call.response
        // The error helper always throws, so only successful statuses reach body deserialization.
        if (!response.status.isSuccess()) {
            throwGetMicrovmImageError(context, call, payload)
        }

        val builder = GetMicrovmImageResponse.Builder()
        // An absent body yields a response whose fields are all unset after correctErrors.
        if (payload != null) {
            deserializeGetMicrovmImageOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
