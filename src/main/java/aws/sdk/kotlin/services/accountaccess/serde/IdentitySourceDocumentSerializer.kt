/*
 * Writes an IdentitySource union as a structure whose only member, identityCenter, holds the
 * IdentityCenter variant's value as a nested structure.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.IdentitySource
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.SerializationException
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeIdentitySourceDocument(serializer: Serializer, input: IdentitySource) {
    val IDENTITYCENTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("identityCenter"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IDENTITYCENTER_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The when covers IdentityCenter and SdkUnknown. SdkUnknown has no member to write and
        // raises SerializationException.
        when (input) {
            is IdentitySource.IdentityCenter -> {
                // The value is passed to serializeIdentityCenterDocument, which writes the
                // nested structure through the same serializer inside this struct.
                field(IDENTITYCENTER_DESCRIPTOR, input.value, ::serializeIdentityCenterDocument)
            }
            is IdentitySource.SdkUnknown -> throw SerializationException("Cannot serialize SdkUnknown")
        }
    }
}
