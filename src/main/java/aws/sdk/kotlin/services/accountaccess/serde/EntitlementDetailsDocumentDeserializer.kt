/*
 * Reads an EntitlementDetails union. A principalRole member becomes the PrincipalRole variant, its
 * nested structure parsed by deserializePrincipalRoleEntitlementDetailsDocument from the same
 * deserializer. Any other member becomes SdkUnknown, and its value is skipped.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.EntitlementDetails
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.IgnoreKey
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeEntitlementDetailsDocument(deserializer: Deserializer): EntitlementDetails {
    var value: EntitlementDetails? = null
    val PRINCIPALROLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("principalRole"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(IgnoreKey("__type"))
        field(PRINCIPALROLE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                PRINCIPALROLE_DESCRIPTOR.index -> value = EntitlementDetails.PrincipalRole(deserializePrincipalRoleEntitlementDetailsDocument(deserializer))
                null -> break@loop
                else -> value = EntitlementDetails.SdkUnknown.also { skipValue() }
            }
        }
    }
    // An empty object never assigns value, so it fails here.
    return value ?: throw DeserializationException("Deserialized union value unexpectedly null: EntitlementDetails")
}
