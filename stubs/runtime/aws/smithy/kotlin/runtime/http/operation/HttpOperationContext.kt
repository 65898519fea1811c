/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.collections.AttributeKey
import kotlin.time.Duration

/** Context keys of one operation call. */
object HttpOperationContext {
    /** The longest one attempt may take. */
    val AttemptTimeout: AttributeKey<Duration> = AttributeKey("AttemptTimeout")

    /** The longest the whole call, retries included, may take. */
    val CallTimeout: AttributeKey<Duration> = AttributeKey("CallTimeout")

    val OperationName: AttributeKey<String> = AttributeKey("OperationName")
    val ServiceName: AttributeKey<String> = AttributeKey("ServiceName")

    /** The attempt in progress, 1 for the first. */
    val AttemptNumber: AttributeKey<Int> = AttributeKey("AttemptNumber")

    /** The most attempts the retry strategy makes. */
    val MaxAttempts: AttributeKey<Int> = AttributeKey("MaxAttempts")
}
