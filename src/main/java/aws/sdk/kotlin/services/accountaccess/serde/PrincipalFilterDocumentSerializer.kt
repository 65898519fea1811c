/*
 * Writes a PrincipalFilter union as a JSON object with a single identityCenter member. The nested
 * struct is passed to serializeIdentityCenterPrincipalFilterDocument through the field helper.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.PrincipalFilter
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.SerializationException
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializePrincipalFilterDocument(serializer: Serializer, input: PrincipalFilter) {
    val IDENTITYCENTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("identityCenter"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IDENTITYCENTER_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each variant is matched by type, so a new PrincipalFilter variant needs its own
        // branch here. SdkUnknown has no payload to write and throws SerializationException.
        when (input) {
            is PrincipalFilter.IdentityCenter -> field(IDENTITYCENTER_DESCRIPTOR, input.value, ::serializeIdentityCenterPrincipalFilterDocument)
            is PrincipalFilter.SdkUnknown -> throw SerializationException("Cannot serialize SdkUnknown")
        }
    }
}
