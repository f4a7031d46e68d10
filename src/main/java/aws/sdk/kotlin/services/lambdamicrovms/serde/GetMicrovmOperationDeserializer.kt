/*
 * Turns the HTTP response of the get-microVM call into a GetMicrovmResponse or a thrown exception.
 * A non-success status goes to throwGetMicrovmError, which parses the restJson1 error envelope and
 * maps its code to one of five exception types. Success bodies are read into a response builder by
 * deserializeGetMicrovmOperationBody. The body reader dispatches on each JSON key through field
 * descriptors, skips keys it does not know and rejects null entries inside the two connector
 * lists.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.LambdaMicrovmsException
import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmState
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

class GetMicrovmOperationDeserializer : HttpDeserializer.NonStreaming<GetMicrovmResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetMicrovmResponse {
        // Because the error helper returns Nothing, the builder work below runs only for success
        // statuses.
        if (!call.response.status.isSuccess()) throwGetMicrovmError(context, call, payload)

        val builder = GetMicrovmResponse.Builder()
        // No payload means no fields are set, but correctErrors and build still run on the empty
        // builder.
        payload?.let { deserializeGetMicrovmOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws, picking the exception type from the parsed error code, with the base
 * LambdaMicrovmsException as the fallback.
 */
internal fun throwGetMicrovmError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The already-read payload is reattached to a copied call, so the downstream error
    // deserializers and the metadata step see the body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // An unparseable error envelope becomes a base exception with the parse failure as its cause.
    // Its metadata is set without error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = LambdaMicrovmsException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedCall.response, errorDetails = null)
        throw e
    }

    // Codes compare as exact strings. An unmatched or absent code falls through to else, which
    // uses the service message.
    val e: LambdaMicrovmsException = when (errorDetails.code) {
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)

        else -> LambdaMicrovmsException(errorDetails.message)
    }

    // Metadata is attached once, after the exception is chosen, so whichever exception is thrown
    // here carries the response and error details.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

/**
 * Reads the JSON body key by key. The descriptors built here map each JSON name and kind to one
 * builder property, and the loop dispatches on the descriptor index that findNextFieldIndex
 * reports.
 */
internal fun deserializeGetMicrovmOperationBody(builder: GetMicrovmResponse.Builder, payload: ByteArray) {

    val deserializer: Deserializer = JsonDeserializer(payload)

    val EGRESSNETWORKCONNECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("egressNetworkConnectors"))
    val ENDPOINT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("endpoint"))
    val EXECUTIONROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("executionRoleArn"))
    val IDLEPOLICY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("idlePolicy"))
    val IMAGEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageArn"))
    val IMAGEVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageVersion"))
    val INGRESSNETWORKCONNECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ingressNetworkConnectors"))
    val MAXIMUMDURATIONINSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maximumDurationInSeconds"))
    val MICROVMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("microvmId"))
    val STARTEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("startedAt"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("state"))
    val STATEREASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stateReason"))
    val TERMINATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("terminatedAt"))
    // Every descriptor the loop matches on is registered here, and the loop compares against these
    // indices.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EGRESSNETWORKCONNECTORS_DESCRIPTOR)
        field(ENDPOINT_DESCRIPTOR)
        field(EXECUTIONROLEARN_DESCRIPTOR)
        field(IDLEPOLICY_DESCRIPTOR)
        field(IMAGEARN_DESCRIPTOR)
        field(IMAGEVERSION_DESCRIPTOR)
        field(INGRESSNETWORKCONNECTORS_DESCRIPTOR)
        field(MAXIMUMDURATIONINSECONDS_DESCRIPTOR)
        field(MICROVMID_DESCRIPTOR)
        field(STARTEDAT_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
        field(STATEREASON_DESCRIPTOR)
        field(TERMINATEDAT_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // deserializeList returns the lambda's last expression, so col0 becomes the
                // assigned list. An empty array yields an empty list, and a repeated key replaces
                // the earlier list.
                EGRESSNETWORKCONNECTORS_DESCRIPTOR.index -> builder.egressNetworkConnectors =
                    deserializer.deserializeList(EGRESSNETWORKCONNECTORS_DESCRIPTOR) {
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            // A JSON null entry fails the whole response instead of being skipped.
                            if (!nextHasValue()) { throw DeserializationException("Invalid server response, missing required field from 'egressNetworkConnectors'.") }
                            val el0 = deserializeString()
                            col0.add(el0)
                        }
                        col0
                    }
                ENDPOINT_DESCRIPTOR.index -> builder.endpoint = deserializeString()
                EXECUTIONROLEARN_DESCRIPTOR.index -> builder.executionRoleArn = deserializeString()
                // The idle policy object is read by its own helper from the same deserializer,
                // after which the loop resumes at the next key.
                IDLEPOLICY_DESCRIPTOR.index -> builder.idlePolicy = deserializeIdlePolicyDocument(deserializer)
                IMAGEARN_DESCRIPTOR.index -> builder.imageArn = deserializeString()
                IMAGEVERSION_DESCRIPTOR.index -> builder.imageVersion = deserializeString()
                INGRESSNETWORKCONNECTORS_DESCRIPTOR.index -> builder.ingressNetworkConnectors =
                    deserializer.deserializeList(INGRESSNETWORKCONNECTORS_DESCRIPTOR) {
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            if (!nextHasValue()) { throw DeserializationException("Invalid server response, missing required field from 'ingressNetworkConnectors'.") }
                            val el0 = deserializeString()
                            col0.add(el0)
                        }
                        col0
                    }
                MAXIMUMDURATIONINSECONDS_DESCRIPTOR.index -> builder.maximumDurationInSeconds = deserializeInt()
                MICROVMID_DESCRIPTOR.index -> builder.microvmId = deserializeString()
                // Both timestamps are epoch seconds, so a value of 120 maps to two minutes after
                // the Unix epoch.
                STARTEDAT_DESCRIPTOR.index -> builder.startedAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                STATE_DESCRIPTOR.index -> builder.state = MicrovmState.fromValue(deserializeString())
                STATEREASON_DESCRIPTOR.index -> builder.stateReason = deserializeString()
                TERMINATEDAT_DESCRIPTOR.index -> builder.terminatedAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // Null signals the end of the object. Any other unmatched index belongs to an
                // unknown key whose value is skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
