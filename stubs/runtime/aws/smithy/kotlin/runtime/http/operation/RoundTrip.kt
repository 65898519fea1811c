/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningAttributes
import aws.smithy.kotlin.runtime.client.LogMode
import aws.smithy.kotlin.runtime.client.SdkClientOption
import aws.smithy.kotlin.runtime.collections.putIfAbsent
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.SdkHttpClient
import aws.smithy.kotlin.runtime.http.auth.SigV4AuthScheme
import aws.smithy.kotlin.runtime.http.endpoints.Endpoint
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.retries.Outcome
import kotlinx.coroutines.withTimeout
import java.net.URI
import java.util.logging.Logger

private val log: Logger = Logger.getLogger("aws.smithy.kotlin.runtime.http.operation")

/**
 * Runs the operation: interceptors' readBeforeExecution, serialize, then attempts through the retry
 * strategy and policy (all within the call timeout, each within the attempt timeout), and last the
 * interceptors' readAfterExecution. Returns the deserialized output or throws what the last attempt threw.
 */
suspend fun <I, O> SdkHttpOperation<I, O>.roundTrip(client: SdkHttpClient, input: I): O {
    // This stub never reads the operation's telemetry settings, so it records no spans and no
    // metrics. The client runtime records both through the operation's telemetry provider.
    context.putIfAbsent(HttpOperationContext.OperationName, operationName)
    context.putIfAbsent(HttpOperationContext.ServiceName, serviceName)
    interceptors.forEach { it.readBeforeExecution(context) }
    val result = runCatching {
        val serialized = serializer.serialize(context, input)
        val callTimeout = context.getOrNull(HttpOperationContext.CallTimeout)
        if (callTimeout != null) withTimeout(callTimeout) { attempts(client, serialized) } else attempts(client, serialized)
    }
    interceptors.forEach { it.readAfterExecution(context, result) }
    return result.getOrThrow()
}

private suspend fun <I, O> SdkHttpOperation<I, O>.attempts(client: SdkHttpClient, serialized: HttpRequestBuilder): O {
    val strategy = execution.retryStrategy
    context[HttpOperationContext.MaxAttempts] = strategy.maxAttempts
    var attempt = 0
    val outcome = strategy.retry(execution.retryPolicy) {
        context[HttpOperationContext.AttemptNumber] = ++attempt
        val attemptTimeout = context.getOrNull(HttpOperationContext.AttemptTimeout)
        if (attemptTimeout != null) withTimeout(attemptTimeout) { attempt(client, serialized) } else attempt(client, serialized)
    }
    return when (outcome) {
        is Outcome.Response -> outcome.response
        is Outcome.Exception -> throw outcome.exception
    }
}

private suspend fun <I, O> SdkHttpOperation<I, O>.attempt(client: SdkHttpClient, serialized: HttpRequestBuilder): O {
    val request = serialized.copy()

    val auth = execution.auth
    val option = auth.resolver.resolve(context).firstOrNull { it.schemeId in auth.configuredAuthSchemes }
        ?: throw IllegalStateException("No configured auth scheme fits $operationName; configured: ${auth.configuredAuthSchemes.keys}")
    val scheme = auth.configuredAuthSchemes.getValue(option.schemeId)
    val identity = auth.identityProviderConfig.identityProviderForScheme(option.schemeId).resolve()

    applyEndpoint(request, execution.endpointResolver.resolve(context))
    middleware.forEach { it.modifyRequest(context, request) }
    interceptors.forEach { it.modifyBeforeTransmit(context, request) }

    if (scheme is SigV4AuthScheme) context.putIfAbsent(AwsSigningAttributes.SigningService, scheme.serviceName)
    scheme.signer.sign(context, request, identity)

    val built = request.build()
    val logMode = context.getOrNull(SdkClientOption.LogMode) ?: LogMode.Default
    // Request and response lines go to java.util.logging at INFO level, where the client runtime
    // logs them through the logger of its telemetry provider.
    if (logMode.logsRequest) log.info { describe("request: ${built.method} ${built.url}", built.headers) }
    val call = client.call(context, built)
    if (logMode.logsResponse) log.info { describe("response: ${call.response.status}", call.response.headers) }

    val payload = call.response.body.readAll()
    return deserializer.deserialize(context, call, payload)
}

/** Sets scheme, host and port from [endpoint] and puts its path in front of the request's path. */
private fun applyEndpoint(request: HttpRequestBuilder, endpoint: Endpoint) {
    val uri = URI.create(endpoint.uri)
    request.url.scheme = uri.scheme ?: "https"
    request.url.host = uri.host ?: throw IllegalStateException("Endpoint ${endpoint.uri} has no host")
    request.url.port = uri.port
    val base = uri.rawPath.orEmpty().trimEnd('/')
    val path = request.url.path.encoded
    request.url.path.encoded = base + if (path.isEmpty() || path.startsWith("/")) path else "/$path"
}

/** A fresh builder holding what this one holds, so each attempt starts from the serialized request. */
private fun HttpRequestBuilder.copy(): HttpRequestBuilder {
    val source = this
    return HttpRequestBuilder().apply {
        method = source.method
        url.scheme = source.url.scheme
        url.host = source.url.host
        url.port = source.url.port
        url.path.encoded = source.url.path.encoded
        url.parameters.encodedParameters += source.url.parameters.encodedParameters
        headers.appendAll(source.headers)
        body = source.body
    }
}

/** One log entry: the client and operation, [line], then the headers with the redacted ones masked. */
private fun SdkHttpOperation<*, *>.describe(line: String, headers: Headers): String {
    val redacted = context.getOrNull(SdkClientOption.LogRedactedHeaders).orEmpty().map { it.lowercase() }.toSet()
    val client = context.getOrNull(SdkClientOption.ClientName)
    return buildString {
        if (client != null) append(client).append(' ')
        append(operationName).append(' ').append(line)
        for ((name, values) in headers.entries()) {
            append("\n  ").append(name).append(": ")
            append(if (name.lowercase() in redacted) "***" else values.joinToString(", "))
        }
    }
}

