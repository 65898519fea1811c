/*
 * Builds the ListApplications request as a POST to the fixed path /applications-list, with the
 * JSON bytes from serializeListApplicationsOperationBody as its body.
 *
 * Encodes a ListApplicationsRequest as a JSON object that carries only the paging fields
 * maxResults and nextToken. The descriptors map each model property to its JSON key, and
 * serializeStruct writes the object.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.ListApplicationsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

class ListApplicationsOperationSerializer() : HttpSerializer.NonStreaming<ListApplicationsRequest> {
    override fun serialize(context: ExecutionContext, input: ListApplicationsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is assigned in its encoded form, so it is used as written.
            path.encoded = "/applications-list"
        }
        builder.body = HttpBody.fromBytes(serializeListApplicationsOperationBody(context, input))
        // setMissing keeps any Content-Type that is already set, and the JSON type is added only
        // when the body is not empty.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}

internal fun serializeListApplicationsOperationBody(context: ExecutionContext, input: ListApplicationsRequest): ByteArray {
    val serializer = JsonSerializer()

    val maxResultsDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxResults"))
    val nextTokenDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(maxResultsDescriptor)
        field(nextTokenDescriptor)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are left out rather than written as JSON null, so a request with both
        // fields null encodes an object with no members.
        input.maxResults?.let { field(maxResultsDescriptor, it) }
        input.nextToken?.let { field(nextTokenDescriptor, it) }
    }

    // Returns the serialized bytes, which ListApplicationsOperationSerializer wraps as the request
    // body.
    return serializer.toByteArray()
}
