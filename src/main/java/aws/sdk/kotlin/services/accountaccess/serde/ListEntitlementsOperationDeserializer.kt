/*
 * Converts a ListEntitlements HTTP call into a response. A non-success status goes to
 * throwListEntitlementsError, which never returns. Otherwise a builder is filled from the payload
 * when one is present.
 *
 * Handles both outcomes of a ListEntitlements response: a failing status is turned into a thrown
 * exception, and a successful JSON body is read into a ListEntitlementsResponse builder. The error
 * function decodes the restJson1 error code, picks a typed exception for five known codes and
 * falls back to a generic AccountAccessException. The body function reads the entitlements array
 * and nextToken and ignores any other key.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.AccountAccessException
import aws.sdk.kotlin.services.accountaccess.model.EntitlementsListMember
import aws.sdk.kotlin.services.accountaccess.model.ListEntitlementsResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class ListEntitlementsOperationDeserializer() : HttpDeserializer.NonStreaming<ListEntitlementsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListEntitlementsResponse {
        if (!call.response.status.isSuccess()) throwListEntitlementsError(context, call, payload)

        val builder = ListEntitlementsResponse.Builder()
        // A null payload skips parsing, so builder fields stay unset.
        if (payload != null) deserializeListEntitlementsOperationBody(builder, payload)
        // correctErrors runs on every success path, including a null payload, before build.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Declared as Nothing because each branch ends in a throw, so the caller in
 * ListEntitlementsOperationDeserializer never continues past it.
 */
internal fun throwListEntitlementsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Attaching the payload to a copied response lets each typed deserializer reread the body and
    // lets the error metadata include it.
    val responseWithPayload = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = responseWithPayload)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body itself is malformed, the caller still gets an AccountAccessException,
        // with the parse error as its cause and no error details.
        throw AccountAccessException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // Unlike throwListApplicationsError, this also maps "ResourceNotFoundException"; any other
    // code yields a generic exception holding only the parsed message.
    val ex = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> AccountAccessException(errorDetails.message)
    }
    // Applied to both typed and generic exceptions, so all of them expose the response and the
    // decoded error details.
    setAseErrorMetadata(ex, responseWithPayload, errorDetails)
    throw ex
}

/**
 * The payload must be non-null, and the caller checks this; the builder is mutated in place and
 * not returned.
 */
internal fun deserializeListEntitlementsOperationBody(builder: ListEntitlementsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val entitlementsDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("entitlements"))

    val nextTokenDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(entitlementsDescriptor)
        field(nextTokenDescriptor)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Reading continues until findNextFieldIndex reports no further key; unknown keys are
            // skipped, so new response fields do not break parsing.
            when (findNextFieldIndex()) {
                entitlementsDescriptor.index -> {
                    val col0 = mutableListOf<EntitlementsListMember>()
                    deserializer.deserializeList(entitlementsDescriptor) {
                        while (hasNextElement()) {
                            // A null element in the array aborts deserialization with
                            // DeserializationException, rejecting the whole response.
                            val el0 = if (nextHasValue()) {
                                deserializeEntitlementsListMemberDocument(deserializer)
                            } else throw DeserializationException("Invalid server response, missing required field from 'entitlements'.")
                            col0.add(el0)
                        }
                    }
                    // Assigned after the loop completes, so a missing "entitlements" key leaves
                    // the field unset, while [] gives an empty list.
                    builder.entitlements = col0
                }

                // nextToken is read as a string; when it is absent the builder keeps whatever
                // value it already held.
                nextTokenDescriptor.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
