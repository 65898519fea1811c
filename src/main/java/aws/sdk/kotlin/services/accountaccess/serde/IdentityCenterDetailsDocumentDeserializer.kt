/*
 * Reads a JSON object with applicationArn and instanceArn string members into an
 * IdentityCenterDetails. It consumes the object from a deserializer the caller already holds, so
 * it can run as a nested step inside a larger document.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.IdentityCenterDetails
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeIdentityCenterDetailsDocument(deserializer: Deserializer): IdentityCenterDetails {
    val builder = IdentityCenterDetails.Builder()
    val APPLICATIONARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("applicationArn"))
    val INSTANCEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("instanceArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPLICATIONARN_DESCRIPTOR)
        field(INSTANCEARN_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Loops until the object ends. Unknown keys are skipped, and a key that appears twice
        // overwrites the earlier value on the builder.
        loop@while(true) {
            when(findNextFieldIndex()) {
                APPLICATIONARN_DESCRIPTOR.index -> builder.applicationArn = deserializeString()
                INSTANCEARN_DESCRIPTOR.index -> builder.instanceArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Called only after every key is read, so it sees the final builder state just before build().
    builder.correctErrors()
    return builder.build()
}
