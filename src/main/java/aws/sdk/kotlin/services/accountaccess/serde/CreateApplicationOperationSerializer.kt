/*
 * Builds the CreateApplication HTTP request, a POST to /applications whose body is the JSON
 * produced by serializeCreateApplicationOperationBody.
 *
 * Writes a CreateApplicationRequest as a JSON object with optional identitySource and tags
 * members, using the two file-level descriptors for their JSON names and kinds.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.CreateApplicationRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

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

internal fun serializeCreateApplicationOperationBody(context: ExecutionContext, input: CreateApplicationRequest): ByteArray {
    val serializer = JsonSerializer()
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IDENTITYSOURCE_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null members are left out entirely; identitySource is written as a nested object by
        // serializeIdentitySourceDocument.
        input.identitySource?.let {
            field(IDENTITYSOURCE_DESCRIPTOR, it, ::serializeIdentitySourceDocument)
        }
        // A non-null tags map is always written, even when empty; for example tags {"team":"a"}
        // becomes "tags":{"team":"a"}, with entries in the map's iteration order.
        input.tags?.let {map ->
            mapField(TAGS_DESCRIPTOR) {
                map.forEach { (key, value) ->
                    entry(key, value)
                }
            }
        }
    }
    return serializer.toByteArray()
}

private val IDENTITYSOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("identitySource"))
private val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
