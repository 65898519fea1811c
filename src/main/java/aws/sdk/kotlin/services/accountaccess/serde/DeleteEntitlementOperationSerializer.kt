/*
 * Builds the DeleteEntitlement request as a DELETE to entitlements/{entitlementId}. applicationArn
 * is passed as an optional query parameter, and no body is sent.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.DeleteEntitlementRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class DeleteEntitlementOperationSerializer : HttpSerializer.NonStreaming<DeleteEntitlementRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteEntitlementRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.DELETE
        url {
            // entitlementId is a required path label, so a null value throws
            // IllegalArgumentException while the URL is being built.
            val ENTITLEMENTID_BINDING = requireNotNull(input.entitlementId) { "entitlementId is bound to the URI and must not be null" }
            val APPLICATIONARN_QUERY = input.applicationArn
            path.encodedSegments {
                add(PercentEncoding.Path.encode("entitlements"))
                add(PercentEncoding.SmithyLabel.encode(ENTITLEMENTID_BINDING))

            }
            parameters.decodedParameters(PercentEncoding.SmithyLabel) {
                // When applicationArn is null the query parameter is left out entirely. For
                // example, id abc with ARN x gives entitlements/abc?applicationArn=x.
                APPLICATIONARN_QUERY?.let { add("applicationArn", it) }
            }
        }
    }
}
