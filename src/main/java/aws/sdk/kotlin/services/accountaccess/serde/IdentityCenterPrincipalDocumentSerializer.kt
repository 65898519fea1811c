/*
 * Writes an IdentityCenterPrincipal union as a structure with exactly one string member: userId
 * for the UserId variant or groupId for the GroupId variant. The descriptors are rebuilt on every
 * call. The object descriptor declares both fields, but only the field that matches the runtime
 * variant is written.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.IdentityCenterPrincipal
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.SerializationException
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeIdentityCenterPrincipalDocument(
    serializer: Serializer,
    input: IdentityCenterPrincipal,
) {
    val GROUPID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("groupId"))
    val USERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("userId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GROUPID_DESCRIPTOR)
        field(USERID_DESCRIPTOR)
    }
    // For example, UserId with value abc becomes an object whose only member is userId set to abc.
    // SdkUnknown has no member it can write, so it raises SerializationException.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        when (input) {
            is IdentityCenterPrincipal.UserId -> {
                field(USERID_DESCRIPTOR, input.value)
            }
            is IdentityCenterPrincipal.GroupId -> {
                field(GROUPID_DESCRIPTOR, input.value)
            }
            is IdentityCenterPrincipal.SdkUnknown -> throw SerializationException("Cannot serialize SdkUnknown")
        }
    }
}
