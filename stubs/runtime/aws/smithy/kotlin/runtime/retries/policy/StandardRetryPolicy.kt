/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.retries.policy

import aws.smithy.kotlin.runtime.ServiceException
import java.io.IOException

/**
 * The default policy: retries throttling (HTTP 429 or code ThrottlingException), server errors
 * (ErrorType.Server or HTTP 5xx) and I/O failures; ends the call on any other error; a response succeeds.
 */
object StandardRetryPolicy : RetryPolicy<Any?> {
    override fun evaluate(result: Result<Any?>): RetryDirective {
        val e = result.exceptionOrNull() ?: return RetryDirective.TerminateAndSucceed
        return when {
            e is ServiceException && isThrottling(e) -> RetryDirective.RetryError(RetryErrorType.Throttling)
            e is ServiceException && isServerError(e) -> RetryDirective.RetryError(RetryErrorType.ServerSide)
            e is IOException -> RetryDirective.RetryError(RetryErrorType.Transient)
            else -> RetryDirective.TerminateAndFail
        }
    }

    private fun isThrottling(e: ServiceException): Boolean =
        e.sdkErrorMetadata.statusCode?.value == 429 || e.sdkErrorMetadata.errorCode == "ThrottlingException"

    private fun isServerError(e: ServiceException): Boolean =
        e.sdkErrorMetadata.errorType == ServiceException.ErrorType.Server || (e.sdkErrorMetadata.statusCode?.value ?: 0) in 500..599
}
