/*
 * Reads a JSON object into CpuConfiguration through its builder. The "architecture" string is
 * passed to Architecture.fromValue, and any other key is skipped. correctErrors runs before build.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.Architecture
import aws.sdk.kotlin.services.lambdamicrovms.model.CpuConfiguration
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeCpuConfigurationDocument(deserializer: Deserializer): CpuConfiguration {
    val builder = CpuConfiguration.Builder()
    val architectureDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("architecture"))
    val classDescriptor = SdkObjectDescriptor.build {
        field(architectureDescriptor)
    }
    deserializer.deserializeStruct(classDescriptor) {
        loop@while (true) {
            when(findNextFieldIndex()) {
                // fromValue receives the raw string, so what happens with an unlisted value is
                // decided by Architecture.
                architectureDescriptor.index -> builder.architecture = Architecture.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // This also runs when "architecture" was absent, as for {}.
    builder.correctErrors()
    return builder.build()
}
