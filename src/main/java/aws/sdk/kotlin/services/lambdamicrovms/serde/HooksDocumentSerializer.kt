/*
 * Writes a Hooks value as a structured object with the keys microvmHooks, microvmImageHooks and
 * port, mirroring deserializeHooksDocument.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.Hooks
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeHooksDocument(serializer: Serializer, input: Hooks) {
    val MICROVMHOOKS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("microvmHooks"))
    val MICROVMIMAGEHOOKS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("microvmImageHooks"))
    val PORT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("port"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MICROVMHOOKS_DESCRIPTOR)
        field(MICROVMIMAGEHOOKS_DESCRIPTOR)
        field(PORT_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each value is written only when it is non-null, so an unset property leaves its key out
        // rather than writing null. Port is written first, which is not the order the descriptors
        // were registered in.
        input.port?.let { field(PORT_DESCRIPTOR, it) }
        // Nested objects are written by passing the matching serializer function, which receives
        // the nested value.
        input.microvmHooks?.let { field(MICROVMHOOKS_DESCRIPTOR, it, ::serializeMicrovmHooksDocument) }
        input.microvmImageHooks?.let { field(MICROVMIMAGEHOOKS_DESCRIPTOR, it, ::serializeMicrovmImageHooksDocument) }
    }
}
