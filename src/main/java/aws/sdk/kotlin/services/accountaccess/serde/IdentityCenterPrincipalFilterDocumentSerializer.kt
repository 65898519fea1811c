/*
 * Writes an IdentityCenterPrincipalFilter union in the same shape as the principal union: a
 * structure with one string member, userId or groupId, chosen by the runtime variant. Both fields
 * are declared in the object descriptor so the serializer knows either key, but each call writes
 * only one of them.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.IdentityCenterPrincipalFilter
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.SerializationException
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeIdentityCenterPrincipalFilterDocument(
    serializer: Serializer,
    input: IdentityCenterPrincipalFilter,
) {
    val GROUPID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("groupId"))
    val USERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("userId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GROUPID_DESCRIPTOR)
        field(USERID_DESCRIPTOR)
    }
    // An SdkUnknown filter has no known member to write, so it raises SerializationException
    // instead of producing an empty object.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        when (input) {
            is IdentityCenterPrincipalFilter.UserId -> {
                field(USERID_DESCRIPTOR, input.value)
            }
            is IdentityCenterPrincipalFilter.GroupId -> {
                field(GROUPID_DESCRIPTOR, input.value)
            }
            is IdentityCenterPrincipalFilter.SdkUnknown -> throw SerializationException("Cannot serialize SdkUnknown")
        }
    }
}
