/*
 * Builds the UntagResource request as a DELETE to tags/{resourceArn}. Each tag key becomes a
 * repeated tagKeys query parameter, and no body is set.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.UntagResourceRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class UntagResourceOperationSerializer : HttpSerializer.NonStreaming<UntagResourceRequest> {

    override fun serialize(context: ExecutionContext, input: UntagResourceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        builder.url {
            // Precondition: a null ARN throws IllegalArgumentException before any path segment is
            // added.
            require(input.resourceArn != null) { "resourceArn is bound to the URI and must not be null" }
            path.encodedSegments {
                add(PercentEncoding.Path.encode("tags"))
                // The ARN is label-encoded so that it occupies a single path segment after "tags".
                add(PercentEncoding.SmithyLabel.encode(input.resourceArn))
            }
            parameters.decodedParameters(PercentEncoding.SmithyLabel) {
                // A null tagKeys list omits the parameter entirely, while ["a", "b"] yields
                // tagKeys=a&tagKeys=b.
                input.tagKeys?.let { tagKeys ->
                    addAll("tagKeys", tagKeys)
                }
            }
        }

        return builder
    }
}
