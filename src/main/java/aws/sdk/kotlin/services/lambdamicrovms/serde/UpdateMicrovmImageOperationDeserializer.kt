/*
 * Turns the HTTP reply of the update-microvm-image operation into either a built
 * UpdateMicrovmImageResponse or a thrown exception. The class checks the status code first: a
 * non-success status goes to throwUpdateMicrovmImageError, which never returns, and a success
 * status sends the JSON body through deserializeUpdateMicrovmImageOperationBody into a builder.
 * The body reader matches JSON member names against field descriptors and assigns each one to the
 * builder, reading nested lists, a map and sub-documents as it goes. The error path reads the
 * error code and hands the call to a deserializer picked by that code, then attaches error
 * metadata before throwing.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.Capability
import aws.sdk.kotlin.services.lambdamicrovms.model.LambdaMicrovmsException
import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageState
import aws.sdk.kotlin.services.lambdamicrovms.model.UpdateMicrovmImageResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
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
 * Plugs into the HTTP operation pipeline as a non-streaming deserializer, so it receives the whole
 * body as a byte array rather than a stream.
 */
class UpdateMicrovmImageOperationDeserializer : HttpDeserializer.NonStreaming<UpdateMicrovmImageResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateMicrovmImageResponse {
        val response = call.response
        // throwUpdateMicrovmImageError returns Nothing, so the builder below is only ever reached
        // for success statuses.
        if (!response.status.isSuccess()) throwUpdateMicrovmImageError(context, call, payload)
        val builder = UpdateMicrovmImageResponse.Builder()

        // With no payload the builder keeps whatever defaults it starts with, yet correctErrors
        // and build still run, so an empty success reply still yields a response object.
        if (payload != null) {
            deserializeUpdateMicrovmImageOperationBody(builder, payload)
        }

        // Runs after the body has been read, so it acts on the fields the payload did set.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Reads one JSON object from the payload and writes each recognised member into the given builder;
 * members absent from the JSON leave the builder's values unchanged.
 */
internal fun deserializeUpdateMicrovmImageOperationBody(builder: UpdateMicrovmImageResponse.Builder, payload: ByteArray) {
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
    val UPDATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("updatedAt"))
    // findNextFieldIndex can only report members registered here, so a descriptor that is declared
    // but not added as a field would never match its branch below.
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
        field(UPDATEDAT_DESCRIPTOR)
    }

    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Each pass consumes one member; the loop ends when findNextFieldIndex returns null at the
        // end of the object, and member order in the JSON does not matter.
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A fresh list replaces any earlier value, so if the same member appears twice the
                // last occurrence wins.
                ADDITIONALOSCAPABILITIES_DESCRIPTOR.index -> builder.additionalOsCapabilities = buildList {
                    deserializer.deserializeList(ADDITIONALOSCAPABILITIES_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // An explicit JSON null inside the array is rejected with an exception
                            // instead of being added, which keeps the list free of null elements.
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'additionalOsCapabilities'.")
                            }
                            // Each element is read as a string and converted through
                            // Capability.fromValue before being added, so the list holds
                            // Capability values, not raw text.
                            val el0 = Capability.fromValue(deserializeString())
                            add(el0)
                        }
                    }
                }
                BASEIMAGEARN_DESCRIPTOR.index -> builder.baseImageArn = deserializeString()
                BASEIMAGEVERSION_DESCRIPTOR.index -> builder.baseImageVersion = deserializeString()
                BUILDROLEARN_DESCRIPTOR.index -> builder.buildRoleArn = deserializeString()
                CODEARTIFACT_DESCRIPTOR.index -> builder.codeArtifact = deserializeCodeArtifactDocument(deserializer)
                // Each array element is a nested object read by
                // deserializeCpuConfigurationDocument through the same deserializer, which leaves
                // the reader positioned at the next element.
                CPUCONFIGURATIONS_DESCRIPTOR.index -> builder.cpuConfigurations = buildList {
                    deserializer.deserializeList(CPUCONFIGURATIONS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'cpuConfigurations'.")
                            }
                            val el0 = deserializeCpuConfigurationDocument(deserializer)
                            add(el0)
                        }
                    }
                }
                // The timestamp is read as a count of seconds since the epoch, not milliseconds;
                // createdAt and updatedAt use the same format.
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                EGRESSNETWORKCONNECTORS_DESCRIPTOR.index -> builder.egressNetworkConnectors = buildList {
                    deserializer.deserializeList(EGRESSNETWORKCONNECTORS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'egressNetworkConnectors'.")
                            }
                            val el0 = deserializeString()
                            add(el0)
                        }
                    }
                }
                // Keys are read before the value check, and put overwrites, so a repeated key such
                // as "A":"1" followed by "A":"2" leaves A mapped to "2"; a null value throws
                // rather than storing null.
                ENVIRONMENTVARIABLES_DESCRIPTOR.index -> builder.environmentVariables = buildMap {
                    deserializer.deserializeMap(ENVIRONMENTVARIABLES_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val k0 = key()
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'environmentVariables'.")
                            }
                            val v0 = deserializeString()
                            put(k0, v0)
                        }
                    }
                }
                // Nested objects such as hooks, codeArtifact and logging are read by their own
                // document functions sharing this deserializer, so each must consume exactly its
                // own object.
                HOOKS_DESCRIPTOR.index -> builder.hooks = deserializeHooksDocument(deserializer)
                IMAGEARN_DESCRIPTOR.index -> builder.imageArn = deserializeString()
                IMAGEVERSION_DESCRIPTOR.index -> builder.imageVersion = deserializeString()
                LATESTACTIVEIMAGEVERSION_DESCRIPTOR.index -> builder.latestActiveImageVersion = deserializeString()
                LATESTFAILEDIMAGEVERSION_DESCRIPTOR.index -> builder.latestFailedImageVersion = deserializeString()
                LOGGING_DESCRIPTOR.index -> builder.logging = deserializeLoggingDocument(deserializer)
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                RESOURCES_DESCRIPTOR.index -> builder.resources = buildList {
                    deserializer.deserializeList(RESOURCES_DESCRIPTOR) {
                        while (hasNextElement()) {
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'resources'.")
                            }
                            val el0 = deserializeResourcesDocument(deserializer)
                            add(el0)
                        }
                    }
                }
                // The enum arrives as a plain string and is mapped through
                // MicrovmImageState.fromValue before assignment.
                STATE_DESCRIPTOR.index -> builder.state = deserializeString().let { MicrovmImageState.fromValue(it) }
                UPDATEDAT_DESCRIPTOR.index -> builder.updatedAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // Any member name not registered above falls to skipValue, so extra fields in the
                // reply are passed over instead of failing the parse.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

/**
 * Always throws: it builds an exception from the error body and raises it, which is why the return
 * type is Nothing.
 */
internal fun throwUpdateMicrovmImageError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload has already been read into a byte array, so the response is rebuilt around those
    // bytes and the copied call is what the per-code deserializers and metadata helpers receive.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // A body that cannot be read as a restJson1 error becomes a generic service exception carrying
    // the parse failure as its cause, with metadata taken from the response alone.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw LambdaMicrovmsException("Failed to parse response as 'restJson1' error", ex)
            .also { setAseErrorMetadata(it, wrappedCall.response, null) }
    }

    // The code taken from the error body picks the matching deserializer; any code without a
    // branch gives a generic LambdaMicrovmsException holding just the parsed message.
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

    // Metadata is attached to every exception, matched or generic, so callers see the same
    // response details whichever branch ran.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
