/*
 * Turns the HTTP response to DeleteApplication into a DeleteApplicationResponse. Any non-success
 * status goes to throwDeleteApplicationError, which always throws, so the builder runs only on
 * success.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.DeleteApplicationResponse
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
