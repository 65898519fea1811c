/*
 * Turns the HTTP response to DeleteApplication into a DeleteApplicationResponse. Any non-success
 * status goes to throwDeleteApplicationError, which always throws, so the builder runs only on
 * success.
 *
 * Turns a failed DeleteApplication response into a thrown AccountAccessException. The payload is
 * parsed as a restJson1 error, its code picks a matching exception deserializer, and the resulting
 * exception gets error metadata before it is thrown.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.AccountAccessException
import aws.sdk.kotlin.services.accountaccess.model.DeleteApplicationResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteApplicationOperationDeserializer : HttpDeserializer.NonStreaming<DeleteApplicationResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteApplicationResponse {
        if (!call.response.status.isSuccess()) {
            throwDeleteApplicationError(context, call, payload)
        }
        // No response fields are read from the payload, so the result is an empty builder passed
        // through correctErrors.
        val builder = DeleteApplicationResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDeleteApplicationError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is attached back onto the response so the copied call can be read again by the
    // chosen deserializer and by setAseErrorMetadata.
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
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer()
        "InternalServerException" -> InternalServerExceptionDeserializer()
        "ValidationException" -> ValidationExceptionDeserializer()
        "ConflictException" -> ConflictExceptionDeserializer()
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer()
        else -> {
            // Any code not listed falls back to a generic exception that carries only the server's
            // message.
            val err = AccountAccessException(message = errorDetails.message)
            setAseErrorMetadata(err, wrappedResponse, errorDetails)
            throw err
        }
    }
    // The cast expects each listed deserializer to return an AccountAccessException. The metadata
    // is then attached to it, and it is thrown.
    val err = deserializer.deserialize(context, wrappedCall, payload) as AccountAccessException
    setAseErrorMetadata(err, wrappedResponse, errorDetails)
    throw err
}
