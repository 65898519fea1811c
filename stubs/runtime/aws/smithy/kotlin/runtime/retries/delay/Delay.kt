/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.retries.delay

import aws.smithy.kotlin.runtime.SdkDsl
import kotlinx.coroutines.delay
import kotlin.math.min
import kotlin.math.pow
import kotlin.random.Random
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

/** Limits how often a strategy may retry. */
interface RetryTokenBucket {
    /** Waits, if need be, until a retry may go ahead. */
    suspend fun acquireToken()
}

/** Never limits retries. */
object InfiniteTokenBucket : RetryTokenBucket {
    override suspend fun acquireToken() {}
}

/**
 * Waits before a retry: before attempt n+1, initialDelay × scaleFactor^(n−1), capped at maxBackoff,
 * times a random factor in [1 − jitter, 1].
 */
class ExponentialBackoffWithJitter(val config: Config = Config.Builder().build()) {
    /** How long to wait after [attempt] (1 for the first attempt) failed. */
    fun delayAfter(attempt: Int): Duration {
        val unit = DurationUnit.MILLISECONDS
        val raw = config.initialDelay.toDouble(unit) * config.scaleFactor.pow(attempt - 1)
        val capped = min(raw, config.maxBackoff.toDouble(unit))
        return (capped * (1.0 - config.jitter * Random.nextDouble())).milliseconds
    }

    suspend fun backoff(attempt: Int) = delay(delayAfter(attempt))

    class Config(val initialDelay: Duration, val scaleFactor: Double, val jitter: Double, val maxBackoff: Duration) {
        @SdkDsl
        class Builder {
            var initialDelay: Duration = 10.milliseconds
            var scaleFactor: Double = 1.5
            var jitter: Double = 1.0
            var maxBackoff: Duration = 20.seconds

            fun build(): Config {
                require(jitter in 0.0..1.0) { "jitter must be between 0 and 1, was $jitter" }
                return Config(initialDelay, scaleFactor, jitter, maxBackoff)
            }
        }
    }
}
