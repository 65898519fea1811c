/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.retries.policy

/** Matches the result of an attempt at [I]; a match ends in [state]. */
abstract class Acceptor<I, O>(val state: RetryDirective) {
    abstract fun matches(request: I, result: Result<O>): Boolean
}

/** Matches an output for which [matcher] is true; an exception never matches. */
class OutputAcceptor<I, O>(state: RetryDirective, val matcher: (O) -> Boolean) : Acceptor<I, O>(state) {
    override fun matches(request: I, result: Result<O>): Boolean = result.fold({ matcher(it) }, { false })
}

/**
 * Answers the state of the first acceptor that matches. With no match, an output is tried again and an
 * exception ends the call.
 */
class AcceptorRetryPolicy<I, O>(private val request: I, private val acceptors: List<Acceptor<I, O>>) : RetryPolicy<O> {
    override fun evaluate(result: Result<O>): RetryDirective =
        acceptors.firstOrNull { it.matches(request, result) }?.state
            ?: if (result.isFailure) RetryDirective.TerminateAndFail else RetryDirective.RetryError(RetryErrorType.ServerSide)
}
