/*
 * Builds a ValidationException from an error response by parsing a non-null payload into the
 * builder. correctErrors is then applied before build, so a null payload skips parsing but still
 * produces an exception.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.ValidationException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ValidationExceptionDeserializer : HttpDeserializer.NonStreaming<ValidationException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ValidationException {
        val response = call.response
        val builder = ValidationException.Builder()
        payload?.also { deserializeValidationExceptionError(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
