/*
 * Reads a JSON object into a SnapshotBuild. It first builds an object descriptor of three
 * long-valued fields. It then loops over the field indexes the deserializer reports and stores
 * each matched value on a builder. The loop ends when the deserializer reports no further field,
 * and the builder is then passed through correctErrors and build.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.SnapshotBuild
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeSnapshotBuildDocument(deserializer: Deserializer,): SnapshotBuild {

    val builder = SnapshotBuild.Builder()
    // Each descriptor pairs the long kind with its JSON key; the index compared in the loop below
    // comes from adding the descriptor to OBJ_DESCRIPTOR.
    val CODEINSTALLSIZEINBYTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("codeInstallSizeInBytes"))
    val DISKSNAPSHOTSIZEINBYTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("diskSnapshotSizeInBytes"))
    val MEMORYSNAPSHOTSIZEINBYTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("memorySnapshotSizeInBytes"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CODEINSTALLSIZEINBYTES_DESCRIPTOR)
        field(DISKSNAPSHOTSIZEINBYTES_DESCRIPTOR)
        field(MEMORYSNAPSHOTSIZEINBYTES_DESCRIPTOR)
    }
        deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
	loop@ while (true) {
        // A key that is not described matches no index and its value is skipped; a described key
        // absent from the input leaves that builder field unassigned here.
        when (findNextFieldIndex()) {
            CODEINSTALLSIZEINBYTES_DESCRIPTOR.index -> builder.codeInstallSizeInBytes = deserializeLong()
            DISKSNAPSHOTSIZEINBYTES_DESCRIPTOR.index -> builder.diskSnapshotSizeInBytes = deserializeLong()
            MEMORYSNAPSHOTSIZEINBYTES_DESCRIPTOR.index -> builder.memorySnapshotSizeInBytes = deserializeLong()
            // Null marks the end of the object, the only exit from the loop.
            null -> break@loop
            else -> skipValue()
        }
	}
        }
            
    builder.correctErrors()
    return builder.build()
}
