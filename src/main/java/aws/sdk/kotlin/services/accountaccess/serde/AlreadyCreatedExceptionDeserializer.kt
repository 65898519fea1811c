/*
 * Turns an error response into an AlreadyCreatedException. The HTTP deserializer creates a
 * builder and hands the raw body to a private helper, which parses it as JSON and copies only the
 * "message" member; the deserializer then finishes the builder.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.AlreadyCreatedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class AlreadyCreatedExceptionDeserializer : HttpDeserializer.NonStreaming<AlreadyCreatedException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): AlreadyCreatedException {
        val builder = AlreadyCreatedException.Builder()
        // With no body the helper is skipped and the exception is built without a message;
        // correctErrors still runs before build in either case.
        if (payload != null) {
            deserializeAlreadyCreatedExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

private fun deserializeAlreadyCreatedExceptionError(builder: AlreadyCreatedException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Only "message" is declared, so every other key in the error body goes to skipValue;
            // the loop stops when findNextFieldIndex returns null.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
