/*
 * Reads one item of the ListEntitlements entitlements array into an EntitlementsListMember: the
 * entitlementId string and the nested principalRole object, which
 * deserializePrincipalRoleEntitlementSummaryDocument reads from the same deserializer.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.EntitlementsListMember
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeEntitlementsListMemberDocument(deserializer: Deserializer): EntitlementsListMember {
    val builder = EntitlementsListMember.Builder()
    val ENTITLEMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("entitlementId"))
    val PRINCIPALROLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("principalRole"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENTITLEMENTID_DESCRIPTOR)
        field(PRINCIPALROLE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ENTITLEMENTID_DESCRIPTOR.index -> builder.entitlementId = deserializeString()
                PRINCIPALROLE_DESCRIPTOR.index -> builder.principalRole = deserializePrincipalRoleEntitlementSummaryDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Fills required members the body left out before build.
    builder.correctErrors()
    return builder.build()
}
