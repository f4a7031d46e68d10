/*
 * Turns the HTTP response of a RunMicrovm call into either a RunMicrovmResponse or a thrown
 * exception. The deserializer class checks the status first and sends any failed response to
 * throwRunMicrovmError, which never returns. On success, a non-null body is read key by key into a
 * response builder by deserializeRunMicrovmOperationBody, and the builder's correctErrors runs
 * before build. An error body is parsed once for a code and message, then handed to a per-code
 * exception deserializer, and response metadata is attached before the throw.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.LambdaMicrovmsException
import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmState
import aws.sdk.kotlin.services.lambdamicrovms.model.RunMicrovmResponse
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
import aws.smithy.kotlin.runtime.time.TimestampFormat

class RunMicrovmOperationDeserializer : HttpDeserializer.NonStreaming<RunMicrovmResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RunMicrovmResponse {
        val response = call.response
        // throwRunMicrovmError returns Nothing, so any status that isSuccess rejects ends here
        // with an exception, and the builder below is only reached for successful responses.
        if (!response.status.isSuccess()) throwRunMicrovmError(context, call, payload)
        val builder = RunMicrovmResponse.Builder()

        // With a null payload no field is set from the body, but a response is still built after
        // correctErrors.
        if (payload != null) {
            deserializeRunMicrovmOperationBody(builder, payload)
        }

        // Runs after the body is read and before build, so it sees the fields exactly as parsed,
        // including any the body left out.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * The payload is attached to the response, and the call is copied with that wrapped response. The
 * error code then picks a per-code deserializer that reads the same body again; any code not
 * listed falls back to a plain LambdaMicrovmsException that carries only the parsed message.
 */
internal fun throwRunMicrovmError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The per-code deserializers and the metadata step use this wrapped response rather than
    // call.response, so they work from the same payload bytes that were passed in.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // Reads the error code and message from the headers and body; for example, a code of
        // "ThrottlingException" selects ThrottlingExceptionDeserializer below.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // When not even a code can be parsed, the parse failure is kept as the cause, and response
        // metadata is still attached, with null error details because none were read.
        throw LambdaMicrovmsException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // Codes are matched by exact string, so a code that differs from every branch, even only in
    // case, takes the else branch.
    val ex = when (errorDetails.code) {
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InsufficientCapacityException" -> InsufficientCapacityExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> {
            LambdaMicrovmsException(errorDetails.message)
        }
    }
    // Metadata is set on whichever exception was chosen, the fallback included, from the wrapped
    // response and the parsed error details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fields whose keys are absent from the JSON object are not assigned here, so they keep whatever
 * value the builder already had.
 */
internal fun deserializeRunMicrovmOperationBody(
    builder: RunMicrovmResponse.Builder,
    payload: ByteArray,
) {
    val deserializer = JsonDeserializer(payload)
    // These descriptors are built on each call and all must be registered in OBJ_DESCRIPTOR below,
    // because findNextFieldIndex only returns the index of a registered name.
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

    // The loop ends when findNextFieldIndex returns null at the end of the object; keys that match
    // no descriptor are passed over with skipValue, so extra fields in a response do not make
    // parsing fail.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                EGRESSNETWORKCONNECTORS_DESCRIPTOR.index -> deserializer.deserializeList(EGRESSNETWORKCONNECTORS_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        // null list elements are rejected
                        if (!nextHasValue()) {
                            // A single null, as in ["a", null], fails the whole response rather
                            // than being dropped from the list.
                            throw DeserializationException("Invalid server response, missing required field from 'egressNetworkConnectors'.")
                        }
                        val el0 = deserializeString()
                        col0.add(el0)
                    }
                    // The list is assigned only after every element is read, so an empty JSON
                    // array yields an empty list rather than leaving the field unset.
                    builder.egressNetworkConnectors = col0
                }
                ENDPOINT_DESCRIPTOR.index -> builder.endpoint = deserializeString()
                EXECUTIONROLEARN_DESCRIPTOR.index -> builder.executionRoleArn = deserializeString()
                // The nested object is read by deserializeIdlePolicyDocument, which is given this
                // same deserializer instead of a new one over the payload.
                IDLEPOLICY_DESCRIPTOR.index -> builder.idlePolicy = deserializeIdlePolicyDocument(deserializer)
                IMAGEARN_DESCRIPTOR.index -> builder.imageArn = deserializeString()
                IMAGEVERSION_DESCRIPTOR.index -> builder.imageVersion = deserializeString()
                INGRESSNETWORKCONNECTORS_DESCRIPTOR.index -> deserializer.deserializeList(INGRESSNETWORKCONNECTORS_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        if (!nextHasValue()) {
                            // Same rule as the egress list: a null element fails the response with
                            // this field named in the message.
                            throw DeserializationException("Invalid server response, missing required field from 'ingressNetworkConnectors'.")
                        }
                        val el0 = deserializeString()
                        col0.add(el0)
                    }
                    builder.ingressNetworkConnectors = col0
                }
                MAXIMUMDURATIONINSECONDS_DESCRIPTOR.index -> builder.maximumDurationInSeconds = deserializeInt()
                MICROVMID_DESCRIPTOR.index -> builder.microvmId = deserializeString()
                // Timestamps are read in epoch-seconds format, so a value of 1.5 means one and a
                // half seconds after the epoch.
                STARTEDAT_DESCRIPTOR.index -> builder.startedAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // The state text is passed through MicrovmState.fromValue and not stored as a raw
                // string.
                STATE_DESCRIPTOR.index -> builder.state = MicrovmState.fromValue(deserializeString())
                STATEREASON_DESCRIPTOR.index -> builder.stateReason = deserializeString()
                TERMINATEDAT_DESCRIPTOR.index -> builder.terminatedAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
