/*
 * Encodes a ListEntitlementsRequest as a JSON object with the members applicationArn, filter,
 * maxResults and nextToken. The filter object is written by
 * serializePrincipalRoleEntitlementFilterDocument.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.ListEntitlementsRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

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
