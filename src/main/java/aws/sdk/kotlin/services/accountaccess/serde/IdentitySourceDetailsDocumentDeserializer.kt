/*
 * Reads an IdentitySourceDetails union by scanning a structure's members until the object ends. An
 * identityCenter member becomes the IdentityCenter variant, and
 * deserializeIdentityCenterDetailsDocument parses its nested structure from the same deserializer.
 * Any other member becomes SdkUnknown, and its value is skipped.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.IdentitySourceDetails
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.IgnoreKey
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeIdentitySourceDetailsDocument(deserializer: Deserializer): IdentitySourceDetails {
    var value: IdentitySourceDetails? = null
    val IDENTITYCENTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("identityCenter"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        // Marks the __type key as ignored so that it is not treated as a union member.
        trait(IgnoreKey("__type"))
        field(IDENTITYCENTER_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Each member found overwrites value, so when there are several members the last one
        // decides the variant. An empty object leaves value null, and the return line then throws
        // DeserializationException.
        loop@while (true) {
            when (findNextFieldIndex()) {
                IDENTITYCENTER_DESCRIPTOR.index -> value = IdentitySourceDetails.IdentityCenter(deserializeIdentityCenterDetailsDocument(deserializer))
                null -> break@loop
                // an unrecognized member makes the union SdkUnknown
                else -> value = IdentitySourceDetails.SdkUnknown.also { skipValue() }
            }
        }
    }
    return value ?: throw DeserializationException("Deserialized union value unexpectedly null: IdentitySourceDetails")
}
