/*
 * Reads a LoggingDisabled value, which declares no fields: every key in the incoming struct has
 * its value skipped, and an empty builder is then corrected and built.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.LoggingDisabled
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.deserializeStruct

internal fun deserializeLoggingDisabledDocument(deserializer: Deserializer): LoggingDisabled {
    val builder = LoggingDisabled.Builder()
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Skipping each value keeps the reader in step until findNextFieldIndex returns null at
        // the end of the struct.
        loop@while (true) {
            when (findNextFieldIndex()) {
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.correctErrors().build()
}
