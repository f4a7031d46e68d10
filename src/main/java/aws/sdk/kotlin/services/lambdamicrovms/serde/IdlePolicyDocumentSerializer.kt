/*
 * Writes an IdlePolicy as a structured object holding its two durations and autoResumeEnabled.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.IdlePolicy
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeIdlePolicyDocument(serializer: Serializer, input: IdlePolicy) {
    val AUTORESUMEENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("autoResumeEnabled"))
    val MAXIDLEDURATIONSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxIdleDurationSeconds"))
    val SUSPENDEDDURATIONSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("suspendedDurationSeconds"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AUTORESUMEENABLED_DESCRIPTOR)
        field(MAXIDLEDURATIONSECONDS_DESCRIPTOR)
        field(SUSPENDEDDURATIONSECONDS_DESCRIPTOR)
    }
    // Unlike the Hooks writer, no null check guards these calls, so every key is written each
    // time, zero and false included. With a JSON serializer, 300, 0 and false give
    // {"maxIdleDurationSeconds":300,"suspendedDurationSeconds":0,"autoResumeEnabled":false}, in
    // this call order.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(MAXIDLEDURATIONSECONDS_DESCRIPTOR, input.maxIdleDurationSeconds)
        field(SUSPENDEDDURATIONSECONDS_DESCRIPTOR, input.suspendedDurationSeconds)
        field(AUTORESUMEENABLED_DESCRIPTOR, input.autoResumeEnabled)
    }
}
