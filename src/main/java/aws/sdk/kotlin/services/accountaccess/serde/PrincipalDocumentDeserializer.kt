/*
 * Reads the JSON object for the Principal union and returns the matching variant. Its only known
 * member is identityCenter. Members are read in a loop until the object ends, and each key, known
 * or not, overwrites the running result. So the last member in the payload decides the variant:
 * {"identityCenter":{...},"x":1} ends as SdkUnknown.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.Principal
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.IgnoreKey
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializePrincipalDocument(deserializer: Deserializer): Principal {
    var result: Principal? = null
    val IDENTITYCENTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("identityCenter"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        // A __type key is ignored here rather than being counted as an unknown member.
        trait(IgnoreKey("__type"))
        field(IDENTITYCENTER_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                IDENTITYCENTER_DESCRIPTOR.index -> result = Principal.IdentityCenter(deserializeIdentityCenterPrincipalDocument(deserializer))
                null -> break@loop
                else -> {
                    skipValue()
                    // Any key other than identityCenter is skipped, and the union becomes
                    // SdkUnknown.
                    result = Principal.SdkUnknown
                }
            }
        }
    }

    // An empty object never assigns result, so it fails here.
    return result ?: throw DeserializationException("Deserialized union value unexpectedly null: Principal")
}
