/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.client

import aws.smithy.kotlin.runtime.collections.AttributeKey

/** Context keys of the client settings that every call carries. */
object SdkClientOption {
    val ClientName: AttributeKey<String> = AttributeKey("ClientName")
    val LogMode: AttributeKey<LogMode> = AttributeKey("LogMode")
    /** Headers whose values the call log masks; names match whatever their case. */
    val LogRedactedHeaders: AttributeKey<Collection<String>> = AttributeKey("LogRedactedHeaders")
}
