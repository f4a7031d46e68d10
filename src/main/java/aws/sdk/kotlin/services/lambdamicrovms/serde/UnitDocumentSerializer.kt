package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.Serializer

/**
 * Writes the empty structure used by PortSpecification.AllPorts. This is the model's Unit type,
 * not kotlin.Unit.
 */
internal fun serializeUnitDocument(serializer: Serializer, input: aws.sdk.kotlin.services.lambdamicrovms.model.Unit) {
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    }
    // Nothing is written between begin and end, so the member is always an empty JSON object.
    serializer.beginStruct(OBJ_DESCRIPTOR).run {
        endStruct()
    }
}
