/*
 * Writes a PortSpecification union to a serializer as a struct with one member, chosen by the
 * value's subtype: an integer "port", a nested "range" or a nested "allPorts". The descriptors are
 * rebuilt on each call.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.PortSpecification
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.SerializationException
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

public fun serializePortSpecificationDocument(serializer: Serializer, input: PortSpecification) {
    val ALLPORTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("allPorts"))
    val PORT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("port"))
    val RANGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("range"))
    // All three fields are registered on the object descriptor, even though each call writes only
    // one of them.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ALLPORTS_DESCRIPTOR)
        field(PORT_DESCRIPTOR)
        field(RANGE_DESCRIPTOR)
    }
    // Only the branch that matches the input's subtype writes a key. An SdkUnknown value has no
    // key to map to, so it throws SerializationException.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        when (input) {
            is PortSpecification.Port -> field(PORT_DESCRIPTOR, input.value)
            is PortSpecification.Range -> field(RANGE_DESCRIPTOR, input.value, ::serializePortRangeDocument)
            is PortSpecification.AllPorts -> field(ALLPORTS_DESCRIPTOR, input.value, ::serializeUnitDocument)
            is PortSpecification.SdkUnknown -> throw SerializationException("Cannot serialize SdkUnknown")
        }
    }
}
