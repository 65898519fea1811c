/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.sdk.kotlin.runtime.http.middleware

import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata
import aws.smithy.kotlin.runtime.http.operation.HttpOperationContext
import aws.smithy.kotlin.runtime.http.operation.ModifyRequestMiddleware
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.util.UUID

/** Sets the User-Agent header from [metadata]. */
class UserAgent(private val metadata: AwsUserAgentMetadata) : ModifyRequestMiddleware {
    override suspend fun modifyRequest(context: ExecutionContext, request: HttpRequestBuilder) {
        request.headers["User-Agent"] = metadata.userAgent
    }
}

/**
 * Tells the service which attempt a request is: "amz-sdk-invocation-id" is the same for every attempt
 * of one operation, "amz-sdk-request" is "attempt=N; max=M".
 */
class AwsRetryHeaderMiddleware : ModifyRequestMiddleware {
    private val invocationId = UUID.randomUUID().toString()

    override suspend fun modifyRequest(context: ExecutionContext, request: HttpRequestBuilder) {
        request.headers["amz-sdk-invocation-id"] = invocationId
        val attempt = context.getOrNull(HttpOperationContext.AttemptNumber) ?: 1
        val max = context.getOrNull(HttpOperationContext.MaxAttempts)
        request.headers["amz-sdk-request"] = if (max == null) "attempt=$attempt" else "attempt=$attempt; max=$max"
    }
}

/** Stand-in that leaves the request as it is. */
class RecursionDetection : ModifyRequestMiddleware {
    override suspend fun modifyRequest(context: ExecutionContext, request: HttpRequestBuilder) {}
}
