/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.awsprotocol

import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.collections.AttributeKey
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpResponse

/** Attributes of a call that belong to the AWS protocols. */
object AwsAttributes {
    /** The region the call goes to. */
    val Region: AttributeKey<String> = AttributeKey("AwsRegion")
}

/** The code, message and request id of an error response. */
data class ErrorDetails(val code: String?, val message: String?, val requestId: String?)

/** The same response with [payload] as its body. */
fun HttpResponse.withPayload(payload: ByteArray?): HttpResponse = HttpResponse(status, headers, HttpBody.fromBytes(payload))

/**
 * Records [response], its status and the error code and message of [errorDetails] in the
 * exception's sdkErrorMetadata. Does nothing when [exception] is not a ServiceException.
 */
fun setAseErrorMetadata(exception: Any, response: HttpResponse, errorDetails: ErrorDetails?) {
    if (exception !is ServiceException) return
    val attributes = exception.sdkErrorMetadata.attributes
    attributes[ServiceErrorMetadata.ProtocolResponse] = response
    attributes[ServiceErrorMetadata.StatusCode] = response.status
    errorDetails?.code?.let { attributes[ServiceErrorMetadata.ErrorCode] = it }
    errorDetails?.message?.let { attributes[ServiceErrorMetadata.ErrorMessage] = it }
}
