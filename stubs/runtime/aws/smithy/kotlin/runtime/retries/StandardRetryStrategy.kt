/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.retries

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.retries.delay.ExponentialBackoffWithJitter
import aws.smithy.kotlin.runtime.retries.delay.InfiniteTokenBucket
import aws.smithy.kotlin.runtime.retries.delay.RetryTokenBucket
import aws.smithy.kotlin.runtime.retries.policy.RetryDirective
import aws.smithy.kotlin.runtime.retries.policy.RetryPolicy
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlin.coroutines.cancellation.CancellationException

/** A retried block ended without success; [lastResponse] is the output of its last attempt, if it gave one. */
open class RetryException(message: String, cause: Throwable?, val attempts: Int, val lastResponse: Any?) : RuntimeException(message, cause)

/** The policy ended the retries with a failure. */
class RetryFailureException(message: String, cause: Throwable?, attempts: Int, lastResponse: Any?) :
    RetryException(message, cause, attempts, lastResponse)

/** Every attempt was used and the policy still asked for another. */
class TooManyAttemptsException(message: String, cause: Throwable?, attempts: Int, lastResponse: Any?) :
    RetryException(message, cause, attempts, lastResponse)

/**
 * Runs a block up to [Config.maxAttempts] times while the policy answers RetryError, backing off between
 * attempts. TerminateAndSucceed returns the Outcome. TerminateAndFail, or running out of attempts, rethrows
 * the last attempt's exception, or throws a [RetryException] carrying its output.
 */
class StandardRetryStrategy(block: Config.Builder.() -> Unit = {}) : RetryStrategy {
    val config: Config = Config.Builder().apply(block).build()

    override val maxAttempts: Int get() = config.maxAttempts

    private val backoff = ExponentialBackoffWithJitter(config.delayProvider)

    override suspend fun <R> retry(policy: RetryPolicy<R>, block: suspend () -> R): Outcome<R> {
        var attempt = 1
        while (true) {
            val result = try {
                Result.success(block())
            } catch (e: CancellationException) {
                // A cancelled caller stops here; a timeout inside the attempt is just its failure.
                if (!currentCoroutineContext().isActive) throw e
                Result.failure(e)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            when (policy.evaluate(result)) {
                RetryDirective.TerminateAndSucceed -> return result.fold(
                    { Outcome.Response(attempt, it) },
                    { Outcome.Exception(attempt, it) },
                )
                RetryDirective.TerminateAndFail -> throw result.fold(
                    { RetryFailureException("The retry policy ended the call after $attempt attempt(s)", null, attempt, it) },
                    { it },
                )
                is RetryDirective.RetryError -> {
                    if (attempt >= config.maxAttempts) {
                        throw result.fold(
                            { TooManyAttemptsException("Gave up after $attempt attempt(s)", null, attempt, it) },
                            { it },
                        )
                    }
                    config.tokenBucket.acquireToken()
                    backoff.backoff(attempt)
                    attempt++
                }
            }
        }
    }

    class Config(val maxAttempts: Int, val tokenBucket: RetryTokenBucket, val delayProvider: ExponentialBackoffWithJitter.Config) {
        @SdkDsl
        class Builder {
            var maxAttempts: Int = 3
            var tokenBucket: RetryTokenBucket = InfiniteTokenBucket
            private val delay = ExponentialBackoffWithJitter.Config.Builder()

            /** Sets how long to wait between attempts. */
            fun delayProvider(block: ExponentialBackoffWithJitter.Config.Builder.() -> Unit) { delay.apply(block) }

            fun build(): Config {
                require(maxAttempts >= 1) { "maxAttempts must be at least 1, was $maxAttempts" }
                return Config(maxAttempts, tokenBucket, delay.build())
            }
        }
    }
}
