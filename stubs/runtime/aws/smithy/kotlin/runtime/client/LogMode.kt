/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.client

/** What a call logs: nothing, or its request line and response status. */
enum class LogMode { Default, LogRequest, LogResponse, LogRequestAndResponse;
    val logsRequest: Boolean get() = this == LogRequest || this == LogRequestAndResponse
    val logsResponse: Boolean get() = this == LogResponse || this == LogRequestAndResponse
}
