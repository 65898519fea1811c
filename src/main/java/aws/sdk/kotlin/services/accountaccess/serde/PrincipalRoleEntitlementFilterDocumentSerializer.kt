/*
 * Writes a PrincipalRoleEntitlementFilter as a struct with the optional JSON members "account",
 * "principal" and "roleArn". All three are declared in the object descriptor, but each is emitted
 * only when the input holds a value.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlementFilter
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializePrincipalRoleEntitlementFilterDocument(serializer: Serializer, input: PrincipalRoleEntitlementFilter) {
    val ACCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("account"))
    val PRINCIPAL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("principal"))
    val ROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("roleArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACCOUNT_DESCRIPTOR)
        field(PRINCIPAL_DESCRIPTOR)
        field(ROLEARN_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Members are written in the order principal, roleArn, account rather than in descriptor
        // order, so a filter with all three null yields a struct with no members. The nested
        // principal goes through serializePrincipalFilterDocument, not the plain principal
        // serializer.
        input.principal?.let { field(PRINCIPAL_DESCRIPTOR, it, ::serializePrincipalFilterDocument) }
        input.roleArn?.let { field(ROLEARN_DESCRIPTOR, it) }
        input.account?.let { field(ACCOUNT_DESCRIPTOR, it) }
    }
}
