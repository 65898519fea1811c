/*
 * Turns a CreateApplication HTTP response into a CreateApplicationResponse, sending error statuses
 * to throwCreateApplicationError and success bodies to deserializeCreateApplicationOperationBody.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.CreateApplicationResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateApplicationOperationDeserializer : HttpDeserializer.NonStreaming<CreateApplicationResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?
    ): CreateApplicationResponse {
        // The error path returns Nothing, so no builder is made for a failed status.
        if (!call.response.status.isSuccess())
            throwCreateApplicationError(context, call, payload)

        val builder = CreateApplicationResponse.Builder()
        // A null payload leaves every field at its builder default.
        payload?.let { deserializeCreateApplicationOperationBody(builder, it) }

        builder.correctErrors()
        return builder.build()
    }
}
