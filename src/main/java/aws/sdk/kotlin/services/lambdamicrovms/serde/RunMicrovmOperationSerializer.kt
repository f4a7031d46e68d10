/*
 * Builds the HTTP request for a RunMicrovm call, a POST to a fixed path with a JSON body. The
 * serializer class sets the method and path, then calls serializeRunMicrovmOperationBody, which
 * writes each non-null request field under its JSON name. The execution context is passed through
 * so that a missing client token can be generated. Content-Type is set only after the body exists,
 * because it depends on whether that body is empty.
 */
@file:JvmName("RunMicrovmOperationSerializerKt")

package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.IdlePolicy
import aws.sdk.kotlin.services.lambdamicrovms.model.Logging
import aws.sdk.kotlin.services.lambdamicrovms.model.RunMicrovmRequest
import aws.smithy.kotlin.runtime.client.idempotencyTokenProvider
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

public class RunMicrovmOperationSerializer : HttpSerializer.NonStreaming<RunMicrovmRequest>  {
    override fun serialize(context: ExecutionContext, input: RunMicrovmRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is assigned as already encoded, so it is used as written, without any
            // further escaping.
            path.encoded = "/2025-09-09/microvms"
        }
        val payload = serializeRunMicrovmOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is only added for a non-empty body, and setMissing keeps any Content-Type
        // value already set on the builder.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

/**
 * Only fields that are non-null on the request are written, apart from clientToken, which is
 * always written; the result is the whole JSON object as bytes.
 */
internal fun serializeRunMicrovmOperationBody(context: ExecutionContext, input: RunMicrovmRequest): ByteArray {
    val serializer = JsonSerializer()
    val CLIENTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientToken"))
    val EGRESSNETWORKCONNECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("egressNetworkConnectors"))
    val EXECUTIONROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("executionRoleArn"))
    val IDLEPOLICY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("idlePolicy"))
    val IMAGEIDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageIdentifier"))
    val IMAGEVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageVersion"))
    val INGRESSNETWORKCONNECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ingressNetworkConnectors"))
    val LOGGING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("logging"))
    val MAXIMUMDURATIONINSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maximumDurationInSeconds"))
    val RUNHOOKPAYLOAD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("runHookPayload"))
    // Every descriptor must be registered here before serializeStruct uses it to name a field in
    // the output.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTTOKEN_DESCRIPTOR)
        field(EGRESSNETWORKCONNECTORS_DESCRIPTOR)
        field(EXECUTIONROLEARN_DESCRIPTOR)
        field(IDLEPOLICY_DESCRIPTOR)
        field(IMAGEIDENTIFIER_DESCRIPTOR)
        field(IMAGEVERSION_DESCRIPTOR)
        field(INGRESSNETWORKCONNECTORS_DESCRIPTOR)
        field(LOGGING_DESCRIPTOR)
        field(MAXIMUMDURATIONINSECONDS_DESCRIPTOR)
        field(RUNHOOKPAYLOAD_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // If the caller gave no clientToken, a fresh token comes from the context's
        // idempotencyTokenProvider, so every body carries this field.
        input.clientToken?.let { field(CLIENTTOKEN_DESCRIPTOR, it) } ?: field(CLIENTTOKEN_DESCRIPTOR, context.idempotencyTokenProvider.generateToken())
        // A non-null but empty list is still written as an empty JSON array, while a null list
        // leaves the key out entirely.
        input.egressNetworkConnectors?.let {
            listField(EGRESSNETWORKCONNECTORS_DESCRIPTOR) {
                for (el0 in it) {
                    serializeString(el0)
                }
            }
        }
        input.executionRoleArn?.let { field(EXECUTIONROLEARN_DESCRIPTOR, it) }
        // Nested structs are written through their own document serializers, passed here as
        // function references.
        input.idlePolicy?.let { field(IDLEPOLICY_DESCRIPTOR, it, ::serializeIdlePolicyDocument) }
        input.imageIdentifier?.let { field(IMAGEIDENTIFIER_DESCRIPTOR, it) }
        input.imageVersion?.let { field(IMAGEVERSION_DESCRIPTOR, it) }
        input.ingressNetworkConnectors?.let {
            listField(INGRESSNETWORKCONNECTORS_DESCRIPTOR) {
                for (el0 in it) {
                    serializeString(el0)
                }
            }
        }
        input.logging?.let { field(LOGGING_DESCRIPTOR, it, ::serializeLoggingDocument) }
        input.maximumDurationInSeconds?.let { field(MAXIMUMDURATIONINSECONDS_DESCRIPTOR, it) }
        input.runHookPayload?.let { field(RUNHOOKPAYLOAD_DESCRIPTOR, it) }
    }
    // The bytes are taken only after serializeStruct has returned, so they hold the complete JSON
    // object.
    return serializer.toByteArray()
}
