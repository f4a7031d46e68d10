package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.Resources
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeResourcesDocument(serializer: Serializer, input: Resources) {
    // The wire name spells "MiB" while the property is minimumMemoryInMib, matching the key
    // deserializeResourcesDocument reads.
    val MINIMUMMEMORYINMIB_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("minimumMemoryInMiB"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MINIMUMMEMORYINMIB_DESCRIPTOR)
    }
    // minimumMemoryInMib is non-null on the model, so it is always written.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(MINIMUMMEMORYINMIB_DESCRIPTOR, input.minimumMemoryInMib)
    }
}
