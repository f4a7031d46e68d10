/*
 * Turns the HTTP reply to a SuspendMicrovm call into a response or a thrown exception. On a
 * success status the deserializer returns a SuspendMicrovmResponse without reading any body field.
 * Otherwise throwSuspendMicrovmError parses the restJson1 error details, picks an exception
 * deserializer by error code, attaches metadata and throws. The payload bytes reach both paths as
 * an argument, and the error path puts them back into a copied response so the exception
 * deserializers can read them.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.LambdaMicrovmsException
import aws.sdk.kotlin.services.lambdamicrovms.model.SuspendMicrovmResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class SuspendMicrovmOperationDeserializer : HttpDeserializer.NonStreaming<SuspendMicrovmResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): SuspendMicrovmResponse {
        // throwSuspendMicrovmError returns Nothing, so a non-success status never reaches the
        // builder below.
        if (!call.response.status.isSuccess()) {
            throwSuspendMicrovmError(context, call, payload)
        }
        
        val builder = SuspendMicrovmResponse.Builder()

        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwSuspendMicrovmError( context: ExecutionContext, call: HttpCall, payload: ByteArray?,): Nothing {
    // The call handed to the per-code deserializers and to the metadata calls is this copy, which
    // carries the payload.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the headers or body cannot be parsed as an error, a generic exception wrapping the
        // cause is thrown, with metadata but no error details.
        val e = LambdaMicrovmsException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedCall.response, null)
        throw e
    }

    // For example, a code of ConflictException selects ConflictExceptionDeserializer, while a code
    // not listed falls to a generic exception holding the parsed message.
    val ex = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LambdaMicrovmsException(errorDetails.message)
    }
    // Metadata is set from the wrapped response together with the parsed details, for listed and
    // unlisted codes alike.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
