/*
 * Builds the HTTP GET request for GetEntitlement, with the path "entitlements/{entitlementId}" and
 * an optional applicationArn query parameter.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.GetEntitlementRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class GetEntitlementOperationSerializer : HttpSerializer.NonStreaming<GetEntitlementRequest> {
    override fun serialize(
        context: ExecutionContext,
        input: GetEntitlementRequest
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            path.encodedSegments {
                add(PercentEncoding.Path.encode("entitlements"))
                // A null entitlementId throws IllegalArgumentException from requireNotNull before
                // any request exists, because the path cannot be formed without it.
                add(PercentEncoding.SmithyLabel.encode(requireNotNull(input.entitlementId) { "entitlementId is bound to the URI and must not be null" }))
            }
            parameters.decodedParameters(PercentEncoding.SmithyLabel) {
                // A null applicationArn leaves the query string out entirely, so no empty
                // parameter is sent.
                input.applicationArn?.let {
                    add("applicationArn", it)
                }
            }
        }
        return builder
    }
}
