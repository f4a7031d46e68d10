package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.ResourceNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ResourceNotFoundExceptionDeserializer : HttpDeserializer.NonStreaming<ResourceNotFoundException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ResourceNotFoundException {
        val response = call.response
        val builder = ResourceNotFoundException.Builder()

        // With no body, every field stays unset. correctErrors runs in both cases before build().
        if (payload != null) { deserializeResourceNotFoundExceptionError(builder, payload) }

        builder.correctErrors()

        return builder.build()
    }
}
