/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.http.interceptors

import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/** Hooks into a call; each hook does nothing unless overridden. */
interface HttpInterceptor {
    fun readBeforeExecution(context: ExecutionContext) {}
    suspend fun modifyBeforeTransmit(context: ExecutionContext, request: HttpRequestBuilder) {}
    fun readAfterExecution(context: ExecutionContext, result: Result<Any?>) {}
}
