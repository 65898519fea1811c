/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.retries

import aws.smithy.kotlin.runtime.retries.policy.RetryPolicy

/** Runs a block again while its policy asks for it. */
interface RetryStrategy {
    val maxAttempts: Int
    suspend fun <R> retry(policy: RetryPolicy<R>, block: suspend () -> R): Outcome<R>
}

/** The end of a retried block: its response, or its exception, with the attempts it took. */
sealed class Outcome<out R> {
    abstract val attempts: Int
    data class Response<out R>(override val attempts: Int, val response: R) : Outcome<R>()
    data class Exception(override val attempts: Int, val exception: Throwable) : Outcome<Nothing>()
}
