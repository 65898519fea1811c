/*
 * Builds the HTTP request for creating an entitlement as a POST to a fixed path. The JSON body
 * comes from serializeCreateEntitlementOperationBody, and a JSON content type is added only when
 * that body is not empty.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.CreateEntitlementRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateEntitlementOperationSerializer : HttpSerializer.NonStreaming<CreateEntitlementRequest> {
    override fun serialize(context: ExecutionContext, input: CreateEntitlementRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path.encoded = "/entitlements"

        }
        val serializerPayload = serializeCreateEntitlementOperationBody(context, input)
        body = HttpBody.fromBytes(serializerPayload)
        // The header is set only for a non-Empty body, and setMissing leaves any Content-Type
        // already on the builder in place.
        if (body !is HttpBody.Empty) {
            headers.setMissing("Content-Type", "application/json")
        }
    }
}
