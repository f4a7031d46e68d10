@file:JvmName("UpdateMicrovmImageVersionOperationSerializerKt")

package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.UpdateMicrovmImageVersionRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Writes the PATCH body as a JSON object whose only possible key is "status".
 */
internal fun serializeUpdateMicrovmImageVersionOperationBody(context: ExecutionContext, input: UpdateMicrovmImageVersionRequest): ByteArray {
    val serializer = JsonSerializer()
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(STATUS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null status is omitted rather than written as null, so an unset request serializes as
        // {}.
        input.status?.let { field(STATUS_DESCRIPTOR, it.value) }
    }
    return serializer.toByteArray()
}
