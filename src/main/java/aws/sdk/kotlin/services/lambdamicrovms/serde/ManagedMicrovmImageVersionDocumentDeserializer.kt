/*
 * Turns one JSON object into a ManagedMicrovmImageVersion. It declares descriptors for five known
 * keys, walks the object's keys through deserializeStruct and stores each recognised value on a
 * builder. Any other key is skipped. When the object ends, the builder goes through correctErrors
 * and then build.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.ManagedMicrovmImageVersion
import aws.sdk.kotlin.services.lambdamicrovms.model.ManagedMicrovmImageVersionStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

fun deserializeManagedMicrovmImageVersionDocument(deserializer: Deserializer): ManagedMicrovmImageVersion {
    val builder = ManagedMicrovmImageVersion.Builder()
    // The descriptors are built fresh on each call, and their JSON names must match the wire keys
    // exactly, because each incoming key is matched by name.
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val IMAGEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageArn"))
    val IMAGEVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageVersion"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("status"))
    val UPDATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("updatedAt"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATEDAT_DESCRIPTOR)
        field(IMAGEARN_DESCRIPTOR)
        field(IMAGEVERSION_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
        field(UPDATEDAT_DESCRIPTOR)
    }

    // findNextFieldIndex yields the index of the next known key, a non-matching value for an
    // unknown key, and null once the object closes, which ends the loop.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The value is read as seconds since the epoch, so 1700000000 becomes the instant
                // that many seconds after it. If the key repeats, the later assignment overwrites
                // the earlier one.
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)

                IMAGEARN_DESCRIPTOR.index -> builder.imageArn = deserializeString()

                IMAGEVERSION_DESCRIPTOR.index -> builder.imageVersion = deserializeString()

                // The status arrives as a plain string and is mapped to the enum type through
                // ManagedMicrovmImageVersionStatus.fromValue.
                STATUS_DESCRIPTOR.index -> builder.status = deserializeString().let { ManagedMicrovmImageVersionStatus.fromValue(it) }

                UPDATEDAT_DESCRIPTOR.index -> builder.updatedAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)

                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // This runs only after the loop, so it sees every key the input supplied; keys that never
    // appeared leave their builder property untouched.
    builder.correctErrors()
    return builder.build()
}
