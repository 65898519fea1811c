/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.sdk.kotlin.runtime.http.interceptors

import aws.smithy.kotlin.runtime.http.interceptors.HttpInterceptor

/** Stand-in that records no spans and changes nothing. */
object AwsSpanInterceptor : HttpInterceptor
