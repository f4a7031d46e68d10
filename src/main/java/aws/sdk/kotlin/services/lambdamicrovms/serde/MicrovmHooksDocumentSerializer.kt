/*
 * Writes a MicrovmHooks value as a JSON object using the same eight key names that
 * deserializeMicrovmHooksDocument reads. The four hook states are written as strings and the four
 * timeouts as integers. The descriptors are rebuilt on each call and grouped in an object
 * descriptor, which serializeStruct uses to frame the object.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmHooks
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Marked internal, so only code in the same module can call it.
 */
internal fun serializeMicrovmHooksDocument(serializer: Serializer, input: MicrovmHooks) {
    val RESUME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("resume"))
    val RESUMETIMEOUTINSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("resumeTimeoutInSeconds"))
    val RUN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("run"))
    val RUNTIMEOUTINSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("runTimeoutInSeconds"))
    val SUSPEND_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("suspend"))
    val SUSPENDTIMEOUTINSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("suspendTimeoutInSeconds"))
    val TERMINATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("terminate"))
    val TERMINATETIMEOUTINSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("terminateTimeoutInSeconds"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RESUME_DESCRIPTOR)
        field(RESUMETIMEOUTINSECONDS_DESCRIPTOR)
        field(RUN_DESCRIPTOR)
        field(RUNTIMEOUTINSECONDS_DESCRIPTOR)
        field(SUSPEND_DESCRIPTOR)
        field(SUSPENDTIMEOUTINSECONDS_DESCRIPTOR)
        field(TERMINATE_DESCRIPTOR)
        field(TERMINATETIMEOUTINSECONDS_DESCRIPTOR)
    }

    // The keys are written in this order, with run before resume, rather than the order the
    // descriptor lists them. A reader matches keys by name, so the deserializer accepts either
    // order.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each state is written through its value property as a string, which matches the Enum
        // kind of its descriptor. The timeout on the next line goes out as a plain integer.
        field(RUN_DESCRIPTOR, input.run.value)
        field(RUNTIMEOUTINSECONDS_DESCRIPTOR, input.runTimeoutInSeconds)
        field(RESUME_DESCRIPTOR, input.resume.value)
        field(RESUMETIMEOUTINSECONDS_DESCRIPTOR, input.resumeTimeoutInSeconds)
        field(SUSPEND_DESCRIPTOR, input.suspend.value)
        field(SUSPENDTIMEOUTINSECONDS_DESCRIPTOR, input.suspendTimeoutInSeconds)
        field(TERMINATE_DESCRIPTOR, input.terminate.value)
        field(TERMINATETIMEOUTINSECONDS_DESCRIPTOR, input.terminateTimeoutInSeconds)
    }
}
