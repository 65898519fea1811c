/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.http.endpoints

import aws.smithy.kotlin.runtime.operation.ExecutionContext

/** Where a call goes: scheme, host, port and base path, as a URL string. */
data class Endpoint(val uri: String)

/** Finds the endpoint of a call. */
interface EndpointResolver {
    suspend fun resolve(context: ExecutionContext): Endpoint
}
