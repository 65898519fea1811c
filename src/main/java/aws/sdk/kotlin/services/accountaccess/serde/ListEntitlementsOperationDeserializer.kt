/*
 * Converts a ListEntitlements HTTP call into a response. A non-success status goes to
 * throwListEntitlementsError, which never returns. Otherwise a builder is filled from the payload
 * when one is present.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.ListEntitlementsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListEntitlementsOperationDeserializer() : HttpDeserializer.NonStreaming<ListEntitlementsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListEntitlementsResponse {
        if (!call.response.status.isSuccess()) throwListEntitlementsError(context, call, payload)

        val builder = ListEntitlementsResponse.Builder()
        // A null payload skips parsing, so builder fields stay unset.
        if (payload != null) deserializeListEntitlementsOperationBody(builder, payload)
        // correctErrors runs on every success path, including a null payload, before build.
        builder.correctErrors()
        return builder.build()
    }
}
