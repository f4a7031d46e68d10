/*
 * Reads one JSON object into a MicrovmImageSummary. Six field descriptors tie the JSON keys to
 * their wire kinds and are gathered into one object descriptor. A loop inside deserializeStruct
 * then asks for the next matched field index and stores each decoded value on a builder. Keys the
 * descriptor does not list are passed over. When the object ends, the builder goes through
 * correctErrors and then build to give the result.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageState
import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageSummary
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

fun deserializeMicrovmImageSummaryDocument(deserializer: Deserializer): MicrovmImageSummary {
    val builder = MicrovmImageSummary.Builder()
    // createdAt is declared as a timestamp and later read with EPOCH_SECONDS, so the JSON carries
    // a number of seconds rather than a formatted date string.
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val IMAGEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageArn"))
    val LATESTACTIVEIMAGEVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("latestActiveImageVersion"))
    val LATESTFAILEDIMAGEVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("latestFailedImageVersion"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    // state is an enum on the wire, but it is decoded as a plain string and only then mapped
    // through MicrovmImageState.fromValue.
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("state"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATEDAT_DESCRIPTOR)
        field(IMAGEARN_DESCRIPTOR)
        field(LATESTACTIVEIMAGEVERSION_DESCRIPTOR)
        field(LATESTFAILEDIMAGEVERSION_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // findNextFieldIndex gives the index of a described field, null once the object has no
            // more keys, or another value for an unlisted key; skipValue consumes that key's value
            // so the loop can keep reading.
            when (findNextFieldIndex()) {
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                IMAGEARN_DESCRIPTOR.index -> builder.imageArn = deserializeString()
                LATESTACTIVEIMAGEVERSION_DESCRIPTOR.index -> builder.latestActiveImageVersion = deserializeString()
                LATESTFAILEDIMAGEVERSION_DESCRIPTOR.index -> builder.latestFailedImageVersion = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                STATE_DESCRIPTOR.index -> builder.state = deserializeString().let { MicrovmImageState.fromValue(it) }
                // The labelled break is needed because a plain break here would not leave the
                // enclosing while loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.correctErrors().build()
}
