/*
 * Reads a Hooks object from a structured deserializer key by key into a builder. Nested
 * microvmHooks and microvmImageHooks objects go to their own document readers, which use the same
 * deserializer, so each nested object is read from the current position.
 */
package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.Hooks
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeHooksDocument(deserializer: Deserializer): Hooks {
    val builder = Hooks.Builder()
    val MICROVMHOOKS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("microvmHooks"))
    val MICROVMIMAGEHOOKS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("microvmImageHooks"))
    val PORT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("port"))
    // Each field() call registers a descriptor here, and that gives it the index the loop below
    // compares against.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MICROVMHOOKS_DESCRIPTOR)
        field(MICROVMIMAGEHOOKS_DESCRIPTOR)
        field(PORT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Keys may come in any order. Null means the object has ended, and an unknown key has
            // its value skipped, so {"port":8080,"extra":1} sets port to 8080 and drops extra.
            when (findNextFieldIndex()) {
                MICROVMHOOKS_DESCRIPTOR.index -> builder.microvmHooks = deserializeMicrovmHooksDocument(deserializer)
                MICROVMIMAGEHOOKS_DESCRIPTOR.index -> builder.microvmImageHooks = deserializeMicrovmImageHooksDocument(deserializer)
                PORT_DESCRIPTOR.index -> builder.port = deserializeInt()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs only after the whole object has been read, so it sees every key that was present.
    builder.correctErrors()
    return builder.build()
}
