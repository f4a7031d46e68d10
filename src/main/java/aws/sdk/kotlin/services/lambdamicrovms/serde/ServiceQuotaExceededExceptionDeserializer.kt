/*
 * Turns an error response's JSON body into a ServiceQuotaExceededException. The class is the
 * HttpDeserializer entry point and passes any non-null payload to the top-level function. That
 * function maps five string keys (message, quotaCode, resourceId, resourceType, serviceCode) onto
 * the builder by their descriptors. The class then calls correctErrors and build, whether or not a
 * body was read.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.ServiceQuotaExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Builds the exception in a fixed order: new builder, optional body parse, correctErrors, build.
 */
internal class ServiceQuotaExceededExceptionDeserializer : HttpDeserializer.NonStreaming<ServiceQuotaExceededException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ServiceQuotaExceededException {
        val response = call.response
        val builder = ServiceQuotaExceededException.Builder()
        // With no payload, all five fields stay unset, but the exception is still built.
        if (payload != null) {
            deserializeServiceQuotaExceededExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Creates a JSON deserializer and the field descriptors anew on each call, then assigns each
 * recognised key's string value to the matching builder property.
 */
internal fun deserializeServiceQuotaExceededExceptionError( builder: ServiceQuotaExceededException.Builder, payload: ByteArray,): Unit {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val QUOTACODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("quotaCode"))
    val RESOURCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("resourceId"))
    val RESOURCETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("resourceType"))
    val SERVICECODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("serviceCode"))

    // Only fields registered here get an index that findNextFieldIndex can return, so a key left
    // out of this list would be treated as unknown.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
        field(QUOTACODE_DESCRIPTOR)
        field(RESOURCEID_DESCRIPTOR)
        field(RESOURCETYPE_DESCRIPTOR)
        field(SERVICECODE_DESCRIPTOR)
    }
        deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
	// Reads keys until the object ends. If a key repeats, the later value overwrites the earlier
	// one in the builder.
	loop@ while (true) {
        when (findNextFieldIndex()) {
            MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
            QUOTACODE_DESCRIPTOR.index -> builder.quotaCode = deserializeString()
            RESOURCEID_DESCRIPTOR.index -> builder.resourceId = deserializeString()
            RESOURCETYPE_DESCRIPTOR.index -> builder.resourceType = deserializeString()
            SERVICECODE_DESCRIPTOR.index -> builder.serviceCode = deserializeString()
            // A null index marks the end of the object and is the loop's only exit; unknown keys
            // fall to skipValue.
            null -> break@loop
            else -> skipValue()
        }
	}
        }
        return
}
