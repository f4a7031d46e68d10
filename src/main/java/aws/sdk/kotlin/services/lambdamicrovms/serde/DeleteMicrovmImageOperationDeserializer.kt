/*
 * Turns the HTTP response of the image delete call into either a DeleteMicrovmImageResponse or a
 * thrown exception. The status is checked first, and any non-success status goes to
 * throwDeleteMicrovmImageError, which never returns, so the body is parsed only on success. Error
 * handling reads the restJson1 error code and picks one of six typed exception deserializers by
 * exact code match. On success, deserializeDeleteMicrovmImageOperationBody fills a builder from
 * the JSON body.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.DeleteMicrovmImageResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.LambdaMicrovmsException
import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageState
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

class DeleteMicrovmImageOperationDeserializer : HttpDeserializer.NonStreaming<DeleteMicrovmImageResponse> {
    /**
     * Payload is the response body that has already been read. When it is null, the builder keeps
     * its defaults and only correctErrors and build run.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteMicrovmImageResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwDeleteMicrovmImageError(context, call, payload)
        val builder = DeleteMicrovmImageResponse.Builder()

        if (payload != null) {
            deserializeDeleteMicrovmImageOperationBody(builder, payload)
        }

        // Runs after body parsing and before build, so it acts on whatever fields the body set or
        // left unset.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDeleteMicrovmImageError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The wrapped response and call carry the payload bytes. They, not the original call, are what
    // the typed deserializers and the metadata step receive.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error headers or body cannot be parsed, a generic LambdaMicrovmsException is thrown
    // with the parse failure as its cause and null error details in its metadata.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw LambdaMicrovmsException("Failed to parse response as 'restJson1' error", ex)
            .also { setAseErrorMetadata(it, wrappedCall.response, null) }
    }

    // Dispatch is by exact string match on the code. Any other code becomes a plain
    // LambdaMicrovmsException that carries only the parsed message.
    val ex = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LambdaMicrovmsException(errorDetails.message)
    }
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeDeleteMicrovmImageOperationBody(builder: DeleteMicrovmImageResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val IMAGEIDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageIdentifier"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("state"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGEIDENTIFIER_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
    }
    // Reads fields until findNextFieldIndex returns null at the end of the object. Unknown members
    // are skipped, and a repeated member overwrites the earlier value in the builder.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                IMAGEIDENTIFIER_DESCRIPTOR.index -> builder.imageIdentifier = deserializeString()
                // The state text is mapped through MicrovmImageState.fromValue rather than stored
                // as a raw string.
                STATE_DESCRIPTOR.index -> builder.state = deserializeString().let { MicrovmImageState.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
