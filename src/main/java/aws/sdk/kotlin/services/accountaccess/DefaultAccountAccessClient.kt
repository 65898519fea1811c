/*
 * Implements AccountAccessClient by turning each service call into a configured SdkHttpOperation
 * and running it through roundTrip on one shared HTTP client. Fields built once when the client is
 * constructed are read by every call: the auth scheme map, the auth and identity adapters, the
 * operation metrics and the user-agent metadata. Serializers, deserializers and endpoint resolvers
 * are made fresh for each call. Every operation follows the same order: set codecs, telemetry,
 * auth, endpoint and retry settings, then fill context defaults, install middleware and
 * interceptors, and finally send the request.
 */
package aws.sdk.kotlin.services.accountaccess

import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.runtime.config.AwsSdkClientOption
import aws.sdk.kotlin.runtime.http.ApiMetadata
import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata
import aws.sdk.kotlin.runtime.http.interceptors.AwsSpanInterceptor
import aws.sdk.kotlin.runtime.http.interceptors.businessmetrics.AwsBusinessMetric
import aws.sdk.kotlin.runtime.http.interceptors.businessmetrics.BusinessMetricsInterceptor
import aws.sdk.kotlin.runtime.http.middleware.AwsRetryHeaderMiddleware
import aws.sdk.kotlin.runtime.http.middleware.RecursionDetection
import aws.sdk.kotlin.runtime.http.middleware.UserAgent
import aws.sdk.kotlin.services.accountaccess.auth.AccountAccessAuthSchemeProviderAdapter
import aws.sdk.kotlin.services.accountaccess.auth.AccountAccessIdentityProviderConfigAdapter
import aws.sdk.kotlin.services.accountaccess.endpoints.internal.EndpointResolverAdapter
import aws.sdk.kotlin.services.accountaccess.model.CreateApplicationRequest
import aws.sdk.kotlin.services.accountaccess.model.CreateApplicationResponse
import aws.sdk.kotlin.services.accountaccess.model.CreateEntitlementRequest
import aws.sdk.kotlin.services.accountaccess.model.CreateEntitlementResponse
import aws.sdk.kotlin.services.accountaccess.model.DeleteApplicationRequest
import aws.sdk.kotlin.services.accountaccess.model.DeleteApplicationResponse
import aws.sdk.kotlin.services.accountaccess.model.DeleteEntitlementRequest
import aws.sdk.kotlin.services.accountaccess.model.DeleteEntitlementResponse
import aws.sdk.kotlin.services.accountaccess.model.GetApplicationRequest
import aws.sdk.kotlin.services.accountaccess.model.GetApplicationResponse
import aws.sdk.kotlin.services.accountaccess.model.GetEntitlementRequest
import aws.sdk.kotlin.services.accountaccess.model.GetEntitlementResponse
import aws.sdk.kotlin.services.accountaccess.model.ListApplicationsRequest
import aws.sdk.kotlin.services.accountaccess.model.ListApplicationsResponse
import aws.sdk.kotlin.services.accountaccess.model.ListEntitlementsRequest
import aws.sdk.kotlin.services.accountaccess.model.ListEntitlementsResponse
import aws.sdk.kotlin.services.accountaccess.model.ListTagsForResourceRequest
import aws.sdk.kotlin.services.accountaccess.model.ListTagsForResourceResponse
import aws.sdk.kotlin.services.accountaccess.model.TagResourceRequest
import aws.sdk.kotlin.services.accountaccess.model.TagResourceResponse
import aws.sdk.kotlin.services.accountaccess.model.UntagResourceRequest
import aws.sdk.kotlin.services.accountaccess.model.UntagResourceResponse
import aws.sdk.kotlin.services.accountaccess.serde.CreateApplicationOperationDeserializer
import aws.sdk.kotlin.services.accountaccess.serde.CreateApplicationOperationSerializer
import aws.sdk.kotlin.services.accountaccess.serde.CreateEntitlementOperationDeserializer
import aws.sdk.kotlin.services.accountaccess.serde.CreateEntitlementOperationSerializer
import aws.sdk.kotlin.services.accountaccess.serde.DeleteApplicationOperationDeserializer
import aws.sdk.kotlin.services.accountaccess.serde.DeleteApplicationOperationSerializer
import aws.sdk.kotlin.services.accountaccess.serde.DeleteEntitlementOperationDeserializer
import aws.sdk.kotlin.services.accountaccess.serde.DeleteEntitlementOperationSerializer
import aws.sdk.kotlin.services.accountaccess.serde.GetApplicationOperationDeserializer
import aws.sdk.kotlin.services.accountaccess.serde.GetApplicationOperationSerializer
import aws.sdk.kotlin.services.accountaccess.serde.GetEntitlementOperationDeserializer
import aws.sdk.kotlin.services.accountaccess.serde.GetEntitlementOperationSerializer
import aws.sdk.kotlin.services.accountaccess.serde.ListApplicationsOperationDeserializer
import aws.sdk.kotlin.services.accountaccess.serde.ListApplicationsOperationSerializer
import aws.sdk.kotlin.services.accountaccess.serde.ListEntitlementsOperationDeserializer
import aws.sdk.kotlin.services.accountaccess.serde.ListEntitlementsOperationSerializer
import aws.sdk.kotlin.services.accountaccess.serde.ListTagsForResourceOperationDeserializer
import aws.sdk.kotlin.services.accountaccess.serde.ListTagsForResourceOperationSerializer
import aws.sdk.kotlin.services.accountaccess.serde.TagResourceOperationDeserializer
import aws.sdk.kotlin.services.accountaccess.serde.TagResourceOperationSerializer
import aws.sdk.kotlin.services.accountaccess.serde.UntagResourceOperationDeserializer
import aws.sdk.kotlin.services.accountaccess.serde.UntagResourceOperationSerializer
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningAttributes
import aws.smithy.kotlin.runtime.auth.awssigning.DefaultAwsSigner
import aws.smithy.kotlin.runtime.awsprotocol.AwsAttributes
import aws.smithy.kotlin.runtime.businessmetrics.emitBusinessMetric
import aws.smithy.kotlin.runtime.client.SdkClientOption
import aws.smithy.kotlin.runtime.collections.attributesOf
import aws.smithy.kotlin.runtime.collections.putIfAbsent
import aws.smithy.kotlin.runtime.collections.putIfAbsentNotNull
import aws.smithy.kotlin.runtime.http.SdkHttpClient
import aws.smithy.kotlin.runtime.http.auth.AuthScheme
import aws.smithy.kotlin.runtime.http.auth.SigV4AuthScheme
import aws.smithy.kotlin.runtime.http.operation.HttpOperationContext
import aws.smithy.kotlin.runtime.http.operation.OperationAuthConfig
import aws.smithy.kotlin.runtime.http.operation.OperationMetrics
import aws.smithy.kotlin.runtime.http.operation.SdkHttpOperation
import aws.smithy.kotlin.runtime.http.operation.roundTrip
import aws.smithy.kotlin.runtime.io.SdkManagedGroup
import aws.smithy.kotlin.runtime.io.addIfManaged
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Each of the eleven operation methods repeats the same build-and-apply block rather than calling
 * a shared helper. Any change to the request pipeline has to be copied into every one of them, or
 * the operations will behave differently.
 */
internal class DefaultAccountAccessClient(override val config: AccountAccessClient.Config) : AccountAccessClient {
    /**
     * Holds the resources that init registers through addIfManaged. close later releases them with
     * unshareAll, so anything added here must be something this client may give back when it
     * closes.
     */
    private val managedResources = SdkManagedGroup()

    /**
     * One wrapper around the configured engine, shared by every call. Each operation method passes
     * it to roundTrip, so all operations send their requests through the same engine.
     */
    private val client = SdkHttpClient(config.httpClient)

    /**
     * Built once from config and passed as the third argument to every OperationAuthConfig. All
     * operations therefore get their identities through the same providers.
     */
    private val identityProviderConfig = AccountAccessIdentityProviderConfigAdapter(config)

    /**
     * Keys the configured auth schemes by their schemeId. With associateBy, if two schemes share
     * an id, the one later in config.authSchemes wins. For example, config schemes [A, B] with
     * distinct ids give {A, B, AwsSigV4}. If the config already holds a SigV4 scheme, that scheme
     * is kept and no default is added.
     */
    private val configuredAuthSchemes: Map<AuthSchemeId, AuthScheme> = config.authSchemes
        .associateBy(AuthScheme::schemeId)
        .toMutableMap()
        .also { schemes ->
            schemes.getOrPut(AuthSchemeId.AwsSigV4) { SigV4AuthScheme(DefaultAwsSigner, "account-access") }
        }
        .toMap()

    /**
     * One auth scheme provider adapter shared by all operations. OperationAuthConfig receives it
     * together with configuredAuthSchemes, and the scheme it selects is then looked up in that map
     * by id.
     */
    private val authSchemeAdapter = AccountAccessAuthSchemeProviderAdapter(config)

    /**
     * One scope string for every operation. Telemetry from all eleven calls is grouped together,
     * and operationName is what separates the calls.
     */
    private val telemetryScope: String = "aws.sdk.kotlin.services.accountaccess"

    /**
     * Created once and assigned to telemetry.metrics in every operation. Metric instruments are
     * therefore shared across calls instead of being rebuilt per request.
     */
    private val opMetrics = OperationMetrics(telemetryScope, config.telemetryProvider)

    /**
     * Runs after the fields declared above it and before awsUserAgentMetadata, because Kotlin
     * initializes properties and init blocks in the order they appear. Only the HTTP client and
     * the credentials provider from config are registered.
     */
    init {
        managedResources.addIfManaged(config.httpClient)
        managedResources.addIfManaged(config.credentialsProvider)
    }

    /**
     * Computed once from the environment, the service metadata and config.applicationId. The same
     * value is reused by the UserAgent middleware on every call, so later environment changes are
     * not picked up by this client instance.
     */
    private val awsUserAgentMetadata = AwsUserAgentMetadata.fromEnvironment(ApiMetadata(ServiceId, SdkVersion), config.applicationId)

    /**
     * Builds a new operation on each call, with this operation's serializer, deserializer and name
     * plus the shared client settings. It then adds context defaults, middleware and interceptors,
     * and returns the deserialized response from a single roundTrip. Failures raised during the
     * round trip propagate to the caller.
     */
    override suspend fun createApplication(input: CreateApplicationRequest): CreateApplicationResponse {
        // The type arguments tie the serializer's input type to the request and the deserializer's
        // output type to the response, so a mismatched codec pair will not compile.
        val op = SdkHttpOperation.build<CreateApplicationRequest, CreateApplicationResponse> {
            serializeWith = CreateApplicationOperationSerializer()
            deserializeWith = CreateApplicationOperationDeserializer()
            // The name labels this operation in telemetry. It must be kept in step with the
            // serializer and deserializer chosen above.
            operationName = "CreateApplication"
            serviceName = ServiceId
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            // Every operation attaches the same single attribute, rpc.system set to aws-api, to
            // its telemetry.
            telemetry.attributes = attributesOf {
                "rpc.system" to "aws-api"
            }
            // Joins the shared scheme provider adapter, the scheme map keyed by id, and the
            // identity provider config. The argument order is the same in every operation.
            execution.auth = OperationAuthConfig(
                authSchemeAdapter,
                configuredAuthSchemes,
                identityProviderConfig,
            )
            // A new resolver adapter is made from the same config on each call. No endpoint state
            // is kept between calls in this class.
            execution.endpointResolver = EndpointResolverAdapter(config)
            // Retry strategy and policy come straight from config, so every operation retries the
            // same way.
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }.apply {
            // Writes config-level defaults into this operation's context before the middleware and
            // interceptors below are installed. Because mergeServiceDefaults only fills absent
            // keys, values already placed in the context by the build step are kept.
            mergeServiceDefaults(context)
            // Installs the retry header middleware alongside the retry strategy set above.
            install(AwsRetryHeaderMiddleware())
            // The span interceptor and a new BusinessMetricsInterceptor are added before the
            // user's interceptors, so they sit earlier in the list.
            interceptors.add(AwsSpanInterceptor)
            interceptors.add(BusinessMetricsInterceptor())
            // The is-check runs on each call against the provider held in config. Subclasses of
            // StaticCredentialsProvider also match, and the metric is recorded only in this
            // operation's context.
            if (config.credentialsProvider is StaticCredentialsProvider) {
                context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
            }
            // Uses the user-agent metadata computed once at construction, so every request from
            // this client carries the same values.
            install(UserAgent(awsUserAgentMetadata))
            install(RecursionDetection())
            // Interceptors from config are appended after the built-in ones, keeping their
            // configured order.
            interceptors.addAll(config.interceptors)
        }
        // Sends the input over the shared client and returns the deserialized response. No retry
        // or pagination loop exists in this method itself.
        return op.roundTrip(client, input)
    }


    /**
     * Same pipeline as createApplication. Only the codec pair and the operation name differ, so
     * the serializer, deserializer and name string must all refer to the same operation.
     */
    override suspend fun createEntitlement(input: CreateEntitlementRequest): CreateEntitlementResponse {
        val op = SdkHttpOperation.build<CreateEntitlementRequest, CreateEntitlementResponse> {
            serializeWith = CreateEntitlementOperationSerializer()
            deserializeWith = CreateEntitlementOperationDeserializer()
            operationName = "CreateEntitlement"
            serviceName = ServiceId
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf {
                "rpc.system" to "aws-api"
            }
            execution.auth = OperationAuthConfig(
                authSchemeAdapter,
                configuredAuthSchemes,
                identityProviderConfig,
            )
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }.apply {
            // Defaults are merged after build rather than inside it, so the context holds the
            // execution settings from build before any absent keys are filled.
            mergeServiceDefaults(context)
            install(AwsRetryHeaderMiddleware())
            interceptors.add(AwsSpanInterceptor)
            interceptors.add(BusinessMetricsInterceptor())
            if (config.credentialsProvider is StaticCredentialsProvider) {
                context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
            }
            install(UserAgent(awsUserAgentMetadata))
            install(RecursionDetection())
            interceptors.addAll(config.interceptors)
        }
        return op.roundTrip(client, input)
    }


    /**
     * A fresh operation object is built per call. Nothing from an earlier delete call is carried
     * over, apart from the class fields shared by all operations.
     */
    override suspend fun deleteApplication(input: DeleteApplicationRequest): DeleteApplicationResponse {
        val op = SdkHttpOperation.build<DeleteApplicationRequest, DeleteApplicationResponse> {
            serializeWith = DeleteApplicationOperationSerializer()
            deserializeWith = DeleteApplicationOperationDeserializer()
            operationName = "DeleteApplication"
            serviceName = ServiceId
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf {
                "rpc.system" to "aws-api"
            }
            execution.auth = OperationAuthConfig(
                authSchemeAdapter,
                configuredAuthSchemes,
                identityProviderConfig,
            )
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }.apply {
            // Also runs before the static-credentials check below. That check therefore adds its
            // metric to a context that already holds the credentials provider.
            mergeServiceDefaults(context)
            install(AwsRetryHeaderMiddleware())
            interceptors.add(AwsSpanInterceptor)
            interceptors.add(BusinessMetricsInterceptor())
            if (config.credentialsProvider is StaticCredentialsProvider) {
                context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
            }
            install(UserAgent(awsUserAgentMetadata))
            install(RecursionDetection())
            interceptors.addAll(config.interceptors)
        }
        return op.roundTrip(client, input)
    }


    /**
     * Built with the same shared auth, endpoint and retry inputs as every other operation. Only
     * the delete-entitlement codecs and name are specific to it.
     */
    override suspend fun deleteEntitlement(input: DeleteEntitlementRequest): DeleteEntitlementResponse {
        val op = SdkHttpOperation.build<DeleteEntitlementRequest, DeleteEntitlementResponse> {
            serializeWith = DeleteEntitlementOperationSerializer()
            deserializeWith = DeleteEntitlementOperationDeserializer()
            operationName = "DeleteEntitlement"
            serviceName = ServiceId
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf {
                "rpc.system" to "aws-api"
            }
            execution.auth = OperationAuthConfig(
                authSchemeAdapter,
                configuredAuthSchemes,
                identityProviderConfig,
            )
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }.apply {
            // The same mergeServiceDefaults call is made in every operation, so a new config-level
            // default only needs adding to that one method.
            mergeServiceDefaults(context)
            install(AwsRetryHeaderMiddleware())
            interceptors.add(AwsSpanInterceptor)
            interceptors.add(BusinessMetricsInterceptor())
            if (config.credentialsProvider is StaticCredentialsProvider) {
                context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
            }
            install(UserAgent(awsUserAgentMetadata))
            install(RecursionDetection())
            interceptors.addAll(config.interceptors)
        }
        return op.roundTrip(client, input)
    }


    /**
     * Read operations use the same SigV4 scheme map and identity config as write operations, so no
     * separate credentials path exists for them.
     */
    override suspend fun getApplication(input: GetApplicationRequest): GetApplicationResponse {
        val op = SdkHttpOperation.build<GetApplicationRequest, GetApplicationResponse> {
            serializeWith = GetApplicationOperationSerializer()
            deserializeWith = GetApplicationOperationDeserializer()
            operationName = "GetApplication"
            serviceName = ServiceId
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf {
                "rpc.system" to "aws-api"
            }
            execution.auth = OperationAuthConfig(
                authSchemeAdapter,
                configuredAuthSchemes,
                identityProviderConfig,
            )
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }.apply {
            // Timeouts from config reach this call through mergeServiceDefaults, and only when
            // they are non-null and not already set in the context.
            mergeServiceDefaults(context)
            install(AwsRetryHeaderMiddleware())
            interceptors.add(AwsSpanInterceptor)
            interceptors.add(BusinessMetricsInterceptor())
            if (config.credentialsProvider is StaticCredentialsProvider) {
                context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
            }
            install(UserAgent(awsUserAgentMetadata))
            install(RecursionDetection())
            interceptors.addAll(config.interceptors)
        }
        return op.roundTrip(client, input)
    }


    /**
     * Records under the shared telemetry scope and metrics. Its measurements are told apart from
     * the others only by the GetEntitlement operation name.
     */
    override suspend fun getEntitlement(input: GetEntitlementRequest): GetEntitlementResponse {
        val op = SdkHttpOperation.build<GetEntitlementRequest, GetEntitlementResponse> {
            serializeWith = GetEntitlementOperationSerializer()
            deserializeWith = GetEntitlementOperationDeserializer()
            operationName = "GetEntitlement"
            serviceName = ServiceId
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf {
                "rpc.system" to "aws-api"
            }
            execution.auth = OperationAuthConfig(
                authSchemeAdapter,
                configuredAuthSchemes,
                identityProviderConfig,
            )
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }.apply {
            // Recursion detection is installed after the user-agent middleware in every operation.
            // Keep this order when adding middleware.
            mergeServiceDefaults(context)
            install(AwsRetryHeaderMiddleware())
            interceptors.add(AwsSpanInterceptor)
            interceptors.add(BusinessMetricsInterceptor())
            if (config.credentialsProvider is StaticCredentialsProvider) {
                context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
            }
            install(UserAgent(awsUserAgentMetadata))
            install(RecursionDetection())
            interceptors.addAll(config.interceptors)
        }
        return op.roundTrip(client, input)
    }


    /**
     * Returns the response of a single request. Nothing in this method follows continuation values
     * across pages; any such looping happens outside this class.
     */
    override suspend fun listApplications(input: ListApplicationsRequest): ListApplicationsResponse {
        val op = SdkHttpOperation.build<ListApplicationsRequest, ListApplicationsResponse> {
            serializeWith = ListApplicationsOperationSerializer()
            deserializeWith = ListApplicationsOperationDeserializer()
            operationName = "ListApplications"
            serviceName = ServiceId
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf {
                "rpc.system" to "aws-api"
            }
            execution.auth = OperationAuthConfig(
                authSchemeAdapter,
                configuredAuthSchemes,
                identityProviderConfig,
            )
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }.apply {
            mergeServiceDefaults(context)
            install(AwsRetryHeaderMiddleware())
            interceptors.add(AwsSpanInterceptor)
            interceptors.add(BusinessMetricsInterceptor())
            if (config.credentialsProvider is StaticCredentialsProvider) {
                context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
            }
            install(UserAgent(awsUserAgentMetadata))
            install(RecursionDetection())
            interceptors.addAll(config.interceptors)
        }
        return op.roundTrip(client, input)
    }


    /**
     * Like listApplications, this makes exactly one round trip per call, with no page loop here.
     */
    override suspend fun listEntitlements(input: ListEntitlementsRequest): ListEntitlementsResponse {
        val op = SdkHttpOperation.build<ListEntitlementsRequest, ListEntitlementsResponse> {
            serializeWith = ListEntitlementsOperationSerializer()
            deserializeWith = ListEntitlementsOperationDeserializer()
            operationName = "ListEntitlements"
            serviceName = ServiceId
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf {
                "rpc.system" to "aws-api"
            }
            execution.auth = OperationAuthConfig(
                authSchemeAdapter,
                configuredAuthSchemes,
                identityProviderConfig,
            )
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }.apply {
            mergeServiceDefaults(context)
            install(AwsRetryHeaderMiddleware())
            interceptors.add(AwsSpanInterceptor)
            interceptors.add(BusinessMetricsInterceptor())
            if (config.credentialsProvider is StaticCredentialsProvider) {
                context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
            }
            install(UserAgent(awsUserAgentMetadata))
            install(RecursionDetection())
            interceptors.addAll(config.interceptors)
        }
        return op.roundTrip(client, input)
    }


    /**
     * Tag operations go through the same pipeline as the application and entitlement calls. Their
     * differences lie only in the codec pair named here.
     */
    override suspend fun listTagsForResource(input: ListTagsForResourceRequest): ListTagsForResourceResponse {
        val op = SdkHttpOperation.build<ListTagsForResourceRequest, ListTagsForResourceResponse> {
            serializeWith = ListTagsForResourceOperationSerializer()
            deserializeWith = ListTagsForResourceOperationDeserializer()
            operationName = "ListTagsForResource"
            serviceName = ServiceId
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf {
                "rpc.system" to "aws-api"
            }
            execution.auth = OperationAuthConfig(
                authSchemeAdapter,
                configuredAuthSchemes,
                identityProviderConfig,
            )
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }.apply {
            mergeServiceDefaults(context)
            install(AwsRetryHeaderMiddleware())
            interceptors.add(AwsSpanInterceptor)
            interceptors.add(BusinessMetricsInterceptor())
            if (config.credentialsProvider is StaticCredentialsProvider) {
                context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
            }
            install(UserAgent(awsUserAgentMetadata))
            install(RecursionDetection())
            interceptors.addAll(config.interceptors)
        }
        return op.roundTrip(client, input)
    }


    /**
     * Uses the same per-call resolver construction and retry settings as the other ten operations.
     */
    override suspend fun tagResource(input: TagResourceRequest): TagResourceResponse {
        val op = SdkHttpOperation.build<TagResourceRequest, TagResourceResponse> {
            serializeWith = TagResourceOperationSerializer()
            deserializeWith = TagResourceOperationDeserializer()
            operationName = "TagResource"
            serviceName = ServiceId
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf {
                "rpc.system" to "aws-api"
            }
            execution.auth = OperationAuthConfig(
                authSchemeAdapter,
                configuredAuthSchemes,
                identityProviderConfig,
            )
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }.apply {
            mergeServiceDefaults(context)
            install(AwsRetryHeaderMiddleware())
            interceptors.add(AwsSpanInterceptor)
            interceptors.add(BusinessMetricsInterceptor())
            if (config.credentialsProvider is StaticCredentialsProvider) {
                context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
            }
            install(UserAgent(awsUserAgentMetadata))
            install(RecursionDetection())
            interceptors.addAll(config.interceptors)
        }
        return op.roundTrip(client, input)
    }


    /**
     * Last of the eleven operations. Its build and apply blocks match the others step for step.
     */
    override suspend fun untagResource(input: UntagResourceRequest): UntagResourceResponse {
        val op = SdkHttpOperation.build<UntagResourceRequest, UntagResourceResponse> {
            serializeWith = UntagResourceOperationSerializer()
            deserializeWith = UntagResourceOperationDeserializer()
            operationName = "UntagResource"
            serviceName = ServiceId
            telemetry.provider = config.telemetryProvider
            telemetry.scope = telemetryScope
            telemetry.metrics = opMetrics
            telemetry.attributes = attributesOf {
                "rpc.system" to "aws-api"
            }
            execution.auth = OperationAuthConfig(
                authSchemeAdapter,
                configuredAuthSchemes,
                identityProviderConfig,
            )
            execution.endpointResolver = EndpointResolverAdapter(config)
            execution.retryStrategy = config.retryStrategy
            execution.retryPolicy = config.retryPolicy
        }.apply {
            mergeServiceDefaults(context)
            install(AwsRetryHeaderMiddleware())
            interceptors.add(AwsSpanInterceptor)
            interceptors.add(BusinessMetricsInterceptor())
            if (config.credentialsProvider is StaticCredentialsProvider) {
                context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
            }
            install(UserAgent(awsUserAgentMetadata))
            install(RecursionDetection())
            // Only after this line does the interceptor list hold the user's interceptors, after
            // the span and business-metrics ones added above.
            interceptors.addAll(config.interceptors)
        }
        return op.roundTrip(client, input)
    }


    /**
     * Gives back the HTTP client and credentials provider registered in init through the managed
     * group. Operation objects need no cleanup, since each one is built per call and dropped after
     * its round trip.
     */
    override fun close() {
        managedResources.unshareAll()
    }

    /**
     * Fills a call's context from config without replacing existing values. The NotNull variant is
     * used for timeouts, region and application id, so an unset config value adds no key at all.
     * It is called once per operation, right after the operation is built.
     */
    private fun mergeServiceDefaults(ctx: ExecutionContext) {
        ctx.putIfAbsentNotNull(HttpOperationContext.AttemptTimeout, config.attemptTimeout)
        ctx.putIfAbsentNotNull(HttpOperationContext.CallTimeout, config.callTimeout)
        ctx.putIfAbsent(SdkClientOption.ClientName, config.clientName)
        ctx.putIfAbsent(SdkClientOption.LogMode, config.logMode)
        ctx.putIfAbsent(SdkClientOption.LogRedactedHeaders, config.logRedactedHeaders)
        // Region is written under both the general AWS attribute and the signing attribute. With a
        // region of us-west-2, both keys get that value unless the context already has one.
        ctx.putIfAbsentNotNull(AwsAttributes.Region, config.region)
        ctx.putIfAbsentNotNull(AwsSigningAttributes.SigningRegion, config.region)
        // This hard-coded signing name must match the name given to the default SigV4AuthScheme in
        // configuredAuthSchemes.
        ctx.putIfAbsent(AwsSigningAttributes.SigningService, "account-access")
        // Puts the configured credentials provider into every call's context, the same one that
        // init registered with managedResources.
        ctx.putIfAbsent(AwsSigningAttributes.CredentialsProvider, config.credentialsProvider)
        // Null here means no application id key is added. The same config value also feeds the
        // user-agent metadata built at construction.
        ctx.putIfAbsentNotNull(AwsSdkClientOption.ApplicationId, config.applicationId)
    }
}
