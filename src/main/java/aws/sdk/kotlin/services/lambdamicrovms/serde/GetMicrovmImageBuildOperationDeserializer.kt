/*
 * Turns the HTTP response of a get-microvm-image-build call into a GetMicrovmImageBuildResponse or
 * a thrown exception. The status is checked first, and any non-success goes to
 * throwGetMicrovmImageBuildError. That function reads the restJson1 error envelope, picks a
 * deserializer by error code and throws the result. On success,
 * deserializeGetMicrovmImageBuildOperationBody streams the JSON body, if there is one, field by
 * field into a response builder, and the builder is built only after that pass.
 */
@file:JvmName("GetMicrovmImageBuildOperationDeserializerKt")

package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.Architecture
import aws.sdk.kotlin.services.lambdamicrovms.model.BuildState
import aws.sdk.kotlin.services.lambdamicrovms.model.Chipset
import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageBuildResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.LambdaMicrovmsException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

class GetMicrovmImageBuildOperationDeserializer : HttpDeserializer.NonStreaming<GetMicrovmImageBuildResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetMicrovmImageBuildResponse {
        val response = call.response
        // throwGetMicrovmImageBuildError returns Nothing, so everything below runs only for a
        // success status and error bodies are never read as a normal response.
        if (!response.status.isSuccess()) {
            throwGetMicrovmImageBuildError(context, call, payload)
        }

        val builder = GetMicrovmImageBuildResponse.Builder()
        // A null payload skips body parsing, so the response is built from an empty builder with
        // every field unset; correctErrors still runs before build on both paths.
        if (payload != null) {
            deserializeGetMicrovmImageBuildOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwGetMicrovmImageBuildError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is reattached to the response and the call is copied around it, so the per-code
    // deserializers and setAseErrorMetadata get a response that carries these body bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the body cannot be read as a restJson1 error, a generic LambdaMicrovmsException wrapping
    // the cause is thrown at once, with metadata from the response alone because no error details
    // exist.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw LambdaMicrovmsException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // Each known code's deserializer returns the exception instead of throwing it; any other code
    // falls back to a generic exception that carries only the parsed message.
    val exception = when (errorDetails.code) {
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)

        else -> LambdaMicrovmsException(errorDetails.message)
    }

    // Metadata is attached after the exception is chosen, so every branch, fallback included,
    // carries the response and the parsed error details.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeGetMicrovmImageBuildOperationBody(builder: GetMicrovmImageBuildResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Descriptors are rebuilt on every call, and their indexes come from the order of the field
    // calls below, which is what the when branches compare against.
    val ARCHITECTURE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("architecture"))
    val BUILDID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("buildId"))
    val BUILDSTATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("buildState"))
    val CHIPSET_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("chipset"))
    val CHIPSETGENERATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("chipsetGeneration"))
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val IMAGEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageArn"))
    val IMAGEVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageVersion"))
    val SNAPSHOTBUILD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("snapshotBuild"))
    val STATEREASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stateReason"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARCHITECTURE_DESCRIPTOR)
        field(BUILDID_DESCRIPTOR)
        field(BUILDSTATE_DESCRIPTOR)
        field(CHIPSET_DESCRIPTOR)
        field(CHIPSETGENERATION_DESCRIPTOR)
        field(CREATEDAT_DESCRIPTOR)
        field(IMAGEARN_DESCRIPTOR)
        field(IMAGEVERSION_DESCRIPTOR)
        field(SNAPSHOTBUILD_DESCRIPTOR)
        field(STATEREASON_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex returns null when the object closes, which ends the loop; keys
            // without a descriptor are skipped, and a repeated key overwrites the builder field
            // set earlier.
            when (findNextFieldIndex()) {
                ARCHITECTURE_DESCRIPTOR.index -> builder.architecture = Architecture.fromValue(deserializeString())
                BUILDID_DESCRIPTOR.index -> builder.buildId = deserializeString()
                BUILDSTATE_DESCRIPTOR.index -> builder.buildState = BuildState.fromValue(deserializeString())
                CHIPSET_DESCRIPTOR.index -> builder.chipset = Chipset.fromValue(deserializeString())
                CHIPSETGENERATION_DESCRIPTOR.index -> builder.chipsetGeneration = deserializeString()
                // createdAt is read as epoch seconds, so a value of 90 means ninety seconds after
                // the Unix epoch.
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                IMAGEARN_DESCRIPTOR.index -> builder.imageArn = deserializeString()
                IMAGEVERSION_DESCRIPTOR.index -> builder.imageVersion = deserializeString()
                // The nested snapshotBuild object is read by its own helper from the same
                // deserializer, so that whole value is consumed before the loop asks for the next
                // key.
                SNAPSHOTBUILD_DESCRIPTOR.index -> builder.snapshotBuild = deserializeSnapshotBuildDocument(deserializer)
                STATEREASON_DESCRIPTOR.index -> builder.stateReason = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
