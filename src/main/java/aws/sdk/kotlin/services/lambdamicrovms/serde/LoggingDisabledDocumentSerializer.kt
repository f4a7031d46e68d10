/*
 * Writes a LoggingDisabled as an empty struct, and never reads input because the descriptor
 * declares no fields.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.LoggingDisabled
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.Serializer

internal fun serializeLoggingDisabledDocument(serializer: Serializer, input: LoggingDisabled) {
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    }
    serializer.beginStruct(OBJ_DESCRIPTOR).run {

        // endStruct pairs with beginStruct even when no field is written.
        endStruct()
    }
}
