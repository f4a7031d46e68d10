/*
 * Turns the HTTP response of the managed image versions listing call into a
 * ListManagedMicrovmImageVersionsResponse, or throws a LambdaMicrovmsException. The deserializer
 * class checks the status first. A failure goes to throwListManagedMicrovmImageVersionsError,
 * which maps the restJson1 error code to a specific exception deserializer. A success goes to
 * deserializeListManagedMicrovmImageVersionsOperationBody, which only fills the builder; the class
 * then corrects and builds it.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.LambdaMicrovmsException
import aws.sdk.kotlin.services.lambdamicrovms.model.ListManagedMicrovmImageVersionsResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.ManagedMicrovmImageVersion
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
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class ListManagedMicrovmImageVersionsOperationDeserializer : HttpDeserializer.NonStreaming<ListManagedMicrovmImageVersionsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListManagedMicrovmImageVersionsResponse {
        val response = call.response
        // A non-success status goes to throwListManagedMicrovmImageVersionsError before any response builder is made.
        if (!response.status.isSuccess()) throwListManagedMicrovmImageVersionsError(context, call, payload)
        val builder = ListManagedMicrovmImageVersionsResponse.Builder()

        // A successful call with no body leaves items unset; correctErrors turns that into an
        // empty list.
        if (payload != null) {
            deserializeListManagedMicrovmImageVersionsOperationBody(builder, payload)
        }

        // correctErrors runs whether or not a body was parsed, so build sees the same defaults on
        // both paths.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Returns Nothing because every path ends in a throw, so the caller's status check never falls
 * through into body parsing.
 */
internal fun throwListManagedMicrovmImageVersionsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rewrapped with the payload bytes and the call is copied around it, so the
    // specific error deserializers and the metadata step read the body from wrappedCall.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // Reads the error code and message from the response headers and the payload; any
        // exception it throws is caught below.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A parse failure becomes a base LambdaMicrovmsException with the original exception as
        // its cause, and metadata is set with null details because none were parsed.
        val e = LambdaMicrovmsException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedCall.response, null)
        throw e
    }

    // Any code not listed falls back to the base LambdaMicrovmsException with the server's
    // message.
    val e: LambdaMicrovmsException = when (errorDetails.code) {
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LambdaMicrovmsException(errorDetails.message)
    }

    // Metadata from the wrapped response and the parsed details is attached to whichever exception
    // was chosen, the fallback included, before it is thrown.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

/**
 * Walks one JSON object and writes only items and nextToken onto the builder. For example,
 * {"items":[{…},{…}],"nextToken":"t1","other":1} gives two items and nextToken t1, and other is
 * skipped.
 */
internal fun deserializeListManagedMicrovmImageVersionsOperationBody(builder: ListManagedMicrovmImageVersionsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ITEMS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("items"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ITEMS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Assignment replaces any earlier value, so if items appeared twice the last array
                // would win.
                ITEMS_DESCRIPTOR.index -> builder.items =
                    deserializer.deserializeList(ITEMS_DESCRIPTOR) {
                        val col0 = mutableListOf<ManagedMicrovmImageVersion>()
                        // Loops until the array closes; an empty array [] yields an empty list
                        // rather than null.
                        while (hasNextElement()) {
                            // A null element is rejected rather than added, so the list of
                            // managed image versions never holds nulls.
                            if (!nextHasValue()) { throw DeserializationException("Invalid server response, missing required field from 'items'.") }
                            // The element is read from the same deserializer, which moves past one
                            // element per call.
                            val el0 = deserializeManagedMicrovmImageVersionDocument(deserializer)
                            col0.add(el0)
                        }
                        col0
                    }
                // nextToken is stored as read; if the key is absent it stays null on the builder.
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // A null index means the object has ended. Unknown fields are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
