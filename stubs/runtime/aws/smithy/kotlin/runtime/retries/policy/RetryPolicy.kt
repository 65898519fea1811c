/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.retries.policy

/** What to do after an attempt. */
sealed class RetryDirective {
    object TerminateAndSucceed : RetryDirective()
    object TerminateAndFail : RetryDirective()
    data class RetryError(val reason: RetryErrorType) : RetryDirective()
}

enum class RetryErrorType { ServerSide, Throttling, Transient, ClientSide }

/** Judges the result of one attempt. */
interface RetryPolicy<in R> {
    fun evaluate(result: Result<R>): RetryDirective
}
