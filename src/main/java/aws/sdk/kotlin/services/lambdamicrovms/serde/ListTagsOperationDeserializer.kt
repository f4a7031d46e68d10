/*
 * Turns the HTTP response of the tag-listing call into a ListTagsResponse or throws a
 * LambdaMicrovmsException. deserialize sends non-success statuses to throwListTagsError, which
 * returns Nothing. Otherwise it fills the builder's tags map from the JSON body via
 * deserializeListTagsOperationBody, calls correctErrors and builds. The error path parses the
 * restJson1 code and dispatches to one of four typed exception deserializers, or to the base
 * exception.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.LambdaMicrovmsException
import aws.sdk.kotlin.services.lambdamicrovms.model.ListTagsResponse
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

internal class ListTagsOperationDeserializer : HttpDeserializer.NonStreaming<ListTagsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListTagsResponse {
        val response = call.response
        // A non-success status goes to throwListTagsError before any response builder is made.
        if (!response.status.isSuccess()) throwListTagsError(context, call, payload)
        val builder = ListTagsResponse.Builder()

        // A successful call with no body yields a response with tags unset.
        if (payload != null) {
            deserializeListTagsOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwListTagsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    // The typed deserializers get the payload through this rebuilt response, since the original
    // body has already been read into payload.
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        // A parse failure here stops early: the generic exception wraps the cause and gets
        // metadata without error details, so the code-based dispatch below is skipped.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = LambdaMicrovmsException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedCall.response, null)
        throw e
    }

    // The tagging operations have their own error set. Codes not listed here fall back to the
    // base exception with the parsed message.
    val ex: LambdaMicrovmsException = when (errorDetails.code) {
        "InvalidParameterValueException" -> InvalidParameterValueExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceConflictException" -> ResourceConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ServiceException" -> ServiceExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> LambdaMicrovmsException(errorDetails.message)
    }
    // Metadata is set for whichever exception the when chose, then that exception is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeListTagsOperationBody(builder: ListTagsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // "tags" is the only key the loop below stores. Other keys reach skipValue.
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TAGS_DESCRIPTOR)
    }

    // Example: {"tags":{"env":"prod","team":"x"}} yields a two-entry map with env -> prod and team
    // -> x.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                TAGS_DESCRIPTOR.index -> builder.tags =
                    deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) {
                            // key() reads the tag name, which is then paired with the value read
                            // next.
                            val k0 = key()
                            // A null tag value fails the whole response instead of being stored or
                            // dropped.
                            val v0 = if (nextHasValue()) { deserializeString() } else { throw DeserializationException("Invalid server response, missing required field from 'tags'.") }
                            // A repeated key overwrites the earlier value, so {"a":"1","a":"2"}
                            // leaves a -> "2".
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
