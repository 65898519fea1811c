/*
 * Turns a ListApplications HTTP response into a ListApplicationsResponse. A non-success status
 * goes to throwListApplicationsError. Otherwise deserializeListApplicationsOperationBody parses
 * any body into a builder, correctErrors runs, and the response is built.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.ListApplicationsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListApplicationsOperationDeserializer : HttpDeserializer.NonStreaming<ListApplicationsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListApplicationsResponse {
        val response = call.response
        // The status is checked first, so an error body goes to throwListApplicationsError before
        // any success parsing starts.
        if (!response.status.isSuccess()) {
            throwListApplicationsError(context, call, payload)
        }

        val builder = ListApplicationsResponse.Builder()

        if (payload != null) {
            deserializeListApplicationsOperationBody(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}
