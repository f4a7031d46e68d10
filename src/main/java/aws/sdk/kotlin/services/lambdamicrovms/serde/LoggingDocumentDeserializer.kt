/*
 * Reads a Logging union, where the key that is found picks the variant: cloudWatch and disabled
 * each go to their own document deserializer, and any other key has its value skipped and is
 * marked SdkUnknown. If no key appears, result stays null and a DeserializationException is
 * thrown.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.Logging
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.IgnoreKey
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeLoggingDocument(deserializer: Deserializer): Logging {
    var result: Logging? = null
    val CLOUDWATCH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("cloudWatch"))
    val DISABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("disabled"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        // A __type key is ignored instead of being treated as an unknown member.
        trait(IgnoreKey("__type"))
        field(CLOUDWATCH_DESCRIPTOR)
        field(DISABLED_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                null -> break@loop
                // The nested deserializer gets the same deserializer and carries on from the value
                // at the current position.
                CLOUDWATCH_DESCRIPTOR.index -> result = Logging.CloudWatch(deserializeCloudWatchLoggingDocument(deserializer))
                DISABLED_DESCRIPTOR.index -> result = Logging.Disabled(deserializeLoggingDisabledDocument(deserializer))
                else -> {
                    skipValue()
                    // Each key reassigns result, so the last key wins: cloudWatch followed by an
                    // unknown key returns SdkUnknown.
                    result = Logging.SdkUnknown
                }
            }
        }
    }
    return result ?: throw DeserializationException("Deserialized union value unexpectedly null: Logging")
}
