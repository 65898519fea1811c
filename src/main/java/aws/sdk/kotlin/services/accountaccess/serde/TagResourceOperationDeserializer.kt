/*
 * Turns the HTTP response to TagResource into a TagResourceResponse. Any non-success status goes
 * to throwTagResourceError, which always throws, so the builder runs only on success.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.TagResourceResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class TagResourceOperationDeserializer : HttpDeserializer.NonStreaming<TagResourceResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TagResourceResponse {
        if (!call.response.status.isSuccess()) {
            throwTagResourceError(context, call, payload)
        }
        // The response has no members, so nothing is read from a successful payload.
        val builder = TagResourceResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
