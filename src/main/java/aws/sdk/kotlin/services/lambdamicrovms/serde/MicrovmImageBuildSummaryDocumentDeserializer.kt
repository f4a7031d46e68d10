/*
 * Reads a JSON object into a MicrovmImageBuildSummary by declaring one field descriptor per JSON
 * key, registering them all on an object descriptor, and then pulling fields one at a time in
 * whatever order they appear in the input. Each recognized key is decoded by its kind and assigned
 * to the matching builder property. Enum keys arrive as strings and go through that enum's
 * fromValue, and the timestamp is read as epoch seconds. Unknown keys are skipped, and after the
 * loop the builder is corrected and built.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.Architecture
import aws.sdk.kotlin.services.lambdamicrovms.model.BuildState
import aws.sdk.kotlin.services.lambdamicrovms.model.Chipset
import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageBuildSummary
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Keys absent from the input are never assigned, so the matching builder properties keep whatever
 * the fresh Builder starts with.
 */
internal fun deserializeMicrovmImageBuildSummaryDocument(deserializer: Deserializer): MicrovmImageBuildSummary {
    val builder = MicrovmImageBuildSummary.Builder()
    val ARCHITECTURE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("architecture"))
    val BUILDID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("buildId"))
    val BUILDSTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("buildState"))
    val CHIPSET_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("chipset"))
    val CHIPSETGENERATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("chipsetGeneration"))
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val IMAGEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageArn"))
    val IMAGEVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageVersion"))
    val STATEREASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stateReason"))
    // Registering a descriptor here gives it the index compared in the when below; a descriptor
    // left out of this block would never match, and its key would fall through to skipValue.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARCHITECTURE_DESCRIPTOR)
        field(BUILDID_DESCRIPTOR)
        field(BUILDSTATE_DESCRIPTOR)
        field(CHIPSET_DESCRIPTOR)
        field(CHIPSETGENERATION_DESCRIPTOR)
        field(CREATEDAT_DESCRIPTOR)
        field(IMAGEARN_DESCRIPTOR)
        field(IMAGEVERSION_DESCRIPTOR)
        field(STATEREASON_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Fields are matched by index rather than by position, so key order in the JSON does
            // not matter, and an unrecognized key has its value consumed by skipValue before the
            // loop continues.
            when (findNextFieldIndex()) {
                ARCHITECTURE_DESCRIPTOR.index -> builder.architecture = deserializeString().let { Architecture.fromValue(it) }
                BUILDID_DESCRIPTOR.index -> builder.buildId = deserializeString()
                BUILDSTATE_DESCRIPTOR.index -> builder.buildState = deserializeString().let { BuildState.fromValue(it) }
                CHIPSET_DESCRIPTOR.index -> builder.chipset = deserializeString().let { Chipset.fromValue(it) }
                CHIPSETGENERATION_DESCRIPTOR.index -> builder.chipsetGeneration = deserializeString()
                // createdAt is expected as a count of seconds since the Unix epoch, so a value of
                // 90 becomes the instant 90 seconds after it.
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                IMAGEARN_DESCRIPTOR.index -> builder.imageArn = deserializeString()
                IMAGEVERSION_DESCRIPTOR.index -> builder.imageVersion = deserializeString()
                STATEREASON_DESCRIPTOR.index -> builder.stateReason = deserializeString()
                // findNextFieldIndex returns null once the object ends, and this is the only exit
                // from the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Runs only after every present key has been applied, so it sees the final builder state just
    // before build() creates the summary.
    builder.correctErrors()
    return builder.build()
}
