/*
 * Turns the HTTP response of the create-image operation into a CreateMicrovmImageResponse, or
 * throws. deserialize checks the status first, and on failure control goes to
 * throwCreateMicrovmImageError, whose Nothing return means no builder is made. On success,
 * deserializeCreateMicrovmImageOperationBody fills the builder field by field from the JSON
 * payload, then correctErrors and build run in that order. The error path parses a code and
 * message, picks a per-code exception deserializer or the base service exception, and attaches
 * response metadata before throwing.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.Capability
import aws.sdk.kotlin.services.lambdamicrovms.model.CpuConfiguration
import aws.sdk.kotlin.services.lambdamicrovms.model.CreateMicrovmImageResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.LambdaMicrovmsException
import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageState
import aws.sdk.kotlin.services.lambdamicrovms.model.Resources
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

internal class CreateMicrovmImageOperationDeserializer : HttpDeserializer.NonStreaming<CreateMicrovmImageResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateMicrovmImageResponse {
        val response = call.response
        // A non-2xx status never returns from this call, so the lines below run only for
        // successful responses.
        if (!response.status.isSuccess()) throwCreateMicrovmImageError(context, call, payload)

        val builder = CreateMicrovmImageResponse.Builder()
        // A null payload skips body parsing entirely and leaves the builder as freshly
        // constructed.
        payload?.let { deserializeCreateMicrovmImageOperationBody(builder, it) }
        // correctErrors is placed after parsing and before build so it acts on the state the body
        // left in the builder.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * The wrapped response carries the already-read payload bytes, and the copied call carries that
 * response, so each per-code deserializer below is handed a call whose body can be read again.
 */
internal fun throwCreateMicrovmImageError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // only parse well-formed exceptions
    val errorDetails = try {
        // Parsing uses the original headers and raw payload; any exception here means the body
        // could not be read as a restJson1 error.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // The parse failure is kept as the cause, and metadata is attached with null error details
        // because none could be parsed.
        val cause = LambdaMicrovmsException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(cause, wrappedCall.response, null)
        throw cause
    }

    // Dispatch is by exact code string. Any code not listed, including a missing one, becomes the
    // base LambdaMicrovmsException carrying only the parsed message.
    val ex = when (errorDetails.code) {
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LambdaMicrovmsException(errorDetails.message)
    }
    // Metadata is attached to whichever exception was chosen, including the fallback, so every
    // thrown error carries the response details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Reads the JSON object one field at a time in whatever order the payload lists them. Each known
 * field is written into the builder, and fields absent from the payload leave the builder
 * untouched. List and map fields are collected into fresh collections before assignment, and
 * nested structs are handed to their own document deserializers on the same deserializer.
 * Timestamps are read as epoch seconds, and enum fields go through fromValue on the raw string.
 */
internal fun deserializeCreateMicrovmImageOperationBody(builder: CreateMicrovmImageResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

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
    val LATESTACTIVEIMAGEVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("latestActiveImageVersion"))
    val LATESTFAILEDIMAGEVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("latestFailedImageVersion"))
    val LOGGING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("logging"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val RESOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("resources"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("state"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val UPDATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("updatedAt"))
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
        field(LATESTACTIVEIMAGEVERSION_DESCRIPTOR)
        field(LATESTFAILEDIMAGEVERSION_DESCRIPTOR)
        field(LOGGING_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(RESOURCES_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(UPDATEDAT_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex returns null once the object has no more fields, which exits this
        // labeled loop.
        loop@while (true) {
            when (findNextFieldIndex()) {
                ADDITIONALOSCAPABILITIES_DESCRIPTOR.index -> {
                    // A new list is built each time the key is seen, so if the payload repeats a
                    // key, the later list replaces the earlier one in the builder.
                    val col0 = mutableListOf<Capability>()
                    deserializer.deserializeList(ADDITIONALOSCAPABILITIES_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // A null element is not dropped but fails the whole response; for
                            // example ["X", null] throws on the second element.
                            val el0 = if (nextHasValue()) {
                                // Each string element is mapped to a Capability through fromValue
                                // before it is added.
                                Capability.fromValue(deserializeString())
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'additionalOsCapabilities'.")
                            }
                            col0.add(el0)
                        }
                    }
                    builder.additionalOsCapabilities = col0
                }
                BASEIMAGEARN_DESCRIPTOR.index -> builder.baseImageArn = deserializeString()
                BASEIMAGEVERSION_DESCRIPTOR.index -> builder.baseImageVersion = deserializeString()
                BUILDROLEARN_DESCRIPTOR.index -> builder.buildRoleArn = deserializeString()
                // The nested deserializer reads from the same deserializer, so it consumes exactly
                // the struct's tokens and leaves the loop positioned at the next field.
                CODEARTIFACT_DESCRIPTOR.index -> builder.codeArtifact = deserializeCodeArtifactDocument(deserializer)
                CPUCONFIGURATIONS_DESCRIPTOR.index -> {
                    val col0 = mutableListOf<CpuConfiguration>()
                    deserializer.deserializeList(CPUCONFIGURATIONS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) {
                                deserializeCpuConfigurationDocument(deserializer)
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'cpuConfigurations'.")
                            }
                            col0.add(el0)
                        }
                    }
                    builder.cpuConfigurations = col0
                }
                // The value is read as a count of seconds since the epoch, not as an ISO string.
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                EGRESSNETWORKCONNECTORS_DESCRIPTOR.index -> {
                    val col0 = mutableListOf<String>()
                    deserializer.deserializeList(EGRESSNETWORKCONNECTORS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) {
                                deserializeString()
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'egressNetworkConnectors'.")
                            }
                            col0.add(el0)
                        }
                    }
                    builder.egressNetworkConnectors = col0
                }
                // Keys come from key() and values must be non-null strings; a repeated key keeps
                // the last value because entries are assigned by index.
                ENVIRONMENTVARIABLES_DESCRIPTOR.index -> {
                    val map0 = mutableMapOf<String, String>()
                    deserializer.deserializeMap(ENVIRONMENTVARIABLES_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val key0 = key()
                            val value0 = if (nextHasValue()) {
                                deserializeString()
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'environmentVariables'.")
                            }
                            map0[key0] = value0
                        }
                    }
                    builder.environmentVariables = map0
                }
                HOOKS_DESCRIPTOR.index -> builder.hooks = deserializeHooksDocument(deserializer)
                IMAGEARN_DESCRIPTOR.index -> builder.imageArn = deserializeString()
                IMAGEVERSION_DESCRIPTOR.index -> builder.imageVersion = deserializeString()
                LATESTACTIVEIMAGEVERSION_DESCRIPTOR.index -> builder.latestActiveImageVersion = deserializeString()
                LATESTFAILEDIMAGEVERSION_DESCRIPTOR.index -> builder.latestFailedImageVersion = deserializeString()
                LOGGING_DESCRIPTOR.index -> builder.logging = deserializeLoggingDocument(deserializer)
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                RESOURCES_DESCRIPTOR.index -> {
                    val col0 = mutableListOf<Resources>()
                    deserializer.deserializeList(RESOURCES_DESCRIPTOR) {
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) {
                                deserializeResourcesDocument(deserializer)
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'resources'.")
                            }
                            col0.add(el0)
                        }
                    }
                    builder.resources = col0
                }
                // The raw state string is converted with fromValue rather than stored as text.
                STATE_DESCRIPTOR.index -> builder.state = MicrovmImageState.fromValue(deserializeString())
                TAGS_DESCRIPTOR.index -> {
                    val map0 = mutableMapOf<String, String>()
                    deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val key0 = key()
                            val value0 = if (nextHasValue()) {
                                deserializeString()
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'tags'.")
                            }
                            map0[key0] = value0
                        }
                    }
                    builder.tags = map0
                }
                // Uses the same epoch-seconds format as createdAt.
                UPDATEDAT_DESCRIPTOR.index -> builder.updatedAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // Any index not matched above, meaning a JSON key outside OBJ_DESCRIPTOR, falls to
                // the else branch, and skipValue consumes its whole value so the next
                // findNextFieldIndex starts at a key.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
