/*
 * Turns a ListApplications HTTP response into a ListApplicationsResponse. A non-success status
 * goes to throwListApplicationsError. Otherwise deserializeListApplicationsOperationBody parses
 * any body into a builder, correctErrors runs, and the response is built.
 *
 * Turns a ListApplications HTTP response into either a thrown service exception or populated
 * fields on a response builder. The error path parses a restJson1 error from the headers and
 * payload, picks a per-code exception deserializer or falls back to a generic
 * AccountAccessException, attaches error metadata and throws. The body path walks the top-level
 * JSON object key by key, filling applications and nextToken and skipping any other key. Both
 * functions take the payload as a separate byte array instead of reading the response body.
 */
package aws.sdk.kotlin.services.accountaccess.serde

import aws.sdk.kotlin.services.accountaccess.model.AccountAccessException
import aws.sdk.kotlin.services.accountaccess.model.ApplicationSummary
import aws.sdk.kotlin.services.accountaccess.model.ListApplicationsResponse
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

internal class ListApplicationsOperationDeserializer : HttpDeserializer.NonStreaming<ListApplicationsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListApplicationsResponse {
        // The status is checked first, so an error body goes to throwListApplicationsError before
        // any success parsing starts.
        if (!call.response.status.isSuccess()) {
            throwListApplicationsError(context, call, payload)
        }

        val builder = ListApplicationsResponse.Builder()

        if (payload != null) {
            deserializeListApplicationsOperationBody(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}

/**
 * The return type Nothing holds because every path ends in a throw, so callers can use it as a
 * terminating branch.
 */
internal fun throwListApplicationsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rebuilt with the payload attached, so the per-code deserializers and the
    // error metadata see the body bytes through wrappedCall.
    val responseWithPayload = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = responseWithPayload)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A body that can't be parsed as a restJson1 error still produces an
        // AccountAccessException, with the parse failure as its cause and null error details in
        // the metadata.
        throw AccountAccessException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // Codes are matched as exact strings, so an unlisted code such as "ConflictException" falls to
    // the generic exception, which keeps only the message.
    val ex = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> AccountAccessException(errorDetails.message)
    }
    // Metadata is attached after the when block, so specific and generic exceptions alike carry
    // the response and the parsed error details.
    setAseErrorMetadata(ex, responseWithPayload, errorDetails)
    throw ex
}

/**
 * Requires a non-null payload and fills the builder in place; keys absent from the JSON leave the
 * matching builder fields untouched.
 */
internal fun deserializeListApplicationsOperationBody(builder: ListApplicationsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val applicationsDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("applications"))

    val nextTokenDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(applicationsDescriptor)
        field(nextTokenDescriptor)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A null index means the object has no more keys and ends the loop; keys other than
            // the two described are skipped.
            when (findNextFieldIndex()) {
                applicationsDescriptor.index -> {
                    val col0 = mutableListOf<ApplicationSummary>()
                    deserializer.deserializeList(applicationsDescriptor) {
                        while (hasNextElement()) {
                            // A JSON null inside the array fails the whole response, so [{...},
                            // null] throws instead of returning one element.
                            val el0 = if (nextHasValue()) {
                                deserializeApplicationSummaryDocument(deserializer)
                            } else throw DeserializationException("Invalid server response, missing required field from 'applications'.")
                            col0.add(el0)
                        }
                    }
                    // The list is assigned only after the array is fully read, and an empty JSON
                    // array yields an empty list, not an unset field.
                    builder.applications = col0
                }

                nextTokenDescriptor.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
