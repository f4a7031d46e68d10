/*
 * Writes a CloudWatchLogging value as a JSON object, using the same logGroup and logStream key
 * names that deserializeCloudWatchLoggingDocument reads, so output it writes can be read back into
 * the same members.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.CloudWatchLogging
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Writes into the serializer it is given instead of making its own, so the object can be nested
 * inside an enclosing structure or list.
 */
internal fun serializeCloudWatchLoggingDocument(serializer: Serializer, input: CloudWatchLogging) {
    val LOGGROUP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("logGroup"))
    val LOGSTREAM_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("logStream"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LOGGROUP_DESCRIPTOR)
        field(LOGSTREAM_DESCRIPTOR)
    }
    // Null members are left out, so an instance with neither set is written as {}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.logGroup?.let { field(LOGGROUP_DESCRIPTOR, it) }
        input.logStream?.let { field(LOGSTREAM_DESCRIPTOR, it) }
    }
}
