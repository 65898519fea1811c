/*
 * Writes a Principal union as a JSON object holding exactly one member key, identityCenter. The
 * nested struct under that key is written by serializeIdentityCenterPrincipalDocument.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.Principal
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.SerializationException
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializePrincipalDocument(serializer: Serializer, input: Principal) {
    val IDENTITYCENTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("identityCenter"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IDENTITYCENTER_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The when covers each sealed variant. SdkUnknown, which the deserializer produces for
        // unrecognised keys, carries no data to write, so serialising it throws instead of
        // emitting an empty object.
        when (input) {
            is Principal.IdentityCenter -> field(IDENTITYCENTER_DESCRIPTOR, input.value, ::serializeIdentityCenterPrincipalDocument)
            is Principal.SdkUnknown -> throw SerializationException("Cannot serialize SdkUnknown")
        }
    }
}
