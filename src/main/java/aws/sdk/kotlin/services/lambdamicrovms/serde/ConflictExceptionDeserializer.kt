/*
 * Turns the body of a ConflictException error response into that exception.
 * ConflictExceptionDeserializer creates a builder and fills it from the JSON payload through
 * deserializeConflictExceptionError when a payload exists. It then calls correctErrors and builds
 * the exception. Callers such as throwCreateMicrovmAuthTokenError invoke it only after matching
 * the error code, so it never checks the HTTP status.
 */
@file:JvmName("ConflictExceptionDeserializerKt")

package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.ConflictException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class ConflictExceptionDeserializer : HttpDeserializer.NonStreaming<ConflictException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ConflictException {
        val response = call.response
        val builder = ConflictException.Builder()
        // A null payload leaves message, resourceId and resourceType unset.
        if (payload != null) {
            deserializeConflictExceptionError(builder, payload)
        }
        // This runs whether or not a payload was parsed, and it must run before build.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Walks the top-level JSON object key by key, and each known key assigns its builder property. A
 * repeated key keeps its last value, and unknown keys are skipped.
 */
internal fun deserializeConflictExceptionError(builder: ConflictException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val messageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val resourceIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("resourceId"))
    val resourceTypeDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("resourceType"))
    val classDescriptor = SdkObjectDescriptor.build {
        field(messageDescriptor)
        field(resourceIdDescriptor)
        field(resourceTypeDescriptor)
    }
    deserializer.deserializeStruct(classDescriptor) {
        loop@while (true) {
            when(findNextFieldIndex()) {
                messageDescriptor.index -> builder.message = deserializeString()
                resourceIdDescriptor.index -> builder.resourceId = deserializeString()
                resourceTypeDescriptor.index -> builder.resourceType = deserializeString()
                // A null index means the object has no more keys.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
