/*
 * Reads a JSON object into a CloudWatchLogging value by building field descriptors on each call,
 * walking the object's keys and filling a builder one member at a time. The logGroup and logStream
 * keys are read as strings, and the builder is corrected and built only after the whole object has
 * been read.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.CloudWatchLogging
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeCloudWatchLoggingDocument(deserializer: Deserializer): CloudWatchLogging {
    val builder = CloudWatchLogging.Builder()
    // The when below dispatches on each descriptor's index, so a descriptor must be registered in
    // OBJ_DESCRIPTOR below for its key to be found.
    val LOGGROUP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("logGroup"))
    val LOGSTREAM_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("logStream"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LOGGROUP_DESCRIPTOR)
        field(LOGSTREAM_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Absent keys leave the matching property null. Unknown keys are skipped.
            when (findNextFieldIndex()) {
                LOGGROUP_DESCRIPTOR.index -> builder.logGroup = deserializeString()
                LOGSTREAM_DESCRIPTOR.index -> builder.logStream = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs after the loop whatever keys were present, so it sees the final builder
    // state before build.
    builder.correctErrors()
    return builder.build()
}
