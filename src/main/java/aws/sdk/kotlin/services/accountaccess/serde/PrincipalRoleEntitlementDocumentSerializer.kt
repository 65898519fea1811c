/*
 * Writes a PrincipalRoleEntitlement as a struct with the JSON members "principal" and "roleArn".
 * The descriptors are rebuilt on every call, and they serve both to declare the object shape and
 * to tag each written value.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlement
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializePrincipalRoleEntitlementDocument(serializer: Serializer, input: PrincipalRoleEntitlement) {
    val PRINCIPAL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("principal"))
    val ROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("roleArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PRINCIPAL_DESCRIPTOR)
        field(ROLEARN_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // principal is emitted only when non-null, and serializePrincipalDocument writes its
        // nested object inside this struct; roleArn is passed to field without a null check here.
        input.principal?.let { field(PRINCIPAL_DESCRIPTOR, it, ::serializePrincipalDocument) }
        field(ROLEARN_DESCRIPTOR, input.roleArn)
    }
}
