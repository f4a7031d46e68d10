/*
 * Turns the HTTP response of the update-image-version operation into an
 * UpdateMicrovmImageVersionResponse, or throws. deserialize checks the status first. A non-success
 * status goes to throwUpdateMicrovmImageVersionError, which reads the restJson1 error code and
 * picks an exception deserializer for it. A success payload goes to
 * deserializeUpdateMicrovmImageVersionOperationBody, which fills the builder one JSON member at a
 * time. The builder then runs correctErrors and builds the response, so the body function must
 * finish before those two calls.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.Capability
import aws.sdk.kotlin.services.lambdamicrovms.model.CpuConfiguration
import aws.sdk.kotlin.services.lambdamicrovms.model.LambdaMicrovmsException
import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageVersionState
import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageVersionStatus
import aws.sdk.kotlin.services.lambdamicrovms.model.Resources
import aws.sdk.kotlin.services.lambdamicrovms.model.UpdateMicrovmImageVersionResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Holds no state. Each deserialize call creates and fills its own response builder.
 */
class UpdateMicrovmImageVersionOperationDeserializer : HttpDeserializer.NonStreaming<UpdateMicrovmImageVersionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateMicrovmImageVersionResponse {
        val response = call.response
        // The error function returns Nothing, so the code below runs only for success statuses.
        if (!response.status.isSuccess()) throwUpdateMicrovmImageVersionError(context, call, payload)
        val builder = UpdateMicrovmImageVersionResponse.Builder()
        // A null payload leaves every field unset. correctErrors and build still run in that case.
        if (payload != null) deserializeUpdateMicrovmImageVersionOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Never returns normally. It always throws either an operation-specific exception or a
 * LambdaMicrovmsException.
 */
internal fun throwUpdateMicrovmImageVersionError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The copied call carries a response that includes the payload. Both the specific error
    // deserializers and setAseErrorMetadata receive this copy.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error body cannot be parsed as a restJson1 error, the code throws a base exception
    // that wraps the parse failure as its cause. Its metadata is set with null error details,
    // because no code or message was read.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val baseException = LambdaMicrovmsException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(baseException, wrappedCall.response, null)
        throw baseException
    }

    // The code is matched as an exact string. For example "ConflictException" goes to
    // ConflictExceptionDeserializer, while any code not listed, including a null one, becomes a
    // generic LambdaMicrovmsException that carries the parsed message.
    val exception = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LambdaMicrovmsException(errorDetails.message)
    }

    // Metadata is attached to whichever exception was chosen, including the generic fallback,
    // before it is thrown.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

/**
 * Writes each JSON member it recognises into the given builder and leaves members that are absent
 * from the payload untouched.
 */
internal fun deserializeUpdateMicrovmImageVersionOperationBody(builder: UpdateMicrovmImageVersionResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Declares one descriptor per response member. The two timestamps and the two enums get their
    // own SerialKind.
    val ADDITIONALOSCAPABILITIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("additionalOsCapabilities"))
    val BASEIMAGEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("baseImageArn"))
    val BASEIMAGEVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("baseImageVersion"))
    val BUILDROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("buildRoleArn"))
    val CODEARTIFACT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("codeArtifact"))
    val CPUCONFIGURATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("cpuConfigurations"))
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val EGRESSNETWORKCONNECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("egressNetworkConnectors"))
    val ENVIRONMENTVARIABLES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("environmentVariables"))
    val HOOKS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("hooks"))
    val IMAGEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageArn"))
    val IMAGEVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageVersion"))
    val LOGGING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("logging"))
    val RESOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("resources"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("state"))
    val STATEREASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stateReason"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("status"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val UPDATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("updatedAt"))

    // Registers every descriptor so that findNextFieldIndex can map a JSON key to one of the
    // indexes matched below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(ADDITIONALOSCAPABILITIES_DESCRIPTOR)
            field(BASEIMAGEARN_DESCRIPTOR)
            field(BASEIMAGEVERSION_DESCRIPTOR)
            field(BUILDROLEARN_DESCRIPTOR)
            field(CODEARTIFACT_DESCRIPTOR)
            field(CPUCONFIGURATIONS_DESCRIPTOR)
            field(CREATEDAT_DESCRIPTOR)
            field(DESCRIPTION_DESCRIPTOR)
            field(EGRESSNETWORKCONNECTORS_DESCRIPTOR)
            field(ENVIRONMENTVARIABLES_DESCRIPTOR)
            field(HOOKS_DESCRIPTOR)
            field(IMAGEARN_DESCRIPTOR)
            field(IMAGEVERSION_DESCRIPTOR)
            field(LOGGING_DESCRIPTOR)
            field(RESOURCES_DESCRIPTOR)
            field(STATE_DESCRIPTOR)
            field(STATEREASON_DESCRIPTOR)
            field(STATUS_DESCRIPTOR)
            field(TAGS_DESCRIPTOR)
            field(UPDATEDAT_DESCRIPTOR)
        }

    // Members are read in whatever order they appear in the JSON. A null index ends the object,
    // and keys that match no descriptor are skipped, so extra members from the server do not fail
    // parsing. If a key appears twice, the later value overwrites the earlier one in the builder.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                // A null element fails the whole response instead of being dropped. For example
                // ["A", null] throws DeserializationException at the second element. Each string
                // is turned into a Capability through fromValue.
                ADDITIONALOSCAPABILITIES_DESCRIPTOR.index -> builder.additionalOsCapabilities = deserializer.deserializeList(ADDITIONALOSCAPABILITIES_DESCRIPTOR) {
                                                val col0 = mutableListOf<Capability>()
                                                while (hasNextElement()) {
                                                    val el0 = if (nextHasValue()) {
                                                        Capability.fromValue(deserializeString())
                                                    } else {
                                                        throw DeserializationException("Invalid server response, missing required field from 'additionalOsCapabilities'.")
                                                    }
                                                    col0.add(el0)
                                                }
                                                col0
                                            }
                BASEIMAGEARN_DESCRIPTOR.index -> builder.baseImageArn = deserializeString()
                BASEIMAGEVERSION_DESCRIPTOR.index -> builder.baseImageVersion = deserializeString()
                BUILDROLEARN_DESCRIPTOR.index -> builder.buildRoleArn = deserializeString()
                CODEARTIFACT_DESCRIPTOR.index -> builder.codeArtifact = deserializeCodeArtifactDocument(deserializer)
                // Each element is parsed by deserializeCpuConfigurationDocument, which reads from
                // the same deserializer at its current position.
                CPUCONFIGURATIONS_DESCRIPTOR.index -> builder.cpuConfigurations = deserializer.deserializeList(CPUCONFIGURATIONS_DESCRIPTOR) {
                                                val col0 = mutableListOf<CpuConfiguration>()
                                                while (hasNextElement()) {
                                                    val el0 = if (nextHasValue()) {
                                                        deserializeCpuConfigurationDocument(deserializer)
                                                    } else {
                                                        throw DeserializationException("Invalid server response, missing required field from 'cpuConfigurations'.")
                                                    }
                                                    col0.add(el0)
                                                }
                                                col0
                                            }
                // createdAt is read as numeric seconds since the Unix epoch, not as a formatted
                // string. updatedAt below is read the same way.
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                EGRESSNETWORKCONNECTORS_DESCRIPTOR.index -> builder.egressNetworkConnectors = deserializer.deserializeList(EGRESSNETWORKCONNECTORS_DESCRIPTOR) {
                                                val col0 = mutableListOf<String>()
                                                while (hasNextElement()) {
                                                    val el0 = if (nextHasValue()) {
                                                        deserializeString()
                                                    } else {
                                                        throw DeserializationException("Invalid server response, missing required field from 'egressNetworkConnectors'.")
                                                    }
                                                    col0.add(el0)
                                                }
                                                col0
                                            }
                // A null map value throws. Because put replaces existing entries, a key that
                // appears twice keeps its last value.
                ENVIRONMENTVARIABLES_DESCRIPTOR.index -> builder.environmentVariables = deserializer.deserializeMap(ENVIRONMENTVARIABLES_DESCRIPTOR) {
                                                val map0 = mutableMapOf<String, String>()
                                                while (hasNextEntry()) {
                                                    val key0 = key()
                                                    val v0 = if (nextHasValue()) {
                                                        deserializeString()
                                                    } else {
                                                        throw DeserializationException("Invalid server response, missing required field from 'environmentVariables'.")
                                                    }
                                                    map0.put(key0, v0)
                                                }
                                                map0
                                            }
                HOOKS_DESCRIPTOR.index -> builder.hooks = deserializeHooksDocument(deserializer)
                IMAGEARN_DESCRIPTOR.index -> builder.imageArn = deserializeString()
                IMAGEVERSION_DESCRIPTOR.index -> builder.imageVersion = deserializeString()
                LOGGING_DESCRIPTOR.index -> builder.logging = deserializeLoggingDocument(deserializer)
                // Each element is parsed by deserializeResourcesDocument. A null element throws,
                // as in the other lists.
                RESOURCES_DESCRIPTOR.index -> builder.resources = deserializer.deserializeList(RESOURCES_DESCRIPTOR) {
                                                val col0 = mutableListOf<Resources>()
                                                while (hasNextElement()) {
                                                    val el0 = if (nextHasValue()) {
                                                        deserializeResourcesDocument(deserializer)
                                                    } else {
                                                        throw DeserializationException("Invalid server response, missing required field from 'resources'.")
                                                    }
                                                    col0.add(el0)
                                                }
                                                col0
                                            }
                // Both state and status arrive as raw strings and are turned into their enum types
                // through fromValue.
                STATE_DESCRIPTOR.index -> builder.state = MicrovmImageVersionState.fromValue(deserializeString())
                STATEREASON_DESCRIPTOR.index -> builder.stateReason = deserializeString()
                STATUS_DESCRIPTOR.index -> builder.status = MicrovmImageVersionStatus.fromValue(deserializeString())
                // Tags follow the same rules as environmentVariables: null values throw and a
                // repeated key keeps its last value.
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                                                val map0 = mutableMapOf<String, String>()
                                                while (hasNextEntry()) {
                                                    val key0 = key()
                                                    val v0 = if (nextHasValue()) {
                                                        deserializeString()
                                                    } else {
                                                        throw DeserializationException("Invalid server response, missing required field from 'tags'.")
                                                    }
                                                    map0.put(key0, v0)
                                                }
                                                map0
                                            }
                UPDATEDAT_DESCRIPTOR.index -> builder.updatedAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // findNextFieldIndex returns null once the object has no more members, which ends
                // the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
