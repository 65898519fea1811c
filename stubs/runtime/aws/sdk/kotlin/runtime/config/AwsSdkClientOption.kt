/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.sdk.kotlin.runtime.config

import aws.smithy.kotlin.runtime.collections.AttributeKey

/** Context keys of the client settings. */
object AwsSdkClientOption {
    /** The application id the caller gave the client. */
    val ApplicationId: AttributeKey<String> = AttributeKey("ApplicationId")
}
