/*
 * Turns a CreateApplication HTTP response into a CreateApplicationResponse, sending error statuses
 * to throwCreateApplicationError and success bodies to deserializeCreateApplicationOperationBody.
 *
 * Turns a CreateApplication HTTP response into either a thrown service exception or filled-in
 * response fields. throwCreateApplicationError reads the restJson1 error code, picks the matching
 * per-error deserializer and attaches error metadata before throwing.
 * deserializeCreateApplicationOperationBody walks the JSON body and copies applicationArn into the
 * builder, matching the field through APPLICATIONARN_DESCRIPTOR.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.AccountAccessException
import aws.sdk.kotlin.services.accountaccess.model.CreateApplicationResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class CreateApplicationOperationDeserializer : HttpDeserializer.NonStreaming<CreateApplicationResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?
    ): CreateApplicationResponse {
        // The error path returns Nothing, so no builder is made for a failed status.
        if (!call.response.status.isSuccess())
            throwCreateApplicationError(context, call, payload)

        val builder = CreateApplicationResponse.Builder()
        // A null payload leaves every field at its builder default.
        payload?.let { deserializeCreateApplicationOperationBody(builder, it) }

        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwCreateApplicationError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The call is rebuilt around the already-read payload so the per-error deserializers and the
    // attached metadata see the same body bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch(ex: Exception) {
        // If the error envelope itself can't be parsed, a generic service exception is thrown with
        // the parse failure as its cause and the response attached, but with no error details.
        val baseEx = AccountAccessException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(baseEx, wrappedCall.response, null)
        throw baseEx
    }

    // Any code not listed here becomes a plain AccountAccessException carrying only the service's
    // message.
    val ex = when (errorDetails.code) {
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AlreadyCreatedException" -> AlreadyCreatedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> AccountAccessException(errorDetails.message)
    }

    // Metadata is set after the specific exception is built, so the thrown error carries the
    // response together with the parsed code and message.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeCreateApplicationOperationBody(builder: CreateApplicationResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPLICATIONARN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads fields until findNextFieldIndex returns null at the end of the object; unknown
        // keys are skipped, so {"applicationArn":"a","x":1} sets applicationArn to "a" and ignores
        // x.
        loop@while(true) {
            when(findNextFieldIndex()) {
                APPLICATIONARN_DESCRIPTOR.index -> builder.applicationArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

private val APPLICATIONARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("applicationArn"))
