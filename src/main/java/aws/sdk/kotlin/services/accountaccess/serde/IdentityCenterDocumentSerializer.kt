/*
 * Writes an IdentityCenter as a JSON object whose only member is instanceArn, through whatever
 * Serializer the caller supplies.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.IdentityCenter
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeIdentityCenterDocument(serializer: Serializer, input: IdentityCenter) {
    val INSTANCEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("instanceArn"))
    // The descriptor lists one field, so this object never emits any other key.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(INSTANCEARN_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(INSTANCEARN_DESCRIPTOR, input.instanceArn)
    }
}
