package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.InsufficientCapacityException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InsufficientCapacityExceptionDeserializer : HttpDeserializer.NonStreaming<InsufficientCapacityException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InsufficientCapacityException {
        call.response
        val builder = InsufficientCapacityException.Builder()
        // With a null payload no members are set. The exception is still built, so the error is
        // raised even without a body.
        if (payload != null) {
            deserializeInsufficientCapacityExceptionError(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}
