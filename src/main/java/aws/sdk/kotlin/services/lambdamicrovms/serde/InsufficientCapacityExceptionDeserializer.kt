/*
 * Builds an InsufficientCapacityException from an HTTP error response body. The class passes the
 * raw payload bytes to a parsing function, which copies the JSON message field into the builder,
 * and then the class finishes the builder.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.InsufficientCapacityException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class InsufficientCapacityExceptionDeserializer : HttpDeserializer.NonStreaming<InsufficientCapacityException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InsufficientCapacityException {
        val builder = InsufficientCapacityException.Builder()
        // A missing body skips parsing, leaving message unset for correctErrors and build.
        if (payload != null) {
            deserializeInsufficientCapacityExceptionError(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}

internal fun deserializeInsufficientCapacityExceptionError(builder: InsufficientCapacityException.Builder, payload: ByteArray) {
    // A fresh JSON reader starts at the first byte of the payload on each call.
    val deserializer = JsonDeserializer(payload)
    val messageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val classDescriptor = SdkObjectDescriptor.build {
        field(messageDescriptor)
    }
    deserializer.deserializeStruct(classDescriptor) {
        loop@while (true) {
            // Only message is kept, and other keys are skipped, so {"message":"no
            // capacity","code":5} sets message and ignores code.
            when(findNextFieldIndex()) {
                messageDescriptor.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
