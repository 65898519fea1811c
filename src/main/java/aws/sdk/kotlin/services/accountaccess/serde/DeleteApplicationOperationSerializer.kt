/*
 * Builds the DeleteApplication request as a DELETE to applications/{applicationArn}, with no body.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.DeleteApplicationRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class DeleteApplicationOperationSerializer : HttpSerializer.NonStreaming<DeleteApplicationRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteApplicationRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.DELETE
        url {
            // The ARN is a required path label, so a null value fails here with
            // IllegalArgumentException before any request is sent.
            val APPLICATIONARN_BINDING = requireNotNull(input.applicationArn) { "applicationArn is bound to the URI and must not be null" }
            path.encodedSegments {
                add(PercentEncoding.Path.encode("applications"))
                // SmithyLabel encoding escapes the value as a single label, so a '/' inside the
                // ARN stays within one path segment.
                add(PercentEncoding.SmithyLabel.encode(APPLICATIONARN_BINDING))

            }

        }
    }
}
