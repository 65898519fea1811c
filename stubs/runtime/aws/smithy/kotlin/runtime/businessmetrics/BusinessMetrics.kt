/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.businessmetrics

import aws.smithy.kotlin.runtime.collections.AttributeKey
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/** The metric codes recorded for a call, in the order first recorded. */
val BusinessMetrics: AttributeKey<MutableSet<String>> = AttributeKey("BusinessMetrics")

/** Records [code] in this call's context. */
fun ExecutionContext.emitBusinessMetric(code: String) {
    val codes = getOrNull(BusinessMetrics) ?: LinkedHashSet<String>().also { set(BusinessMetrics, it) }
    codes += code
}
