/*
 * Decodes the IdentityCenterPrincipal union, in which exactly one of groupId or userId is
 * expected, into the matching variant. Keys outside the union map to SdkUnknown. A payload that
 * yields no variant at all ends in a DeserializationException.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.IdentityCenterPrincipal
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.IgnoreKey
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeIdentityCenterPrincipalDocument(deserializer: Deserializer): IdentityCenterPrincipal {
    var value: IdentityCenterPrincipal? = null
    val GROUPID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("groupId"))
    val USERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("userId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        // A "__type" key is ignored so that a type tag alone is not treated as an unknown member,
        // which would otherwise turn the value into SdkUnknown.
        trait(IgnoreKey("__type"))
        field(GROUPID_DESCRIPTOR)
        field(USERID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // Each key overwrites value, so the last recognized key wins. For example,
            // {"groupId":"g","userId":"u"} yields UserId("u"), and an unknown key after a known
            // one leaves SdkUnknown.
            when(findNextFieldIndex()) {
                GROUPID_DESCRIPTOR.index -> value = IdentityCenterPrincipal.GroupId(deserializeString())
                USERID_DESCRIPTOR.index -> value = IdentityCenterPrincipal.UserId(deserializeString())
                null -> break@loop
                else -> value = IdentityCenterPrincipal.SdkUnknown.also { skipValue() }
            }
        }
    }
    // An empty object {} never assigns value, so it reaches this throw instead of returning null.
    return value ?: throw DeserializationException("Deserialized union value unexpectedly null: IdentityCenterPrincipal")
}
