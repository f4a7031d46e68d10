package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.CreateMicrovmAuthTokenResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateMicrovmAuthTokenOperationDeserializer : HttpDeserializer.NonStreaming<CreateMicrovmAuthTokenResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateMicrovmAuthTokenResponse {
        val response = call.response
        // A non-success status goes to throwCreateMicrovmAuthTokenError before any response
        // builder is made.
        if (!response.status.isSuccess()) throwCreateMicrovmAuthTokenError(context, call, payload)
        val builder = CreateMicrovmAuthTokenResponse.Builder()

        // A successful call with no body yields a response with nothing read from the body.
        if (payload != null) {
            deserializeCreateMicrovmAuthTokenOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
