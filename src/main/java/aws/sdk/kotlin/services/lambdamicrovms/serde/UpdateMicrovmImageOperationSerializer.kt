/*
 * Builds the HTTP PUT request that updates a microVM image. serialize sets the method and a
 * three-segment path whose last segment is the percent-encoded imageIdentifier. It then hands the
 * request to serializeUpdateMicrovmImageOperationBody, which writes the other request members as
 * one JSON object, and uses those bytes as the body with a JSON Content-Type. The body function
 * registers one field descriptor per JSON member and writes only members that are non-null, except
 * clientToken: when the caller leaves it null, the context's idempotency token provider supplies
 * one. Nested structures and structured list elements go to separate document serializers such as
 * serializeCodeArtifactDocument.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.CodeArtifact
import aws.sdk.kotlin.services.lambdamicrovms.model.Hooks
import aws.sdk.kotlin.services.lambdamicrovms.model.Logging
import aws.sdk.kotlin.services.lambdamicrovms.model.UpdateMicrovmImageRequest
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * Holds no fields, and every serialize call starts from a new HttpRequestBuilder, so no request
 * state carries over between calls.
 */
class UpdateMicrovmImageOperationSerializer : HttpSerializer.NonStreaming<UpdateMicrovmImageRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateMicrovmImageRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT
        builder.url {
            // The identifier is a path segment with no fallback, so a null value throws
            // IllegalArgumentException before any segment is added.
            require(input.imageIdentifier != null) { "imageIdentifier is bound to the URI and must not be null" }
            // The fixed segments use path encoding and the identifier uses label encoding. For
            // identifier "my-image" the path ends in /microvm-images/my-image after the first
            // fixed segment.
            path.encodedSegments {
                add(PercentEncoding.Path.encode("2025-09-09"))
                add(PercentEncoding.Path.encode("microvm-images"))
                add(PercentEncoding.SmithyLabel.encode(input.imageIdentifier))
            }
        }
        // The body always holds at least clientToken, so it is never an empty object. It is built
        // before the headers are touched.
        val payload = serializeUpdateMicrovmImageOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)

        // default Content-Type
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}

/**
 * Returns the UTF-8 JSON bytes of the body. The context is used only to get a generated
 * idempotency token.
 */
internal fun serializeUpdateMicrovmImageOperationBody(context: ExecutionContext, input: UpdateMicrovmImageRequest): ByteArray {
    val serializer = JsonSerializer()
    
        // These descriptors are rebuilt on every call. Each JSON name must match the service's
        // member name exactly, and each SerialKind tells the serializer how to write the value.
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
        val RESOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("resources"))

    // Registers every field descriptor with the object descriptor that serializeStruct writes
    // against.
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
        field(RESOURCES_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        
            // Only a null list is left out. An empty list is still written, so [] reaches the
            // service as an explicit empty value.
            if (input.additionalOsCapabilities != null) {
                listField(ADDITIONALOSCAPABILITIES_DESCRIPTOR) {
                    for (el0 in input.additionalOsCapabilities) {
                        // Each Capability is written as its value string, not as the Kotlin name
                        // of the entry.
                        serializeString(el0.value)
                    }
                }
            }
            input.baseImageArn?.let { field(BASEIMAGEARN_DESCRIPTOR, it) }
            input.baseImageVersion?.let { field(BASEIMAGEVERSION_DESCRIPTOR, it) }
            input.buildRoleArn?.let { field(BUILDROLEARN_DESCRIPTOR, it) }
            // When the caller gives no token, every call to this function produces a fresh token.
            // A caller who wants the same token on separate calls must set clientToken.
            if (input.clientToken != null) {
                field(CLIENTTOKEN_DESCRIPTOR, input.clientToken)
            } else {
                // no token supplied by the caller, so generate an idempotency token
                field(CLIENTTOKEN_DESCRIPTOR, context.idempotencyTokenProvider.generateToken())
            }
            // serializeCodeArtifactDocument writes the nested structure as a JSON object under
            // "codeArtifact".
            input.codeArtifact?.let { field(CODEARTIFACT_DESCRIPTOR, it, ::serializeCodeArtifactDocument) }
                if (input.cpuConfigurations != null) {
                    listField(CPUCONFIGURATIONS_DESCRIPTOR) {
                        for (el0 in input.cpuConfigurations) {
                            // asSdkSerializable pairs each element with its document serializer,
                            // so the list can write one JSON object per element.
                            serializeSdkSerializable(asSdkSerializable(el0, ::serializeCpuConfigurationDocument))
                        }
                    }
                }
            input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
                if (input.egressNetworkConnectors != null) {
                    listField(EGRESSNETWORKCONNECTORS_DESCRIPTOR) {
                        for (el0 in input.egressNetworkConnectors) {
                            serializeString(el0)
                        }
                    }
                }
                // Entries are written in the map's iteration order, each value as a JSON string. A
                // non-null empty map is written as {}.
                if (input.environmentVariables != null) {
                    mapField(ENVIRONMENTVARIABLES_DESCRIPTOR) {
                            input.environmentVariables.forEach { (key, value) -> entry(key, value) }
                    }
                }
            input.hooks?.let { field(HOOKS_DESCRIPTOR, it, ::serializeHooksDocument) }
            input.logging?.let { field(LOGGING_DESCRIPTOR, it, ::serializeLoggingDocument) }
                if (input.resources != null) {
                    listField(RESOURCES_DESCRIPTOR) {
                        for (el0 in input.resources) {
                            serializeSdkSerializable(asSdkSerializable(el0, ::serializeResourcesDocument))
                        }
                    }
                }
        
    }
    // Returns everything the serializer has gathered since it was created at the top of this
    // function.
    return serializer.toByteArray()
}
