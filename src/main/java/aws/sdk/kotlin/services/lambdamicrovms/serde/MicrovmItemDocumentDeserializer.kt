/*
 * Reads one JSON object into a MicrovmItem in the same way as the image summary reader, but for
 * the keys imageArn, imageVersion, microvmId, startedAt and state. Each matched value goes onto a
 * builder, and unlisted keys are skipped.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmItem
import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmState
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

fun deserializeMicrovmItemDocument(deserializer: Deserializer): MicrovmItem {
    val builder = MicrovmItem.Builder()
    val IMAGEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageArn"))
    val IMAGEVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageVersion"))
    val MICROVMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("microvmId"))
    // startedAt is a timestamp that is decoded as epoch seconds, so the JSON value is numeric.
    val STARTEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("startedAt"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("state"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGEARN_DESCRIPTOR)
        field(IMAGEVERSION_DESCRIPTOR)
        field(MICROVMID_DESCRIPTOR)
        field(STARTEDAT_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // Keys may arrive in any order, since each branch matches on its descriptor's index
            // rather than on its position.
            when (findNextFieldIndex()) {
                IMAGEARN_DESCRIPTOR.index -> builder.imageArn = deserializeString()
                IMAGEVERSION_DESCRIPTOR.index -> builder.imageVersion = deserializeString()
                MICROVMID_DESCRIPTOR.index -> builder.microvmId = deserializeString()
                STARTEDAT_DESCRIPTOR.index -> builder.startedAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // The state string is converted with MicrovmState, which differs from the enum
                // used for image summaries.
                STATE_DESCRIPTOR.index -> builder.state = deserializeString().let { MicrovmState.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // The builder is returned only after the end of the object has broken the loop, so every key
    // has been read or skipped by then.
    return builder.correctErrors().build()
}
