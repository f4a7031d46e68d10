/*
 * Writes a Logging union as a struct with exactly one field, chosen by the subclass of input:
 * CloudWatch goes under cloudWatch and Disabled under disabled, each through its own document
 * serializer.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.Logging
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.SerializationException
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun serializeLoggingDocument(serializer: Serializer, input: Logging) {
    // These key names match the ones that deserializeLoggingDocument reads back.
    val CLOUDWATCH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("cloudWatch"))
    val DISABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("disabled"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLOUDWATCH_DESCRIPTOR)
        field(DISABLED_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR).run {
        // SdkUnknown holds no known value, so it throws a SerializationException and endStruct is
        // never reached.
        when (input) {
            is Logging.CloudWatch -> field(CLOUDWATCH_DESCRIPTOR, input.value, ::serializeCloudWatchLoggingDocument)
            is Logging.Disabled -> field(DISABLED_DESCRIPTOR, input.value, ::serializeLoggingDisabledDocument)
            is Logging.SdkUnknown -> throw SerializationException("Cannot serialize SdkUnknown")
        }
        endStruct()
    }
}
