/*
 * Reads a JSON object into MicrovmImageHooks using the same descriptor-and-loop pattern: four keys
 * are declared, registered on an object descriptor, then matched by index as they arrive. The two
 * hook-state keys come in as strings and are mapped through HookState.fromValue, while the two
 * timeout keys are read as integers. Unrecognized keys are skipped, and the builder is corrected
 * before being built.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.HookState
import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageHooks
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeMicrovmImageHooksDocument(deserializer: Deserializer): MicrovmImageHooks {
    val builder = MicrovmImageHooks.Builder()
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
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                READY_DESCRIPTOR.index -> builder.ready = deserializeString().let { HookState.fromValue(it) }
                // The value is taken as a plain Int count of seconds, so 30 sets
                // readyTimeoutInSeconds to 30 with no unit conversion.
                READYTIMEOUTINSECONDS_DESCRIPTOR.index -> builder.readyTimeoutInSeconds = deserializeInt()
                VALIDATE_DESCRIPTOR.index -> builder.validate = deserializeString().let { HookState.fromValue(it) }
                VALIDATETIMEOUTINSECONDS_DESCRIPTOR.index -> builder.validateTimeoutInSeconds = deserializeInt()
                // Null from findNextFieldIndex marks the end of the object and exits the loop; any
                // other unmatched index falls to skipValue.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
