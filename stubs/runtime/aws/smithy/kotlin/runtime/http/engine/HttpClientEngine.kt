/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.http.engine

import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.request.HttpRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.io.Closeable

/** Sends one request and returns the call with its whole response. */
interface HttpClientEngine : Closeable {
    suspend fun roundTrip(context: ExecutionContext, request: HttpRequest): HttpCall
    override fun close() {}
}
