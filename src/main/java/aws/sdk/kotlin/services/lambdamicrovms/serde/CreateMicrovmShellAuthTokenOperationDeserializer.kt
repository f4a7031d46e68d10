/*
 * Turns the HTTP reply to a shell auth token request into either a response or a thrown exception.
 * deserialize checks the status first. On failure, throwCreateMicrovmShellAuthTokenError reads the
 * error code and hands the call to the matching per-error deserializer. On success, the body
 * parser fills the builder's authToken map, and then correctErrors and build run. Both paths read
 * the same payload bytes that were passed in.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.CreateMicrovmShellAuthTokenResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.LambdaMicrovmsException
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
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class CreateMicrovmShellAuthTokenOperationDeserializer : HttpDeserializer.NonStreaming<CreateMicrovmShellAuthTokenResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateMicrovmShellAuthTokenResponse {
        val response = call.response
        // A non-success status goes to throwCreateMicrovmShellAuthTokenError before any response
        // builder is made.
        if (!response.status.isSuccess()) throwCreateMicrovmShellAuthTokenError(context, call, payload)
        val builder = CreateMicrovmShellAuthTokenResponse.Builder()

        // A missing body leaves authToken unset, and build still runs after correctErrors.
        if (payload != null) {
            deserializeCreateMicrovmShellAuthTokenOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}

/**
 * The return type is Nothing because every path through this function ends in a throw, so
 * deserialize never continues past its failure branch.
 */
internal fun throwCreateMicrovmShellAuthTokenError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is reattached to the response so the body stays readable, and the copied call
    // carries that response on to the per-error deserializers and the metadata step.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error body cannot be parsed, a base exception wrapping the parse failure is thrown,
    // and its metadata comes from the response alone because no error details exist.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = LambdaMicrovmsException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedCall.response, null)
        throw e
    }

    // Codes not listed here fall back to the base exception with the parsed message.
    val ex: LambdaMicrovmsException = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LambdaMicrovmsException(errorDetails.message)
    }
    // Metadata from the response and the parsed error details is attached to whichever exception
    // was chosen, just before it is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeCreateMicrovmShellAuthTokenOperationBody(builder: CreateMicrovmShellAuthTokenResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val AUTHTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("authToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AUTHTOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Each JSON entry becomes one map entry; if a key repeats, the later assignment
                // overwrites the earlier one, so the last value is kept.
                AUTHTOKEN_DESCRIPTOR.index -> builder.authToken =
                    deserializer.deserializeMap(AUTHTOKEN_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) {
                            val k0 = key()
                            // A key whose JSON value is null fails the whole response with
                            // DeserializationException; the entry is neither dropped nor stored.
                            val v0 = if (nextHasValue()) { deserializeString() } else { throw DeserializationException("Invalid server response, missing required field from 'authToken'.") }
                            map0[k0] = v0
                        }
                        map0
                    }
                // A null index means the object has ended. Unknown fields are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
