/*
 * Turns an error response's JSON body into a ServiceException. The class is the deserializer entry
 * point. It hands a non-null payload to the top-level function, which copies the "Type" and
 * "message" strings into the builder. It then calls correctErrors and build on both paths, so a
 * response with no body still yields an exception.
 */
@file:JvmName("ServiceExceptionDeserializerKt")

package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.ServiceException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class ServiceExceptionDeserializer : HttpDeserializer.NonStreaming<ServiceException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ServiceException {
        val response = call.response
        val builder = ServiceException.Builder()
        // A null payload skips parsing entirely, leaving every builder field unset.
        if (payload != null) {
            deserializeServiceExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Fills only the fields found in the payload and leaves all other builder fields untouched.
 */
internal fun deserializeServiceExceptionError(builder: ServiceException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The serial names are spelled as the body's keys are expected to be: "Type" with a capital
    // letter, "message" in lower case.
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TYPE_DESCRIPTOR)
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex returns a declared field's index, or null at the end of the object.
        // Any other key goes to skipValue so the next read starts at the following key. For
        // example, {"message":"m","code":5} sets message, skips code, then stops.
        loop@while (true) {
            when (findNextFieldIndex()) {
                TYPE_DESCRIPTOR.index -> builder.type = deserializeString()
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
