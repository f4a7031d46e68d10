/*
 * Turns the HTTP response of the image version delete call into a
 * DeleteMicrovmImageVersionResponse or a thrown exception. The status is checked first, and
 * non-success goes to throwDeleteMicrovmImageVersionError, whose Nothing return type means the
 * success path never runs after it. That function parses the restJson1 error code, maps six known
 * codes to typed exceptions, and uses a generic LambdaMicrovmsException for any other code. The
 * body reader fills the identifier, version and state from JSON. The JvmName annotation fixes the
 * name of the JVM class that holds the top-level functions.
 */
@file:JvmName("DeleteMicrovmImageVersionOperationDeserializerKt")

package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.DeleteMicrovmImageVersionResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.LambdaMicrovmsException
import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageVersionState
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

internal class DeleteMicrovmImageVersionOperationDeserializer : HttpDeserializer.NonStreaming<DeleteMicrovmImageVersionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteMicrovmImageVersionResponse {
        // Any non-success status ends here with an exception, so the builder below is built only
        // for successful responses.
        if (!call.response.status.isSuccess()) {
            throwDeleteMicrovmImageVersionError(context, call, payload)
        }
        val builder = DeleteMicrovmImageVersionResponse.Builder()
        // A null payload leaves all three fields at the builder defaults.
        if (payload != null) {
            deserializeDeleteMicrovmImageVersionOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDeleteMicrovmImageVersionError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The typed deserializers get the wrapped call, so they read the same payload bytes that were
    // passed in here.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // A parse failure is rethrown as a generic LambdaMicrovmsException, with the cause attached
    // and null error details in its metadata.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw LambdaMicrovmsException("Failed to parse response as 'restJson1' error", ex)
            .also { setAseErrorMetadata(it, wrappedCall.response, null) }
    }

    // For example, code "ConflictException" goes to ConflictExceptionDeserializer. A code such as
    // "SomethingElse" falls to the else branch and keeps only the parsed message.
    val ex = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LambdaMicrovmsException(errorDetails.message)
    }
    // Metadata is set on the chosen exception, whichever branch produced it.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeDeleteMicrovmImageVersionOperationBody(builder: DeleteMicrovmImageVersionResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Descriptors are built on each call. Their index values are what findNextFieldIndex returns
    // for the matching JSON names.
    val IMAGEIDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageIdentifier"))
    val IMAGEVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageVersion"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("state"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGEIDENTIFIER_DESCRIPTOR)
        field(IMAGEVERSION_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop ends when no further field is found. Members not listed in OBJ_DESCRIPTOR are
        // skipped, so extra JSON does not stop parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                IMAGEIDENTIFIER_DESCRIPTOR.index -> builder.imageIdentifier = deserializeString()
                IMAGEVERSION_DESCRIPTOR.index -> builder.imageVersion = deserializeString()
                // State is converted through MicrovmImageVersionState.fromValue, and a repeated
                // member overwrites the earlier value.
                STATE_DESCRIPTOR.index -> builder.state = deserializeString().let { MicrovmImageVersionState.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
