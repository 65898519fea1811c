/*
 * Produces a DeleteEntitlementResponse from the HTTP response. A non-success status goes to
 * throwDeleteEntitlementError, which returns Nothing and so always throws.
 *
 * Turns a failed DeleteEntitlement response into a thrown AccountAccessException. The body is
 * parsed as a restJson1 error, the error code selects one of six exception deserializers, and the
 * result is given error metadata and thrown.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.AccountAccessException
import aws.sdk.kotlin.services.accountaccess.model.DeleteEntitlementResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteEntitlementOperationDeserializer : HttpDeserializer.NonStreaming<DeleteEntitlementResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteEntitlementResponse {
        if (!call.response.status.isSuccess()) {
            throwDeleteEntitlementError(context, call, payload)
        }
        // Nothing is read from a successful payload, so the response is an empty builder passed
        // through correctErrors.
        val builder = DeleteEntitlementResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDeleteEntitlementError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Reattaching the payload lets the chosen deserializer and setAseErrorMetadata read the body
    // again through the copied call.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = AccountAccessException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(err, wrappedCall.response, null)
        throw err
    }

    val deserializer: HttpDeserializer.NonStreaming<*> = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer()
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer()
        "InternalServerException" -> InternalServerExceptionDeserializer()
        "ValidationException" -> ValidationExceptionDeserializer()
        "ConflictException" -> ConflictExceptionDeserializer()
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer()
        else -> {
            // An unrecognized code gives a generic exception that carries only the server's
            // message.
            val err = AccountAccessException(message = errorDetails.message)
            setAseErrorMetadata(err, wrappedResponse, errorDetails)
            throw err
        }
    }
    // Each listed deserializer is expected to return an AccountAccessException, which receives the
    // response metadata before it is thrown.
    val err = deserializer.deserialize(context, wrappedCall, payload) as AccountAccessException
    setAseErrorMetadata(err, wrappedResponse, errorDetails)
    throw err
}
