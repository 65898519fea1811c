/*
 * Turns a GetEntitlement HTTP response into either a thrown, typed service exception or populated
 * fields on a response builder. GetEntitlementOperationDeserializer picks the path by status and
 * builds the response. For failures, throwGetEntitlementError reads the restJson1 error code from
 * the headers and payload, hands the call to the matching per-code deserializer, attaches error
 * metadata and throws. For success, deserializeGetEntitlementOperationBody streams the JSON object
 * into GetEntitlementResponse.Builder and passes the nested entitlement object to
 * deserializeEntitlementDetailsDocument on the same deserializer.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.AccountAccessException
import aws.sdk.kotlin.services.accountaccess.model.GetEntitlementResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal class GetEntitlementOperationDeserializer : HttpDeserializer.NonStreaming<GetEntitlementResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetEntitlementResponse {
        if (!call.response.status.isSuccess()) {
            throwGetEntitlementError(context, call, payload)
        }
        val builder = GetEntitlementResponse.Builder()
        // A null payload leaves every field at its builder default.
        if (payload != null) {
            deserializeGetEntitlementOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwGetEntitlementError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The body bytes have already been read into payload, so a copy of the call is built whose
    // response is paired with those bytes; the per-code deserializers and the error metadata use
    // this copy.
    val payloadResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = payloadResponse)

    // If the error envelope itself cannot be parsed, the cause is wrapped in a generic exception
    // whose metadata gets null error details, because no code or message is known.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val exception = AccountAccessException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(exception, wrappedCall.response, null)
        throw exception
    }

    // Dispatch on the parsed error code, for example "ValidationException" goes to
    // ValidationExceptionDeserializer. Each result is an AccountAccessException. Codes not listed
    // here become a plain AccountAccessException that carries only the message.
    val ex = when(errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> AccountAccessException(errorDetails.message)
    }

    // Metadata is set after dispatch, so the typed exception and the fallback both get the parsed
    // code and message.
    setAseErrorMetadata(ex, payloadResponse, errorDetails)
    throw ex
}

/**
 * Only fills the builder it is given; the caller owns the builder and builds the response.
 */
internal fun deserializeGetEntitlementOperationBody(builder: GetEntitlementResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val APPLICATIONARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("applicationArn"))
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val ENTITLEMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("entitlement"))
    val ENTITLEMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("entitlementId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPLICATIONARN_DESCRIPTOR)
        field(CREATEDAT_DESCRIPTOR)
        field(ENTITLEMENT_DESCRIPTOR)
        field(ENTITLEMENTID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads keys until findNextFieldIndex returns null at the end of the object; keys with no
        // descriptor are skipped, so extra members in the payload do not fail parsing.
        loop@while(true) {
            when(findNextFieldIndex()) {
                APPLICATIONARN_DESCRIPTOR.index -> builder.applicationArn = deserializeString()
                // createdAt is expected as an ISO-8601 string rather than epoch seconds.
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = deserializeInstant(TimestampFormat.ISO_8601)
                // The nested object is read from the same deserializer, so the cursor resumes
                // after it for the remaining keys.
                ENTITLEMENT_DESCRIPTOR.index -> builder.entitlement = deserializeEntitlementDetailsDocument(deserializer)
                ENTITLEMENTID_DESCRIPTOR.index -> builder.entitlementId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
