/*
 * Turns the HTTP response of a get-microvm-image call into a GetMicrovmImageResponse or a thrown
 * service exception. A non-success status goes to throwGetMicrovmImageError, which parses the
 * restJson1 error envelope, maps its code to a specific exception and throws it with response
 * metadata attached. On success, deserializeGetMicrovmImageOperationBody reads the JSON body, if
 * any, key by key into the response builder, tags map included, and the builder is then corrected
 * and built.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.LambdaMicrovmsException
import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageState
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
import aws.smithy.kotlin.runtime.time.TimestampFormat

class GetMicrovmImageOperationDeserializer : HttpDeserializer.NonStreaming<GetMicrovmImageResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetMicrovmImageResponse {
        val response = call.response
        // throwGetMicrovmImageError returns Nothing, so the builder code below runs only for
        // success statuses.
        if (!response.status.isSuccess()) {
            throwGetMicrovmImageError(context, call, payload)
        }

        val builder = GetMicrovmImageResponse.Builder()
        // With no payload the builder stays empty, so every field of the built response is unset.
        if (payload != null) {
            deserializeGetMicrovmImageOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

@Suppress("UNUSED", "UNUSED_PARAMETER", "UNUSED_VARIABLE")
internal fun throwGetMicrovmImageError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Rewrapping the response with the payload gives the per-code deserializers and the metadata
    // call a response whose body is these bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // A body that is not a readable restJson1 error ends here with a generic exception
        // wrapping the parse failure, and the metadata gets no error details.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw LambdaMicrovmsException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // Branch order does not matter because each code string is distinct; unmatched codes produce a
    // generic exception with only the parsed message.
    val exception = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LambdaMicrovmsException(errorDetails.message)
    }
    // Because metadata is attached after the exception is chosen, the fallback exception carries
    // the same response and error details as the specific ones.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

@Suppress("UNUSED_PARAMETER")
internal fun deserializeGetMicrovmImageOperationBody(builder: GetMicrovmImageResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Descriptor indexes follow the order of the field calls in OBJ_DESCRIPTOR, and
    // findNextFieldIndex reports those indexes for the when below to match.
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val IMAGEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageArn"))
    val LATESTACTIVEIMAGEVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("latestActiveImageVersion"))
    val LATESTFAILEDIMAGEVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("latestFailedImageVersion"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("state"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val UPDATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("updatedAt"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATEDAT_DESCRIPTOR)
        field(IMAGEARN_DESCRIPTOR)
        field(LATESTACTIVEIMAGEVERSION_DESCRIPTOR)
        field(LATESTFAILEDIMAGEVERSION_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(UPDATEDAT_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // The loop ends when findNextFieldIndex returns null at the close of the object;
            // unknown keys are skipped, and a repeated key overwrites the earlier value.
            when (findNextFieldIndex()) {
                // Timestamps here are epoch seconds, so a createdAt of 60 is one minute after the
                // Unix epoch; updatedAt uses the same format.
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)

                IMAGEARN_DESCRIPTOR.index -> builder.imageArn = deserializeString()

                LATESTACTIVEIMAGEVERSION_DESCRIPTOR.index -> builder.latestActiveImageVersion = deserializeString()

                LATESTFAILEDIMAGEVERSION_DESCRIPTOR.index -> builder.latestFailedImageVersion = deserializeString()

                NAME_DESCRIPTOR.index -> builder.name = deserializeString()

                STATE_DESCRIPTOR.index -> builder.state = deserializeString().let { MicrovmImageState.fromValue(it) }

                // The tags map is read from the same deserializer; an empty JSON object yields an
                // empty map rather than null, and a repeated tag key keeps the value read last.
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                    val map0 = mutableMapOf<kotlin.String, kotlin.String>()
                    while (hasNextEntry()) {
                        val key0 = key()
                        // A tag whose value is JSON null fails the whole response with
                        // DeserializationException instead of storing an entry, since the map
                        // holds only non-null strings.
                        val v0 = if (nextHasValue()) {
                            deserializeString()
                        } else {
                            throw DeserializationException("Invalid server response, missing required field from 'tags'.")
                        }
                        map0[key0] = v0
                    }
                    map0
                }

                UPDATEDAT_DESCRIPTOR.index -> builder.updatedAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)

                null -> break@loop

                else -> skipValue()
            }
        }
    }

    return
}
