/*
 * Turns a CreateEntitlement HTTP response into a CreateEntitlementResponse, sending error statuses
 * to throwCreateEntitlementError and success bodies to deserializeCreateEntitlementOperationBody.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.CreateEntitlementResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateEntitlementOperationDeserializer : HttpDeserializer.NonStreaming<CreateEntitlementResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?
    ): CreateEntitlementResponse {
        // The error path returns Nothing, so no builder is made for a failed status.
        if (!call.response.status.isSuccess())
            throwCreateEntitlementError(context, call, payload)

        val builder = CreateEntitlementResponse.Builder()
        // A null payload leaves every field at its builder default.
        payload?.let { deserializeCreateEntitlementOperationBody(builder, it) }

        builder.correctErrors()
        return builder.build()
    }
}
