/*
 * Builds a PrincipalRoleEntitlementDetails from a JSON object with account, accountName, principal
 * and roleArn members. Descriptors map each JSON name to a field index. The loop reads one member
 * per pass and sets the matching builder property. It stops when findNextFieldIndex returns null
 * at the end of the object.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlementDetails
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializePrincipalRoleEntitlementDetailsDocument(deserializer: Deserializer): PrincipalRoleEntitlementDetails {
    val builder = PrincipalRoleEntitlementDetails.Builder()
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
            when (findNextFieldIndex()) {
                ACCOUNT_DESCRIPTOR.index -> builder.account = deserializeString()
                ACCOUNTNAME_DESCRIPTOR.index -> builder.accountName = deserializeString()
                // The nested principal object goes to the union deserializer on the same
                // deserializer, which consumes it before the loop resumes. An empty principal
                // object makes that call throw.
                PRINCIPAL_DESCRIPTOR.index -> builder.principal = deserializePrincipalDocument(deserializer)
                ROLEARN_DESCRIPTOR.index -> builder.roleArn = deserializeString()
                // Unknown keys are skipped, and absent keys leave their builder property
                // unset, so {"account":"a"} sets only account.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Runs after every member is consumed and before build.
    builder.correctErrors()
    return builder.build()
}
