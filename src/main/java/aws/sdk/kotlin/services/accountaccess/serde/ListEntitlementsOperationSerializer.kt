/*
 * Builds the ListEntitlements request as a POST to the fixed path /entitlements-list, with the
 * JSON bytes from serializeListEntitlementsOperationBody as its body.
 *
 * Encodes a ListEntitlementsRequest as a JSON object with the members applicationArn, filter,
 * maxResults and nextToken. The filter object is written by
 * serializePrincipalRoleEntitlementFilterDocument.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.ListEntitlementsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

class ListEntitlementsOperationSerializer() : HttpSerializer.NonStreaming<ListEntitlementsRequest> {
    override fun serialize(context: ExecutionContext, input: ListEntitlementsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is assigned in its encoded form, so it is used as written.
            path.encoded = "/entitlements-list"
        }
        builder.body = HttpBody.fromBytes(serializeListEntitlementsOperationBody(context, input))
        // setMissing keeps any Content-Type that is already set, and the JSON type is added only
        // when the body is not empty.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/json")
        return builder
    }
}

internal fun serializeListEntitlementsOperationBody(context: ExecutionContext, input: ListEntitlementsRequest): ByteArray {
    val serializer = JsonSerializer()

    val applicationArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("applicationArn"))
    val filterDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("filter"))
    val maxResultsDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxResults"))
    val nextTokenDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(applicationArnDescriptor)
        field(filterDescriptor)
        field(maxResultsDescriptor)
        field(nextTokenDescriptor)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are left out rather than written as JSON null.
        input.applicationArn?.let { field(applicationArnDescriptor, it) }
        input.filter?.let { field(filterDescriptor, it, ::serializePrincipalRoleEntitlementFilterDocument) }
        input.maxResults?.let { field(maxResultsDescriptor, it) }
        input.nextToken?.let { field(nextTokenDescriptor, it) }
    }

    return serializer.toByteArray()
}
