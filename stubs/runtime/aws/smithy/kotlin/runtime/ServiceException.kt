/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime

import aws.smithy.kotlin.runtime.collections.AttributeKey
import aws.smithy.kotlin.runtime.collections.MutableAttributes
import aws.smithy.kotlin.runtime.collections.mutableAttributes
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode

/** The base of the errors that a service sends back; details live in [sdkErrorMetadata]. */
open class ServiceException : RuntimeException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)

    /** Who is to blame for the error. */
    enum class ErrorType { Client, Server, Unknown }

    open val sdkErrorMetadata: ServiceErrorMetadata = ServiceErrorMetadata()
}

/** The facts about one service error, kept as attributes. */
open class ServiceErrorMetadata {
    val attributes: MutableAttributes = mutableAttributes()

    val errorCode: String? get() = attributes.getOrNull(ErrorCode)
    val errorType: ServiceException.ErrorType get() = attributes.getOrNull(ErrorType) ?: ServiceException.ErrorType.Unknown
    val statusCode: HttpStatusCode? get() = attributes.getOrNull(StatusCode)

    override fun toString(): String = attributes.toString()

    companion object {
        val ErrorType: AttributeKey<ServiceException.ErrorType> = AttributeKey("ErrorType")
        val ErrorCode: AttributeKey<String> = AttributeKey("ErrorCode")
        val ErrorMessage: AttributeKey<String> = AttributeKey("ErrorMessage")
        val StatusCode: AttributeKey<HttpStatusCode> = AttributeKey("StatusCode")
        val ProtocolResponse: AttributeKey<HttpResponse> = AttributeKey("ProtocolResponse")
    }
}
