/*
 * Reads a JSON object describing microVM hooks into a MicrovmHooks value. The object holds four
 * lifecycle states (resume, run, suspend, terminate), each stored as a HookState, and four
 * matching timeouts in seconds, read as Int. The struct loop maps each key's descriptor index to
 * the matching builder property. When the object ends, the builder is passed through correctErrors
 * and built. It is the reading side of serializeMicrovmHooksDocument and uses the same eight key
 * names.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.HookState
import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmHooks
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeMicrovmHooksDocument(deserializer: Deserializer): MicrovmHooks {
    val builder = MicrovmHooks.Builder()
    val RESUME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("resume"))
    // Integer kind pairs with deserializeInt below, so a timeout of 30 in the JSON becomes the Int
    // 30 on the builder.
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

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Each hook state is read as a string and turned into a HookState by fromValue; a
                // repeated key overwrites the earlier value.
                RESUME_DESCRIPTOR.index -> builder.resume = deserializeString().let { HookState.fromValue(it) }

                RESUMETIMEOUTINSECONDS_DESCRIPTOR.index -> builder.resumeTimeoutInSeconds = deserializeInt()

                RUN_DESCRIPTOR.index -> builder.run = deserializeString().let { HookState.fromValue(it) }

                RUNTIMEOUTINSECONDS_DESCRIPTOR.index -> builder.runTimeoutInSeconds = deserializeInt()

                SUSPEND_DESCRIPTOR.index -> builder.suspend = deserializeString().let { HookState.fromValue(it) }

                SUSPENDTIMEOUTINSECONDS_DESCRIPTOR.index -> builder.suspendTimeoutInSeconds = deserializeInt()

                TERMINATE_DESCRIPTOR.index -> builder.terminate = deserializeString().let { HookState.fromValue(it) }

                TERMINATETIMEOUTINSECONDS_DESCRIPTOR.index -> builder.terminateTimeoutInSeconds = deserializeInt()

                // An unmatched key has its value skipped, so the reader stays aligned on the next
                // key. A key missing from the input leaves its builder property as it was.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // correctErrors runs after all keys are consumed and before build, so build works on the
    // builder as correctErrors leaves it.
    builder.correctErrors()
    return builder.build()
}
