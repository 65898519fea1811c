/*
 * Builds the HTTP request for creating an entitlement as a POST to a fixed path. The JSON body
 * comes from serializeCreateEntitlementOperationBody, and a JSON content type is added only when
 * that body is not empty.
 *
 * Turns a CreateEntitlementRequest into the JSON bytes of the request body, written as one object
 * that can hold the keys applicationArn and entitlement.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.CreateEntitlementRequest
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

class CreateEntitlementOperationSerializer : HttpSerializer.NonStreaming<CreateEntitlementRequest> {
    override fun serialize(context: ExecutionContext, input: CreateEntitlementRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path.encoded = "/entitlements"

        }
        body = HttpBody.fromBytes(serializeCreateEntitlementOperationBody(context, input))
        // The header is set only for a non-Empty body, and setMissing leaves any Content-Type
        // already on the builder in place.
        if (body !is HttpBody.Empty) {
            headers.setMissing("Content-Type", "application/json")
        }
    }
}

internal fun serializeCreateEntitlementOperationBody(context: ExecutionContext, input: CreateEntitlementRequest): ByteArray {
    val serializer = JsonSerializer()
    val APPLICATIONARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("applicationArn"))
    val ENTITLEMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("entitlement"))
    // The object descriptor lists both field descriptors so serializeStruct can write each member
    // under its JSON name.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPLICATIONARN_DESCRIPTOR)
        field(ENTITLEMENT_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null member is skipped rather than written as JSON null, so a request with neither
        // member set gives an empty object. The entitlement member is written through
        // serializeEntitlementDocument.
        input.applicationArn?.let { field(APPLICATIONARN_DESCRIPTOR, it) }
        input.entitlement?.let { field(ENTITLEMENT_DESCRIPTOR, it, ::serializeEntitlementDocument) }
    }
    return serializer.toByteArray()
}
