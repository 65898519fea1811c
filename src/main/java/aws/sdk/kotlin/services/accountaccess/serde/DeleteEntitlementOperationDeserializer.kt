/*
 * Produces a DeleteEntitlementResponse from the HTTP response. A non-success status goes to
 * throwDeleteEntitlementError, which returns Nothing and so always throws.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.DeleteEntitlementResponse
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
