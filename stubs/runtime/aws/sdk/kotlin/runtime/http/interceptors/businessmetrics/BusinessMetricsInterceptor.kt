/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.sdk.kotlin.runtime.http.interceptors.businessmetrics

import aws.smithy.kotlin.runtime.businessmetrics.BusinessMetrics
import aws.smithy.kotlin.runtime.http.interceptors.HttpInterceptor
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/** Metric codes that a call may record. */
object AwsBusinessMetric {
    object Credentials {
        /** The call's credentials were given in code. */
        const val CREDENTIALS_CODE: String = "C"
    }
}

/** Appends the metric codes recorded in the context to the User-Agent header as " m/<code>,<code>". */
class BusinessMetricsInterceptor : HttpInterceptor {
    override suspend fun modifyBeforeTransmit(context: ExecutionContext, request: HttpRequestBuilder) {
        val codes = context.getOrNull(BusinessMetrics)?.takeIf { it.isNotEmpty() } ?: return
        val metrics = "m/" + codes.joinToString(",")
        val userAgent = request.headers["User-Agent"]
        request.headers["User-Agent"] = if (userAgent.isNullOrEmpty()) metrics else "$userAgent $metrics"
    }
}
