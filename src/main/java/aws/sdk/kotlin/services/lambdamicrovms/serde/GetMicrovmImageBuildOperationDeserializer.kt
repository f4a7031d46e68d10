package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageBuildResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetMicrovmImageBuildOperationDeserializer : HttpDeserializer.NonStreaming<GetMicrovmImageBuildResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetMicrovmImageBuildResponse {
        val response = call.response
        // throwGetMicrovmImageBuildError returns Nothing, so a non-2xx status never reaches the
        // builder below.
        if (!response.status.isSuccess()) {
            throwGetMicrovmImageBuildError(context, call, payload)
        }

        val builder = GetMicrovmImageBuildResponse.Builder()
        // A null payload leaves every field unset; correctErrors still runs before build.
        if (payload != null) {
            deserializeGetMicrovmImageBuildOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
