/*
 * Writes a PortRange as a JSON object whose two integer keys are startPort and endPort.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.PortRange
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializePortRangeDocument(serializer: Serializer, input: PortRange) {
    val ENDPORT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("endPort"))
    val STARTPORT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("startPort"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENDPORT_DESCRIPTOR)
        field(STARTPORT_DESCRIPTOR)
    }
    // Keys are written in the order of the field calls, so startPort comes before endPort even
    // though the descriptor lists endPort first; a range from 8000 to 8080 becomes
    // {"startPort":8000,"endPort":8080}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(STARTPORT_DESCRIPTOR, input.startPort)
        field(ENDPORT_DESCRIPTOR, input.endPort)
    }
}
