/*
 * Builds the CreateApplication HTTP request, a POST to /applications whose body is the JSON
 * produced by serializeCreateApplicationOperationBody.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.CreateApplicationRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateApplicationOperationSerializer : HttpSerializer.NonStreaming<CreateApplicationRequest> {
    override fun serialize(
        context: ExecutionContext,
        input: CreateApplicationRequest
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // No request member goes into the path, so it is a fixed encoded string.
        builder.url.path.encoded = "/applications"
        
        builder.body = HttpBody.fromBytes(serializeCreateApplicationOperationBody(context, input))

        // Only a non-empty body gets a JSON Content-Type, and setMissing leaves any Content-Type
        // already set on the builder untouched.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        
        return builder
    }
}
