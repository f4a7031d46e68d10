/*
 * Reads one JSON object from a Deserializer into a MicrovmImageVersionSummary, filling its Builder
 * one key at a time. Each field descriptor pairs a JSON key with its serial kind, and
 * OBJ_DESCRIPTOR registers them so that findNextFieldIndex can report which descriptor an incoming
 * key matches. The loop sends each matched key to a builder assignment. Lists and maps are built
 * element by element, and nested structures are passed to other document deserializers that read
 * from the same deserializer. Unknown keys are skipped, and the builder goes through correctErrors
 * before build.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.Capability
import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageVersionState
import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageVersionStatus
import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageVersionSummary
import aws.smithy.kotlin.runtime.InternalApi
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * The opt-in is needed because this function uses smithy runtime serde APIs marked InternalApi.
 */
@OptIn(InternalApi::class)
internal fun deserializeMicrovmImageVersionSummaryDocument(deserializer: Deserializer): MicrovmImageVersionSummary {
    // The builder starts empty, so any key absent from the JSON leaves its member unset until
    // correctErrors and build run.
    val builder = MicrovmImageVersionSummary.Builder()
    // Descriptors are rebuilt on every call. The index each one exposes is the value
    // findNextFieldIndex returns for its key, and the when branches below compare against those
    // indices.
    val ADDITIONALOSCAPABILITIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("additionalOsCapabilities"))
    val BASEIMAGEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("baseImageArn"))
    val BASEIMAGEVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("baseImageVersion"))
    val BUILDROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("buildRoleArn"))
    val CODEARTIFACT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("codeArtifact"))
    val CPUCONFIGURATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("cpuConfigurations"))
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val EGRESSNETWORKCONNECTORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("egressNetworkConnectors"))
    val ENVIRONMENTVARIABLES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("environmentVariables"))
    val HOOKS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("hooks"))
    val IMAGEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageArn"))
    val IMAGEVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageVersion"))
    val LOGGING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("logging"))
    val RESOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("resources"))
    val STATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("state"))
    val STATEREASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stateReason"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("status"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val UPDATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("updatedAt"))
    // Only keys registered here can be matched. Any other key fails to match every branch and
    // falls through to skipValue.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ADDITIONALOSCAPABILITIES_DESCRIPTOR)
        field(BASEIMAGEARN_DESCRIPTOR)
        field(BASEIMAGEVERSION_DESCRIPTOR)
        field(BUILDROLEARN_DESCRIPTOR)
        field(CODEARTIFACT_DESCRIPTOR)
        field(CPUCONFIGURATIONS_DESCRIPTOR)
        field(CREATEDAT_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(EGRESSNETWORKCONNECTORS_DESCRIPTOR)
        field(ENVIRONMENTVARIABLES_DESCRIPTOR)
        field(HOOKS_DESCRIPTOR)
        field(IMAGEARN_DESCRIPTOR)
        field(IMAGEVERSION_DESCRIPTOR)
        field(LOGGING_DESCRIPTOR)
        field(RESOURCES_DESCRIPTOR)
        field(STATE_DESCRIPTOR)
        field(STATEREASON_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(UPDATEDAT_DESCRIPTOR)
    }
    // deserializeStruct opens the JSON object and runs the block with a field iterator as
    // receiver. findNextFieldIndex and skipValue are called on that receiver.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop reads one key per pass. A key that appears twice is assigned twice, so the
        // later value overwrites the earlier one.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The whole array is collected into a fresh list and assigned at once. An empty
                // array gives an empty list rather than leaving the member unset.
                ADDITIONALOSCAPABILITIES_DESCRIPTOR.index -> builder.additionalOsCapabilities = buildList {
                    deserializer.deserializeList(ADDITIONALOSCAPABILITIES_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // A JSON null inside the array aborts the entire summary. For example,
                            // ["X", null] throws on the second element instead of dropping it.
                            val el0 = if (nextHasValue()) {
                                // Each element is read as a plain string and converted with
                                // Capability.fromValue.
                                Capability.fromValue(deserializeString())
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'additionalOsCapabilities'.")
                            }
                            this@buildList.add(el0)
                        }
                    }
                }
                BASEIMAGEARN_DESCRIPTOR.index -> builder.baseImageArn = deserializeString()
                BASEIMAGEVERSION_DESCRIPTOR.index -> builder.baseImageVersion = deserializeString()
                BUILDROLEARN_DESCRIPTOR.index -> builder.buildRoleArn = deserializeString()
                // The nested object is handed to its own deserializer with the same deserializer
                // instance. That call consumes the whole object, so the loop resumes at the next
                // key.
                CODEARTIFACT_DESCRIPTOR.index -> builder.codeArtifact = deserializeCodeArtifactDocument(deserializer)
                CPUCONFIGURATIONS_DESCRIPTOR.index -> builder.cpuConfigurations = buildList {
                    deserializer.deserializeList(CPUCONFIGURATIONS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) {
                                // Each array element is a full object read by the CPU
                                // configuration deserializer, so every element consumes a complete
                                // nested object.
                                deserializeCpuConfigurationDocument(deserializer)
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'cpuConfigurations'.")
                            }
                            this@buildList.add(el0)
                        }
                    }
                }
                // The timestamp is parsed as numeric seconds since the epoch, so a value encoded
                // as a formatted date string would not match this format.
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                EGRESSNETWORKCONNECTORS_DESCRIPTOR.index -> builder.egressNetworkConnectors = buildList {
                    deserializer.deserializeList(EGRESSNETWORKCONNECTORS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) {
                                // Elements are kept as raw strings with no enum conversion, unlike
                                // additionalOsCapabilities.
                                deserializeString()
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'egressNetworkConnectors'.")
                            }
                            this@buildList.add(el0)
                        }
                    }
                }
                // Map entries are read as key, then value. A repeated key inside the object
                // overwrites the earlier entry through put, and a null value throws instead of
                // being stored.
                ENVIRONMENTVARIABLES_DESCRIPTOR.index -> builder.environmentVariables = buildMap {
                    deserializer.deserializeMap(ENVIRONMENTVARIABLES_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val k0 = key()
                            val v0 = if (nextHasValue()) {
                                deserializeString()
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'environmentVariables'.")
                            }
                            this@buildMap.put(k0, v0)
                        }
                    }
                }
                // hooks and logging below follow the same pattern as codeArtifact, delegating the
                // whole nested object to a dedicated deserializer.
                HOOKS_DESCRIPTOR.index -> builder.hooks = deserializeHooksDocument(deserializer)
                IMAGEARN_DESCRIPTOR.index -> builder.imageArn = deserializeString()
                IMAGEVERSION_DESCRIPTOR.index -> builder.imageVersion = deserializeString()
                LOGGING_DESCRIPTOR.index -> builder.logging = deserializeLoggingDocument(deserializer)
                RESOURCES_DESCRIPTOR.index -> builder.resources = buildList {
                    deserializer.deserializeList(RESOURCES_DESCRIPTOR) {
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) {
                                // Each list element is a nested object read by the resources
                                // deserializer, with the same null-rejection rule as the other
                                // lists.
                                deserializeResourcesDocument(deserializer)
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'resources'.")
                            }
                            this@buildList.add(el0)
                        }
                    }
                }
                // state and status are declared with the Enum kind but are read as strings and
                // then mapped through their enum's fromValue.
                STATE_DESCRIPTOR.index -> builder.state = MicrovmImageVersionState.fromValue(deserializeString())
                STATEREASON_DESCRIPTOR.index -> builder.stateReason = deserializeString()
                STATUS_DESCRIPTOR.index -> builder.status = MicrovmImageVersionStatus.fromValue(deserializeString())
                // tags are read exactly like environmentVariables: string keys to string values,
                // with a null value rejected.
                TAGS_DESCRIPTOR.index -> builder.tags = buildMap {
                    deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val k0 = key()
                            val v0 = if (nextHasValue()) {
                                deserializeString()
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'tags'.")
                            }
                            this@buildMap.put(k0, v0)
                        }
                    }
                }
                // updatedAt uses the same epoch-seconds format as createdAt.
                UPDATEDAT_DESCRIPTOR.index -> builder.updatedAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)

                // findNextFieldIndex returns null once the object is closed. This is the only exit
                // from the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs on the builder before build, so its handling of members the JSON left
    // unset takes effect before the summary is constructed.
    return builder.correctErrors().build()
}
