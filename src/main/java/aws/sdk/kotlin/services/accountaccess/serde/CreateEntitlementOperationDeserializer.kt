/*
 * Turns a CreateEntitlement HTTP response into a CreateEntitlementResponse, sending error statuses
 * to throwCreateEntitlementError and success bodies to deserializeCreateEntitlementOperationBody.
 *
 * Handles the response side of CreateEntitlement: throwCreateEntitlementError turns an error
 * response into a typed exception and always throws, while
 * deserializeCreateEntitlementOperationBody reads entitlementId from a success body. The error
 * path parses the restJson1 envelope first, dispatches on its code to one of seven per-error
 * deserializers, then attaches response metadata; a parse failure short-circuits to a generic
 * exception.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.AccountAccessException
import aws.sdk.kotlin.services.accountaccess.model.CreateEntitlementResponse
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

internal class CreateEntitlementOperationDeserializer : HttpDeserializer.NonStreaming<CreateEntitlementResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?
    ): CreateEntitlementResponse {
        // The error path returns Nothing, so no builder is made for a failed status.
        if (!call.response.status.isSuccess())
            throwCreateEntitlementError(context, call, payload)

        val builder = CreateEntitlementResponse.Builder()
        // A null payload leaves every field at its builder default.
        payload?.let { deserializeCreateEntitlementOperationBody(builder, it) }

        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwCreateEntitlementError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Wrapping the response with the payload lets the per-error deserializers and the metadata
    // reuse body bytes that were already read.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        // The error code is taken from the original response headers together with the payload
        // bytes.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch(ex: Exception) {
        // An unparseable error envelope still yields an AccountAccessException with the response
        // attached and the parse failure as its cause.
        val baseEx = AccountAccessException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(baseEx, wrappedCall.response, null)
        throw baseEx
    }

    // Codes outside these seven fall back to a generic AccountAccessException with the service
    // message.
    val ex = when (errorDetails.code) {
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> AccountAccessException(errorDetails.message)
    }

    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeCreateEntitlementOperationBody(builder: CreateEntitlementResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENTITLEMENTID_DESCRIPTOR)
    }
    // Loops until findNextFieldIndex returns null; unrecognised keys are skipped, so only
    // entitlementId is copied, and a body without that key leaves it unset.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                ENTITLEMENTID_DESCRIPTOR.index -> builder.entitlementId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

private val ENTITLEMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("entitlementId"))
