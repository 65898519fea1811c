/*
 * Encodes a ListApplicationsRequest as a JSON object that carries only the paging fields
 * maxResults and nextToken. The descriptors map each model property to its JSON key, and
 * serializeStruct writes the object.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.ListApplicationsRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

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
