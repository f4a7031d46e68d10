/*
 * Turns the HTTP response of the get-image-version call into either a
 * GetMicrovmImageVersionResponse or a thrown exception. The deserializer class checks the status
 * first. A non-success status goes to throwGetMicrovmImageVersionError, which parses the restJson1
 * error envelope and picks an exception type by error code. On success,
 * deserializeGetMicrovmImageVersionOperationBody streams the JSON body, if any, field by field
 * into a response builder, handing nested structures to separate document helpers. Unknown JSON
 * keys are skipped, while null elements inside lists and maps abort with DeserializationException.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.Capability
import aws.sdk.kotlin.services.lambdamicrovms.model.CpuConfiguration
import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageVersionResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.LambdaMicrovmsException
import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageVersionState
import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageVersionStatus
import aws.sdk.kotlin.services.lambdamicrovms.model.Resources
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

class GetMicrovmImageVersionOperationDeserializer : HttpDeserializer.NonStreaming<GetMicrovmImageVersionResponse> {
    /**
     * Reads a successful response in three steps that must stay in this order: body fields into
     * the builder, then correctErrors on the builder, then build.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetMicrovmImageVersionResponse {
        // throwGetMicrovmImageVersionError returns Nothing, so for any non-success status
        // execution never reaches the builder below.
        if (!call.response.status.isSuccess()) throwGetMicrovmImageVersionError(context, call, payload)

        val builder = GetMicrovmImageVersionResponse.Builder()
        // A null payload skips parsing entirely and leaves every builder field unset, so
        // correctErrors and build then see an untouched builder.
        payload?.let { deserializeGetMicrovmImageVersionOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws. It maps a failed response to a LambdaMicrovmsException, choosing the type by the
 * error code that RestJsonErrorDeserializer extracts from the headers and payload.
 */
internal fun throwGetMicrovmImageVersionError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload has already been read, so it is reattached to a copied call. The per-code
    // deserializers and the metadata step receive this copy instead of the original call.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error envelope itself cannot be parsed, the cause is wrapped in a base
    // LambdaMicrovmsException and thrown instead. That exception carries response metadata but no
    // error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val baseEx = LambdaMicrovmsException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(baseEx, wrappedCall.response, null)
        throw baseEx
    }

    // Matching is on the exact code string. Any other code, including a missing one, yields a
    // plain LambdaMicrovmsException with the parsed message, so an unlisted error code surfaces as
    // the base class.
    val ex = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LambdaMicrovmsException(errorDetails.message)
    }

    // Runs after the exception is chosen, so every branch, the fallback included, carries the
    // response and the parsed error details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)

    throw ex
}

/**
 * Streams the JSON body into the builder. Each descriptor names one JSON key and its kind, the
 * object descriptor groups them, and the loop below dispatches on the index of each key it meets.
 * Descriptors are built anew on every call.
 */
internal fun deserializeGetMicrovmImageVersionOperationBody(builder: GetMicrovmImageVersionResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val additionalOsCapabilitiesDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("additionalOsCapabilities"))
    val baseImageArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("baseImageArn"))
    val baseImageVersionDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("baseImageVersion"))
    val buildRoleArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("buildRoleArn"))
    val codeArtifactDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("codeArtifact"))
    val cpuConfigurationsDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("cpuConfigurations"))
    val createdAtDescriptor = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val descriptionDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val egressNetworkConnectorsDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("egressNetworkConnectors"))
    val environmentVariablesDescriptor = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("environmentVariables"))
    val hooksDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("hooks"))
    val imageArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageArn"))
    val imageVersionDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageVersion"))
    val loggingDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("logging"))
    val resourcesDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("resources"))
    val stateDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("state"))
    val stateReasonDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stateReason"))
    val statusDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("status"))
    val tagsDescriptor = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val updatedAtDescriptor = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("updatedAt"))

    // Every descriptor the loop below matches on is registered here, and the when compares
    // findNextFieldIndex against these same descriptor indices.
    val objDescriptor = SdkObjectDescriptor.build {
        field(additionalOsCapabilitiesDescriptor)
        field(baseImageArnDescriptor)
        field(baseImageVersionDescriptor)
        field(buildRoleArnDescriptor)
        field(codeArtifactDescriptor)
        field(cpuConfigurationsDescriptor)
        field(createdAtDescriptor)
        field(descriptionDescriptor)
        field(egressNetworkConnectorsDescriptor)
        field(environmentVariablesDescriptor)
        field(hooksDescriptor)
        field(imageArnDescriptor)
        field(imageVersionDescriptor)
        field(loggingDescriptor)
        field(resourcesDescriptor)
        field(stateDescriptor)
        field(stateReasonDescriptor)
        field(statusDescriptor)
        field(tagsDescriptor)
        field(updatedAtDescriptor)
    }

    // Fields may arrive in any order. When the same key appears twice, the later value replaces
    // the earlier one on the builder, lists included, since each match builds a fresh collection.
    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            // Yields the index of the matching descriptor, or null once the object ends. A key not
            // described here reaches the else branch and its value is skipped, so extra keys from
            // the server are ignored.
            when (findNextFieldIndex()) {
                // An empty JSON array gives an empty list. A JSON null inside the array aborts the
                // whole response with DeserializationException rather than being dropped.
                additionalOsCapabilitiesDescriptor.index -> builder.additionalOsCapabilities = buildList {
                    deserializer.deserializeList(additionalOsCapabilitiesDescriptor) {
                        while (hasNextElement()) {
                            if (nextHasValue()) {
                                val el0 = Capability.fromValue(deserializeString())

                                add(el0)
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'additionalOsCapabilities'.")
                            }
                        }
                    }
                }
                baseImageArnDescriptor.index -> builder.baseImageArn = deserializeString()
                baseImageVersionDescriptor.index -> builder.baseImageVersion = deserializeString()
                buildRoleArnDescriptor.index -> builder.buildRoleArn = deserializeString()
                // Nested objects go to separate document helpers that read from the same
                // deserializer, so parsing resumes at the next key of this object once they
                // return.
                codeArtifactDescriptor.index -> builder.codeArtifact = deserializeCodeArtifactDocument(deserializer)
                cpuConfigurationsDescriptor.index -> builder.cpuConfigurations = buildList {
                    deserializer.deserializeList(cpuConfigurationsDescriptor) {
                        while (hasNextElement()) {
                            if (nextHasValue()) {
                                // Each array entry is a whole object, read by its own helper and
                                // added in array order.
                                val el0 = deserializeCpuConfigurationDocument(deserializer)

                                add(el0)
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'cpuConfigurations'.")
                            }
                        }
                    }
                }
                // Timestamps are numeric seconds since the Unix epoch, so a value of 60 becomes
                // the instant one minute after it.
                createdAtDescriptor.index -> builder.createdAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                descriptionDescriptor.index -> builder.description = deserializeString()
                egressNetworkConnectorsDescriptor.index -> builder.egressNetworkConnectors = buildList {
                    deserializer.deserializeList(egressNetworkConnectorsDescriptor) {
                        while (hasNextElement()) {
                            if (nextHasValue()) {
                                val el0 = deserializeString()

                                add(el0)
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'egressNetworkConnectors'.")
                            }
                        }
                    }
                }
                // Map entries are read key first, then value. A key whose value is JSON null fails
                // the response, an empty object yields an empty map, and a repeated key keeps its
                // last value through put.
                environmentVariablesDescriptor.index -> builder.environmentVariables = buildMap {
                    deserializer.deserializeMap(environmentVariablesDescriptor) {
                        while (hasNextEntry()) {
                            val key0 = key()
                            if (nextHasValue()) {
                                val value0 = deserializeString()

                                put(key0, value0)
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'environmentVariables'.")
                            }
                        }
                    }
                }
                hooksDescriptor.index -> builder.hooks = deserializeHooksDocument(deserializer)
                imageArnDescriptor.index -> builder.imageArn = deserializeString()
                imageVersionDescriptor.index -> builder.imageVersion = deserializeString()
                loggingDescriptor.index -> builder.logging = deserializeLoggingDocument(deserializer)
                resourcesDescriptor.index -> builder.resources = buildList {
                    deserializer.deserializeList(resourcesDescriptor) {
                        while (hasNextElement()) {
                            if (nextHasValue()) {
                                val el0 = deserializeResourcesDocument(deserializer)

                                add(el0)
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'resources'.")
                            }
                        }
                    }
                }
                // state and status are both read as plain strings and converted with fromValue of
                // their own enum types.
                stateDescriptor.index -> builder.state = MicrovmImageVersionState.fromValue(deserializeString())
                stateReasonDescriptor.index -> builder.stateReason = deserializeString()
                statusDescriptor.index -> builder.status = MicrovmImageVersionStatus.fromValue(deserializeString())
                tagsDescriptor.index -> builder.tags = buildMap {
                    deserializer.deserializeMap(tagsDescriptor) {
                        while (hasNextEntry()) {
                            val key0 = key()
                            if (nextHasValue()) {
                                val value0 = deserializeString()

                                put(key0, value0)
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'tags'.")
                            }
                        }
                    }
                }
                updatedAtDescriptor.index -> builder.updatedAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // Null marks the end of the object and is the only normal exit from this loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
