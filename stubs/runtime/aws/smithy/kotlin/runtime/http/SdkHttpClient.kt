/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine
import aws.smithy.kotlin.runtime.http.request.HttpRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/** Sends the requests of a client through its engine. */
class SdkHttpClient(val engine: HttpClientEngine) {
    suspend fun call(context: ExecutionContext, request: HttpRequest): HttpCall = engine.roundTrip(context, request)
}
