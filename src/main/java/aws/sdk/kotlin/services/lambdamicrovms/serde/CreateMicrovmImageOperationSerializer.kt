/*
 * Builds the HTTP POST request that creates a microvm image. The request goes to one fixed path
 * and carries a JSON body describing the image. serialize sets the method and path, takes the
 * bytes from serializeCreateMicrovmImageOperationBody, and adds Content-Type only if none is
 * present. In the body, every optional field is left out when null, but clientToken is always
 * written, generated from the execution context when the caller gives none.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.CreateMicrovmImageRequest
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class CreateMicrovmImageOperationSerializer : HttpSerializer.NonStreaming<CreateMicrovmImageRequest> {
    override fun serialize(context: ExecutionContext, input: CreateMicrovmImageRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        // The path is set already encoded and has no labels, so no request field affects the URL.
        builder.url.path.encoded = "/2025-09-09/microvm-images"

        val payload = serializeCreateMicrovmImageOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)

        // setMissing does not overwrite a Content-Type that is already set, and nothing is added
        // when the body is the Empty variant.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

/**
 * Descriptors are rebuilt on each call; a field's key appears in the output only when its input
 * value is non-null, with clientToken the one exception.
 */
internal fun serializeCreateMicrovmImageOperationBody(context: ExecutionContext, input: CreateMicrovmImageRequest): ByteArray {
        val serializer = JsonSerializer()
        val ADDITIONALOSCAPABILITIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("additionalOsCapabilities"))
        val BASEIMAGEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("baseImageArn"))
        val BASEIMAGEVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("baseImageVersion"))
        val BUILDROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("buildRoleArn"))
        val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientToken"))
        val CODEARTIFACT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("codeArtifact"))
        val CPUCONFIGURATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("cpuConfigurations"))
        val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
        val EGRESSNETWORKCONNECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("egressNetworkConnectors"))
        val ENVIRONMENTVARIABLES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("environmentVariables"))
        val HOOKS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("hooks"))
        val LOGGING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("logging"))
        val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
        val RESOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("resources"))
        val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(ADDITIONALOSCAPABILITIES_DESCRIPTOR)
            field(BASEIMAGEARN_DESCRIPTOR)
            field(BASEIMAGEVERSION_DESCRIPTOR)
            field(BUILDROLEARN_DESCRIPTOR)
            field(CLIENTTOKEN_DESCRIPTOR)
            field(CODEARTIFACT_DESCRIPTOR)
            field(CPUCONFIGURATIONS_DESCRIPTOR)
            field(DESCRIPTION_DESCRIPTOR)
            field(EGRESSNETWORKCONNECTORS_DESCRIPTOR)
            field(ENVIRONMENTVARIABLES_DESCRIPTOR)
            field(HOOKS_DESCRIPTOR)
            field(LOGGING_DESCRIPTOR)
            field(NAME_DESCRIPTOR)
            field(RESOURCES_DESCRIPTOR)
            field(TAGS_DESCRIPTOR)
        }

        serializer.serializeStruct(OBJ_DESCRIPTOR) {
            // Each enum element is written as its value string, so the JSON holds strings rather
            // than enum names.
            input.additionalOsCapabilities?.let { it0 ->
                listField(ADDITIONALOSCAPABILITIES_DESCRIPTOR) {
                    for (el in it0) {
                        serializeString(el.value)
                    }
                }
                
            }
            input.baseImageArn?.let { field(BASEIMAGEARN_DESCRIPTOR, it) }
            input.baseImageVersion?.let { field(BASEIMAGEVERSION_DESCRIPTOR, it) }
            input.buildRoleArn?.let { field(BUILDROLEARN_DESCRIPTOR, it) }
            // The token is resolved on every call of this function, so with a null clientToken
            // each call writes a newly generated token, while a caller-set token is written
            // unchanged.
            if (input.clientToken != null) {
                field(CLIENTTOKEN_DESCRIPTOR, input.clientToken)
            } else {
                field(CLIENTTOKEN_DESCRIPTOR, context.idempotencyTokenProvider.generateToken())
            }
            // Nested structs are written by passing the value and its document serializer; a null
            // struct omits the key.
            input.codeArtifact?.let { field(CODEARTIFACT_DESCRIPTOR, it, ::serializeCodeArtifactDocument) }
            input.cpuConfigurations?.let { it0 ->
                listField(CPUCONFIGURATIONS_DESCRIPTOR) {
                    for (el in it0) {
                        // asSdkSerializable pairs each element with its document serializer so the
                        // list writer can emit it as a nested object.
                        serializeSdkSerializable(asSdkSerializable(el, ::serializeCpuConfigurationDocument))
                    }
                }
                
            }
            input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
            input.egressNetworkConnectors?.let { it0 ->
                listField(EGRESSNETWORKCONNECTORS_DESCRIPTOR) {
                    for (el in it0) {
                        serializeString(el)
                    }
                }
                
            }
            // Entries are written in the map's own iteration order; an empty map still writes the
            // key with an empty object.
            input.environmentVariables?.let { it0 ->
                mapField(ENVIRONMENTVARIABLES_DESCRIPTOR) {
                    for ((k, v) in it0) {
                        entry(k, v)
                    }
                }
                
            }
            input.hooks?.let { field(HOOKS_DESCRIPTOR, it, ::serializeHooksDocument) }
            input.logging?.let { field(LOGGING_DESCRIPTOR, it, ::serializeLoggingDocument) }
            input.name?.let { field(NAME_DESCRIPTOR, it) }
            input.resources?.let { it0 ->
                listField(RESOURCES_DESCRIPTOR) {
                    for (el in it0) {
                        // Each resources element is written as a nested object through
                        // serializeResourcesDocument, in list order.
                        serializeSdkSerializable(asSdkSerializable(el, ::serializeResourcesDocument))
                    }
                }
                
            }
            input.tags?.let { it0 ->
                mapField(TAGS_DESCRIPTOR) {
                    for ((k, v) in it0) {
                        entry(k, v)
                    }
                }
                
            }
        }
        // The bytes returned are exactly what the request sends as its body.
        return serializer.toByteArray()
    }
