/*
 * Writes a CodeArtifact union as a JSON object holding only its set member, with Uri written as a
 * "uri" string. SdkUnknown stands for a member this client could not read, so it cannot be written
 * and throws SerializationException.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.CodeArtifact
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.SerializationException
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun serializeCodeArtifactDocument(serializer: Serializer, input: CodeArtifact) {
    // The JSON name must stay "uri" to match what deserializeCodeArtifactDocument reads.
    val uriDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("uri"))
    val classDescriptor = SdkObjectDescriptor.build {
        field(uriDescriptor)
    }
    serializer.beginStruct(classDescriptor).apply {
        when(input) {
            is CodeArtifact.Uri -> field(uriDescriptor, input.value)
            // SdkUnknown should never be encountered when serializing
            is CodeArtifact.SdkUnknown -> throw SerializationException("Cannot serialize SdkUnknown")
        }
    }.endStruct()
}
