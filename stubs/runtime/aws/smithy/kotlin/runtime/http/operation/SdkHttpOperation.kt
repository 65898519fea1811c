/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.collections.Attributes
import aws.smithy.kotlin.runtime.collections.emptyAttributes
import aws.smithy.kotlin.runtime.http.auth.AuthScheme
import aws.smithy.kotlin.runtime.http.auth.AuthSchemeResolver
import aws.smithy.kotlin.runtime.http.auth.IdentityProviderConfig
import aws.smithy.kotlin.runtime.http.endpoints.EndpointResolver
import aws.smithy.kotlin.runtime.http.interceptors.HttpInterceptor
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.retries.RetryStrategy
import aws.smithy.kotlin.runtime.retries.StandardRetryStrategy
import aws.smithy.kotlin.runtime.retries.policy.RetryPolicy
import aws.smithy.kotlin.runtime.retries.policy.StandardRetryPolicy
import aws.smithy.kotlin.runtime.telemetry.TelemetryProvider

/** Changes the request of each attempt before the interceptors see it. */
interface ModifyRequestMiddleware {
    suspend fun modifyRequest(context: ExecutionContext, request: HttpRequestBuilder)
}

/** How a call authenticates: the [resolver] names the options, [configuredAuthSchemes] the schemes, [identityProviderConfig] the identities. */
class OperationAuthConfig(
    val resolver: AuthSchemeResolver,
    val configuredAuthSchemes: Map<AuthSchemeId, AuthScheme>,
    val identityProviderConfig: IdentityProviderConfig,
)

/** The metric instruments of a client's operations, under [scope]. */
class OperationMetrics(val scope: String, val provider: TelemetryProvider)

/** The telemetry settings of an operation. */
@SdkDsl
class SdkOperationTelemetry {
    var provider: TelemetryProvider = TelemetryProvider.None
    var scope: String = ""
    var metrics: OperationMetrics? = null
    var attributes: Attributes = emptyAttributes()
}

/** How an operation runs: auth, endpoint, retries. */
@SdkDsl
class SdkOperationExecution {
    lateinit var auth: OperationAuthConfig
    lateinit var endpointResolver: EndpointResolver
    var retryStrategy: RetryStrategy = StandardRetryStrategy()
    var retryPolicy: RetryPolicy<Any?> = StandardRetryPolicy
}

/** One call of a service operation, from [I] to [O]; run it with [roundTrip]. */
class SdkHttpOperation<I, O> internal constructor(
    val serializer: HttpSerializer.NonStreaming<I>,
    val deserializer: HttpDeserializer.NonStreaming<O>,
    val operationName: String,
    val serviceName: String,
    val telemetry: SdkOperationTelemetry,
    val execution: SdkOperationExecution,
) {
    /** The attributes of this call. */
    val context: ExecutionContext = ExecutionContext()

    /** Run in list order on each attempt, after the middleware. */
    val interceptors: MutableList<HttpInterceptor> = mutableListOf()

    internal val middleware: MutableList<ModifyRequestMiddleware> = mutableListOf()

    /** Adds [middleware]; it runs on each attempt, in install order. */
    fun install(middleware: ModifyRequestMiddleware) {
        this.middleware += middleware
    }

    companion object {
        fun <I, O> build(block: SdkHttpOperationBuilder<I, O>.() -> Unit): SdkHttpOperation<I, O> =
            SdkHttpOperationBuilder<I, O>().apply(block).build()
    }
}

@SdkDsl
class SdkHttpOperationBuilder<I, O> {
    var serializeWith: HttpSerializer.NonStreaming<I>? = null
    var deserializeWith: HttpDeserializer.NonStreaming<O>? = null
    var operationName: String? = null
    var serviceName: String? = null
    val telemetry: SdkOperationTelemetry = SdkOperationTelemetry()
    val execution: SdkOperationExecution = SdkOperationExecution()

    fun build(): SdkHttpOperation<I, O> = SdkHttpOperation(
        requireNotNull(serializeWith) { "serializeWith is required" },
        requireNotNull(deserializeWith) { "deserializeWith is required" },
        requireNotNull(operationName) { "operationName is required" },
        serviceName ?: "",
        telemetry,
        execution,
    )
}
