/*
 * Reads a JSON object into the CodeArtifact union. A "uri" string becomes CodeArtifact.Uri, any
 * other key except "__type" becomes SdkUnknown and its value is skipped, and the last member read
 * wins. An empty object leaves nothing set and raises DeserializationException.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.CodeArtifact
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.IgnoreKey
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeCodeArtifactDocument(deserializer: Deserializer): CodeArtifact {
    var value: CodeArtifact? = null
    val uriDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("uri"))
    val classDescriptor = SdkObjectDescriptor.build {
        trait(IgnoreKey("__type"))
        field(uriDescriptor)
    }
    deserializer.deserializeStruct(classDescriptor) {
        loop@while (true) {
            when(findNextFieldIndex()) {
                uriDescriptor.index -> {
                    value = CodeArtifact.Uri(deserializeString())
                }
                null -> break@loop
                else -> {
                    // An unrecognised key still overwrites value, so {"uri":"a","x":1} ends as
                    // SdkUnknown.
                    value = CodeArtifact.SdkUnknown
                    skipValue()
                }
            }
        }
    }
    return value ?: throw DeserializationException("Deserialized union value unexpectedly null: CodeArtifact")
}
