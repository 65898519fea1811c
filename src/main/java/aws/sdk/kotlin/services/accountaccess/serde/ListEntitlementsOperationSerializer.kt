/*
 * Builds the ListEntitlements request as a POST to the fixed path /entitlements-list, with the
 * JSON bytes from serializeListEntitlementsOperationBody as its body.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.ListEntitlementsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListEntitlementsOperationSerializer() : HttpSerializer.NonStreaming<ListEntitlementsRequest> {
    override fun serialize(context: ExecutionContext, input: ListEntitlementsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is assigned in its encoded form, so it is used as written.
            path.encoded = "/entitlements-list"
        }
        val serializerPayload = serializeListEntitlementsOperationBody(context, input)
        builder.body = HttpBody.fromBytes(serializerPayload)
        // setMissing keeps any Content-Type that is already set, and the JSON type is added only
        // when the body is not empty.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}
