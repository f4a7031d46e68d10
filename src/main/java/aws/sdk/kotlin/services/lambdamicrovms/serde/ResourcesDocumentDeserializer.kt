/*
 * Reads a Resources struct from a deserializer. It takes the integer "minimumMemoryInMiB" key into
 * the builder and skips any other key.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.Resources
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public fun deserializeResourcesDocument(deserializer: Deserializer): Resources {
    val builder = Resources.Builder()
    val MINIMUMMEMORYINMIB_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("minimumMemoryInMiB"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MINIMUMMEMORYINMIB_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The JSON name is spelled MiB while the builder property is spelled Mib. Matching
                // follows the descriptor's name.
                MINIMUMMEMORYINMIB_DESCRIPTOR.index -> builder.minimumMemoryInMib = deserializeInt()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs after the loop even when the key was absent, and then the built Resources
    // is returned.
    builder.correctErrors()
    return builder.build()
}
