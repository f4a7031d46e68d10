package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.ResourceConflictException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ResourceConflictExceptionDeserializer : HttpDeserializer.NonStreaming<ResourceConflictException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ResourceConflictException {
        val response = call.response
        val builder = ResourceConflictException.Builder()

        // With no body, every field stays unset. correctErrors runs in both cases before build().
        if (payload != null) { deserializeResourceConflictExceptionError(builder, payload) }

        builder.correctErrors()

        return builder.build()
    }
}
