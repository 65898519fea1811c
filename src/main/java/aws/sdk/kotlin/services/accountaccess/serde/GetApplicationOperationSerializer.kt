/*
 * Builds the HTTP GET request for GetApplication, with the path "applications/{applicationArn}"
 * and no body.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.GetApplicationRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class GetApplicationOperationSerializer : HttpSerializer.NonStreaming<GetApplicationRequest> {
    override fun serialize(
        context: ExecutionContext,
        input: GetApplicationRequest
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            path.encodedSegments {
                add(PercentEncoding.Path.encode("applications"))
                // The ARN is label-encoded so that it stays one path segment; a null applicationArn
                // throws IllegalArgumentException from requireNotNull.
                add(PercentEncoding.SmithyLabel.encode(requireNotNull(input.applicationArn) { "applicationArn is bound to the URI and must not be null" }))
            }
        }
        return builder
    }
}
