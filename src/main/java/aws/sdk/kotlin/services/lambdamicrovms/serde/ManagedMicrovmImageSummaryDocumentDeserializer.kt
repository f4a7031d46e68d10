/*
 * Reads a ManagedMicrovmImageSummary by matching the keys createdAt, imageArn and updatedAt to
 * builder properties and skipping any other key. Keys that are absent leave their properties unset
 * before correctErrors and build.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.ManagedMicrovmImageSummary
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializeManagedMicrovmImageSummaryDocument(deserializer: Deserializer): ManagedMicrovmImageSummary {
    val builder = ManagedMicrovmImageSummary.Builder()
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val IMAGEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageArn"))
    val UPDATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("updatedAt"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATEDAT_DESCRIPTOR)
        field(IMAGEARN_DESCRIPTOR)
        field(UPDATEDAT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Both timestamps are read as epoch seconds, so a value of 60 becomes one minute
                // after the Unix epoch.
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                IMAGEARN_DESCRIPTOR.index -> builder.imageArn = deserializeString()
                UPDATEDAT_DESCRIPTOR.index -> builder.updatedAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // findNextFieldIndex yields null only after the last key, which ends the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // A repeated key overwrites the earlier value, because each match reassigns the builder
    // property.
    return builder.correctErrors().build()
}
