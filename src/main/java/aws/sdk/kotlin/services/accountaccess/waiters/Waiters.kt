/*
 * Polls GetApplication until the application's status settles and returns the retry strategy's
 * Outcome. The acceptors map a status of ACTIVE to success and CREATE_FAILED or DELETE_FAILED to
 * failure. Any other output, including a null status, matches no acceptor and is retried. The
 * lambda overload builds the request and delegates to the first.
 */
package aws.sdk.kotlin.services.accountaccess.waiters

import aws.sdk.kotlin.services.accountaccess.AccountAccessClient
import aws.sdk.kotlin.services.accountaccess.model.GetApplicationRequest
import aws.sdk.kotlin.services.accountaccess.model.GetApplicationResponse
import aws.smithy.kotlin.runtime.retries.Outcome
import aws.smithy.kotlin.runtime.retries.RetryStrategy
import aws.smithy.kotlin.runtime.retries.StandardRetryStrategy
import aws.smithy.kotlin.runtime.retries.delay.InfiniteTokenBucket
import aws.smithy.kotlin.runtime.retries.policy.Acceptor
import aws.smithy.kotlin.runtime.retries.policy.AcceptorRetryPolicy
import aws.smithy.kotlin.runtime.retries.policy.OutputAcceptor
import aws.smithy.kotlin.runtime.retries.policy.RetryDirective
import kotlin.time.Duration.Companion.seconds

/**
 * Call [AccountAccessClient.getApplication] and wait until the [status] is `ACTIVE`
 */
suspend fun AccountAccessClient.waitUntilApplicationActive(request: GetApplicationRequest, retryStrategy: RetryStrategy? = null): Outcome<GetApplicationResponse> {
    // By default there are at most 20 attempts with backoff starting at 5s and growing by 1.5x: 5,
    // 7.5, 11.25 and so on. Before jitter, the ninth delay (5 × 1.5^8 ≈ 128s) is capped at 120s.
    // The infinite token bucket never limits retries.
    val strategy = retryStrategy ?: StandardRetryStrategy {
        maxAttempts = 20
        tokenBucket = InfiniteTokenBucket
        delayProvider {
            initialDelay = 5.seconds
            scaleFactor = 1.5
            jitter = 1.0
            maxBackoff = 120.seconds
        }
    }

    val acceptors = listOf<Acceptor<GetApplicationRequest, GetApplicationResponse>>(
        OutputAcceptor(RetryDirective.TerminateAndSucceed) {
            it.status?.value == "ACTIVE"
        },
        OutputAcceptor(RetryDirective.TerminateAndFail) {
            it.status?.value == "CREATE_FAILED"
        },
        OutputAcceptor(RetryDirective.TerminateAndFail) {
            it.status?.value == "DELETE_FAILED"
        },
    )

    // The policy applies the acceptors to each response of this request to choose between
    // succeeding, failing and retrying.
    val policy = AcceptorRetryPolicy(request, acceptors)
    return strategy.retry(policy) { getApplication(request) }
}

/**
 * Convenience overload that builds the request from a builder block.
 */
suspend fun AccountAccessClient.waitUntilApplicationActive(block: GetApplicationRequest.Builder.() -> Unit): Outcome<GetApplicationResponse> =
    waitUntilApplicationActive(GetApplicationRequest.Builder().apply(block).build())
