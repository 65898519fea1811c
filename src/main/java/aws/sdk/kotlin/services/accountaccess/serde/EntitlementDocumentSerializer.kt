/*
 * Writes an Entitlement union as a structure whose only member, principalRole, holds the
 * PrincipalRole variant's value as a nested structure.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.Entitlement
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.SerializationException
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeEntitlementDocument(serializer: Serializer, input: Entitlement) {
    val PRINCIPALROLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("principalRole"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PRINCIPALROLE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // SdkUnknown has no member to write and raises SerializationException.
        when (input) {
            is Entitlement.PrincipalRole -> field(PRINCIPALROLE_DESCRIPTOR, input.value, ::serializePrincipalRoleEntitlementDocument)
            is Entitlement.SdkUnknown -> throw SerializationException("Cannot serialize SdkUnknown")
        }
    }
}
