/*
 * Writes a CpuConfiguration as a JSON object with one "architecture" field, using the same name
 * deserializeCpuConfigurationDocument reads.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.CpuConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun serializeCpuConfigurationDocument(serializer: Serializer, input: CpuConfiguration) {
    val architectureDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("architecture"))
    val serialDescriptor = SdkObjectDescriptor.build {
        field(architectureDescriptor)
    }
    serializer.beginStruct(serialDescriptor).apply {
        // The enum's string value is written, and it is reached without a null check.
        field(architectureDescriptor, input.architecture.value)
    }.endStruct()
}
