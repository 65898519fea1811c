/*
 * Builds the ListApplications request as a POST to the fixed path /applications-list, with the
 * JSON bytes from serializeListApplicationsOperationBody as its body.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.ListApplicationsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListApplicationsOperationSerializer() : HttpSerializer.NonStreaming<ListApplicationsRequest> {
    override fun serialize(context: ExecutionContext, input: ListApplicationsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is assigned in its encoded form, so it is used as written.
            path.encoded = "/applications-list"
        }
        val serializerPayload = serializeListApplicationsOperationBody(context, input)
        builder.body = HttpBody.fromBytes(serializerPayload)
        // setMissing keeps any Content-Type that is already set, and the JSON type is added only
        // when the body is not empty.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}
