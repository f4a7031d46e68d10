/*
 * Turns the HTTP response of CreateMicrovmAuthToken into a CreateMicrovmAuthTokenResponse or a
 * thrown exception. A non-success status goes to throwCreateMicrovmAuthTokenError. That function
 * parses the restJson1 error details, picks the modeled exception deserializer by error code,
 * attaches metadata and throws. A success status fills a builder from the JSON body through
 * deserializeCreateMicrovmAuthTokenOperationBody. Both paths take the same already-read payload
 * bytes.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.CreateMicrovmAuthTokenResponse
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

class CreateMicrovmAuthTokenOperationDeserializer : HttpDeserializer.NonStreaming<CreateMicrovmAuthTokenResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateMicrovmAuthTokenResponse {
        val response = call.response
        // throwCreateMicrovmAuthTokenError returns Nothing, so no code below runs for a failed
        // status.
        if (!response.status.isSuccess()) throwCreateMicrovmAuthTokenError(context, call, payload)
        val builder = CreateMicrovmAuthTokenResponse.Builder()

        // A null payload yields a response with authToken unset.
        if (payload != null) {
            deserializeCreateMicrovmAuthTokenOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwCreateMicrovmAuthTokenError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The copy attaches the payload bytes to the response, so the exception deserializers and the
    // metadata step get the body along with the call.
    val payloadCall = call.copy(response = call.response.withPayload(payload))
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // Any failure to read the error details becomes the service base exception. It keeps the
        // cause and passes no error details to the metadata step.
        val err = LambdaMicrovmsException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(err, payloadCall.response, null)
        throw err
    }

    // map the error code to its modeled exception, falling back to the service base exception
    val ex = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, payloadCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, payloadCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, payloadCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, payloadCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, payloadCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, payloadCall, payload)
        else -> LambdaMicrovmsException(errorDetails.message)
    }
    // Metadata goes on whichever exception was chosen, including the base-exception fallback for
    // an unknown code.
    setAseErrorMetadata(ex, payloadCall.response, errorDetails)

    throw ex
}

/**
 * Reads only the "authToken" key, whose value must be a JSON object of strings. For example,
 * {"authToken":{"a":"x"}} gives a map of a to x, and other top-level keys are skipped.
 */
internal fun deserializeCreateMicrovmAuthTokenOperationBody(builder: CreateMicrovmAuthTokenResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val AUTHTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("authToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AUTHTOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                AUTHTOKEN_DESCRIPTOR.index -> builder.authToken =
                    deserializer.deserializeMap(AUTHTOKEN_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) {
                            val k0 = key()
                            // A JSON null value fails the whole response instead of dropping that
                            // entry.
                            val v0 = if (nextHasValue()) { deserializeString() } else { throw DeserializationException("Invalid server response, missing required field from 'authToken'.") }
                            // A repeated key in the map keeps its last value.
                            map0[k0] = v0
                        }
                        map0
                    }
                // A null index ends the walk once the object is exhausted.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
