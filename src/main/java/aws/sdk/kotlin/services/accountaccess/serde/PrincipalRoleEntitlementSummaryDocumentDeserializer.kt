/*
 * Reads a PrincipalRoleEntitlementSummary from a struct by pulling fields one at a time into a
 * builder and then building the result. Keys are matched by descriptor index, so they may arrive
 * in any order, and undeclared keys are skipped.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlementSummary
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializePrincipalRoleEntitlementSummaryDocument(deserializer: Deserializer): PrincipalRoleEntitlementSummary {
    val builder = PrincipalRoleEntitlementSummary.Builder()
    val ACCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("account"))
    val ACCOUNTNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("accountName"))
    val PRINCIPAL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("principal"))
    val ROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("roleArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACCOUNT_DESCRIPTOR)
        field(ACCOUNTNAME_DESCRIPTOR)
        field(PRINCIPAL_DESCRIPTOR)
        field(ROLEARN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex returns null once the struct has no more members, which is the
            // only way out of the loop. A key seen twice is read twice, and the later value
            // overwrites the earlier one.
            when (findNextFieldIndex()) {
                ACCOUNT_DESCRIPTOR.index -> builder.account = deserializeString()
                ACCOUNTNAME_DESCRIPTOR.index -> builder.accountName = deserializeString()
                // The nested principal object is read by deserializePrincipalDocument from this
                // same deserializer, so it continues from the current position.
                PRINCIPAL_DESCRIPTOR.index -> builder.principal = deserializePrincipalDocument(deserializer)
                ROLEARN_DESCRIPTOR.index -> builder.roleArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Members missing from the input leave their builder properties unset; correctErrors runs on
    // the builder before build.
    builder.correctErrors()
    return builder.build()
}
