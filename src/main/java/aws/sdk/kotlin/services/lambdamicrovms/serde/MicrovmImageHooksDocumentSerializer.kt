/*
 * Writes MicrovmImageHooks as a JSON object with the same four keys the matching deserializer
 * reads, so renaming a JSON name here without changing it there breaks round trips. Hook states
 * are written as their string values and timeouts as integers.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageHooks
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeMicrovmImageHooksDocument(serializer: Serializer, input: MicrovmImageHooks) {
    val READY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ready"))
    val READYTIMEOUTINSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("readyTimeoutInSeconds"))
    val VALIDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("validate"))
    val VALIDATETIMEOUTINSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("validateTimeoutInSeconds"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(READY_DESCRIPTOR)
        field(READYTIMEOUTINSECONDS_DESCRIPTOR)
        field(VALIDATE_DESCRIPTOR)
        field(VALIDATETIMEOUTINSECONDS_DESCRIPTOR)
    }
    // Fields are emitted in the order listed: ready, its timeout, validate, then its timeout.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // .value yields the string form of the HookState, the same form that
        // deserializeMicrovmImageHooksDocument passes to HookState.fromValue.
        field(READY_DESCRIPTOR, input.ready.value)
        field(READYTIMEOUTINSECONDS_DESCRIPTOR, input.readyTimeoutInSeconds)
        field(VALIDATE_DESCRIPTOR, input.validate.value)
        field(VALIDATETIMEOUTINSECONDS_DESCRIPTOR, input.validateTimeoutInSeconds)
    }
}
