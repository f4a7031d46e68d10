/*
 * Turns a structured object into an IdlePolicy, reading the boolean autoResumeEnabled and the two
 * integer durations in whatever order their keys appear.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.IdlePolicy
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads an IdlePolicy object. A key that is absent is filled in by correctErrors: false for
 * autoResumeEnabled, 0 for the two durations.
 */
internal fun deserializeIdlePolicyDocument(deserializer: Deserializer): IdlePolicy {
    val builder = IdlePolicy.Builder()
    val AUTORESUMEENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("autoResumeEnabled"))
    val MAXIDLEDURATIONSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxIdleDurationSeconds"))
    val SUSPENDEDDURATIONSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("suspendedDurationSeconds"))
    // The loop below compares keys against the indexes that these field() calls assign.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AUTORESUMEENABLED_DESCRIPTOR)
        field(MAXIDLEDURATIONSECONDS_DESCRIPTOR)
        field(SUSPENDEDDURATIONSECONDS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A null index ends the object, and unknown keys are skipped.
            // {"maxIdleDurationSeconds":600,"x":true} gives the builder 600, drops x, and leaves
            // the other two keys for correctErrors.
            when (findNextFieldIndex()) {
                AUTORESUMEENABLED_DESCRIPTOR.index -> builder.autoResumeEnabled = deserializeBoolean()
                MAXIDLEDURATIONSECONDS_DESCRIPTOR.index -> builder.maxIdleDurationSeconds = deserializeInt()
                // A repeated key overwrites the earlier value, so suspendedDurationSeconds 30
                // followed by 60 ends as 60.
                SUSPENDEDDURATIONSECONDS_DESCRIPTOR.index -> builder.suspendedDurationSeconds = deserializeInt()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs after the loop, so defaults apply only to keys still missing once the object has ended.
    builder.correctErrors()
    return builder.build()
}
