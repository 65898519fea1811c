/*
 * Declares the AccountAccessClient interface and its Config, which callers start with the companion.
 * Adds builder-lambda shortcuts to AccountAccessClient: each one fills a fresh request builder
 * with the caller's block, builds the request, and passes it to the client's overload that takes
 * the finished request object. withConfig uses the same builder pattern for settings, seeding a
 * builder from the current config and returning a separate DefaultAccountAccessClient. None of
 * these functions keeps state between calls, and the receiver client does the actual service work.
 */
package aws.sdk.kotlin.services.accountaccess

import aws.sdk.kotlin.runtime.auth.credentials.CredentialsProvider
import aws.sdk.kotlin.runtime.auth.credentials.DefaultChainCredentialsProvider
import aws.sdk.kotlin.runtime.auth.credentials.manage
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
import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.client.LogMode
import aws.smithy.kotlin.runtime.http.auth.AuthScheme
import aws.smithy.kotlin.runtime.http.engine.DefaultHttpEngine
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine
import aws.smithy.kotlin.runtime.http.engine.manage
import aws.smithy.kotlin.runtime.http.interceptors.HttpInterceptor
import aws.smithy.kotlin.runtime.retries.RetryStrategy
import aws.smithy.kotlin.runtime.retries.StandardRetryStrategy
import aws.smithy.kotlin.runtime.retries.policy.RetryPolicy
import aws.smithy.kotlin.runtime.retries.policy.StandardRetryPolicy
import aws.smithy.kotlin.runtime.telemetry.TelemetryProvider
import java.io.Closeable
import kotlin.time.Duration

/**
 * Because these three values are const val, Kotlin inlines them at each use site, so code compiled
 * against one value keeps it until that code is recompiled.
 */
public const val ServiceId: String = "Account Access"

public const val SdkVersion: String = "1.8.29"

public const val ServiceApiVersion: String = "2018-05-10"

/**
 * The Account Access service: applications of IAM Identity Center, their entitlements and tags. Start one
 * with `AccountAccessClient { region = ...; credentialsProvider = ... }` and close it when done.
 */
public interface AccountAccessClient : Closeable {
    /**
     * The settings this client was built with.
     */
    public val config: Config

    public companion object {
        /**
         * Builds a [Config] from [block] and returns a client that uses it.
         */
        public operator fun invoke(block: Config.Builder.() -> Unit): AccountAccessClient =
            DefaultAccountAccessClient(Config.Builder().apply(block).build())
    }

    /**
     * The client's settings. A setting left unset in the [Builder] takes the runtime's default when
     * [Builder.build] runs, so a built Config holds a value for every setting but region, endpointUrl,
     * applicationId and the two timeouts.
     */
    public class Config private constructor(builder: Builder) {
        /**
         * The engine that sends the requests; the default is made here and closed with the client.
         */
        public val httpClient: HttpClientEngine = builder.httpClient ?: DefaultHttpEngine().manage()

        /**
         * Where the signer gets its credentials; the default reads them from the environment.
         */
        public val credentialsProvider: CredentialsProvider = builder.credentialsProvider ?: DefaultChainCredentialsProvider().manage()

        /**
         * Auth schemes besides the SigV4 one that the client adds itself.
         */
        public val authSchemes: List<AuthScheme> = builder.authSchemes ?: emptyList()

        public val telemetryProvider: TelemetryProvider = builder.telemetryProvider ?: TelemetryProvider.None

        /**
         * An id of the calling application, sent in the user agent.
         */
        public val applicationId: String? = builder.applicationId

        public val retryStrategy: RetryStrategy = builder.retryStrategy ?: StandardRetryStrategy()

        public val retryPolicy: RetryPolicy<Any?> = builder.retryPolicy ?: StandardRetryPolicy

        /**
         * Run on every call after the client's own interceptors, in this order.
         */
        public val interceptors: List<HttpInterceptor> = builder.interceptors ?: emptyList()

        /**
         * The longest one attempt of a call may take; null for no limit.
         */
        public val attemptTimeout: Duration? = builder.attemptTimeout

        /**
         * The longest a call may take with all its attempts; null for no limit.
         */
        public val callTimeout: Duration? = builder.callTimeout

        public val clientName: String = builder.clientName ?: "AccountAccess"

        public val logMode: LogMode = builder.logMode ?: LogMode.Default

        /**
         * Headers whose values the call log masks.
         */
        public val logRedactedHeaders: Set<String> = builder.logRedactedHeaders ?: setOf("Authorization", "X-Amz-Security-Token")

        /**
         * The region to sign for and, when endpointUrl is unset, to send to.
         */
        public val region: String? = builder.region

        /**
         * The service's URL, such as `http://127.0.0.1:8090`; when unset it is made from region.
         */
        public val endpointUrl: String? = builder.endpointUrl

        /**
         * A builder holding every value of this Config, so a Config built from it shares the same
         * engine and credentials provider.
         */
        public fun toBuilder(): Builder = Builder().apply {
            httpClient = this@Config.httpClient
            credentialsProvider = this@Config.credentialsProvider
            authSchemes = this@Config.authSchemes
            telemetryProvider = this@Config.telemetryProvider
            applicationId = this@Config.applicationId
            retryStrategy = this@Config.retryStrategy
            retryPolicy = this@Config.retryPolicy
            interceptors = this@Config.interceptors
            attemptTimeout = this@Config.attemptTimeout
            callTimeout = this@Config.callTimeout
            clientName = this@Config.clientName
            logMode = this@Config.logMode
            logRedactedHeaders = this@Config.logRedactedHeaders
            region = this@Config.region
            endpointUrl = this@Config.endpointUrl
        }

        @SdkDsl
        public class Builder {
            public var httpClient: HttpClientEngine? = null
            public var credentialsProvider: CredentialsProvider? = null
            public var authSchemes: List<AuthScheme>? = null
            public var telemetryProvider: TelemetryProvider? = null
            public var applicationId: String? = null
            public var retryStrategy: RetryStrategy? = null
            public var retryPolicy: RetryPolicy<Any?>? = null
            public var interceptors: List<HttpInterceptor>? = null
            public var attemptTimeout: Duration? = null
            public var callTimeout: Duration? = null
            public var clientName: String? = null
            public var logMode: LogMode? = null
            public var logRedactedHeaders: Set<String>? = null
            public var region: String? = null
            public var endpointUrl: String? = null

            public fun build(): Config = Config(this)
        }
    }

    public suspend fun createApplication(input: CreateApplicationRequest): CreateApplicationResponse

    public suspend fun createEntitlement(input: CreateEntitlementRequest): CreateEntitlementResponse

    public suspend fun deleteApplication(input: DeleteApplicationRequest): DeleteApplicationResponse

    public suspend fun deleteEntitlement(input: DeleteEntitlementRequest): DeleteEntitlementResponse

    public suspend fun getApplication(input: GetApplicationRequest): GetApplicationResponse

    public suspend fun getEntitlement(input: GetEntitlementRequest): GetEntitlementResponse

    public suspend fun listApplications(input: ListApplicationsRequest): ListApplicationsResponse

    public suspend fun listEntitlements(input: ListEntitlementsRequest): ListEntitlementsResponse

    public suspend fun listTagsForResource(input: ListTagsForResourceRequest): ListTagsForResourceResponse

    public suspend fun tagResource(input: TagResourceRequest): TagResourceResponse

    public suspend fun untagResource(input: UntagResourceRequest): UntagResourceResponse

    /**
     * Gives back the default engine and credentials provider, once no other client shares them.
     */
    override fun close()
}

/**
 * Create a new [AccountAccessClient] from this client's configuration with the changes made in [block].
 */
public fun AccountAccessClient.withConfig(block: AccountAccessClient.Config.Builder.() -> Unit): AccountAccessClient {
    // The builder starts from the receiver's current settings, so block only needs to state what
    // changes, and every setting it leaves alone carries over.
    // The result is always a DefaultAccountAccessClient, whatever the receiver's concrete type,
    // and the receiver is not replaced, so the caller ends up holding both clients.
    return DefaultAccountAccessClient(config.toBuilder().apply(block).build())
}

/**
 * Creates an Application, building the request with [block].
 */
public suspend inline fun AccountAccessClient.createApplication(crossinline block: CreateApplicationRequest.Builder.() -> Unit): CreateApplicationResponse {
    // The builder starts empty, so any field that block does not set keeps the builder's default
    // when build runs.
    // This call resolves to the member overload that takes a built request, not back to this
    // extension, because the argument is a request rather than a lambda.
    return createApplication(CreateApplicationRequest.Builder().apply(block).build())
}

/**
 * Creates an Entitlement, building the request with [block].
 */
public suspend inline fun AccountAccessClient.createEntitlement(crossinline block: CreateEntitlementRequest.Builder.() -> Unit): CreateEntitlementResponse {
    // The steps match createApplication: an empty builder, then block applied, then the request
    // built, then the member overload called.
    return createEntitlement(CreateEntitlementRequest.Builder().apply(block).build())
}

/**
 * Deletes an Application, building the request with [block].
 */
public suspend inline fun AccountAccessClient.deleteApplication(crossinline block: DeleteApplicationRequest.Builder.() -> Unit): DeleteApplicationResponse {
    // crossinline lets block be inlined into the caller, but a bare return inside block cannot
    // exit the enclosing function.
    return deleteApplication(DeleteApplicationRequest.Builder().apply(block).build())
}

/**
 * Deletes an Entitlement, building the request with [block].
 */
public suspend inline fun AccountAccessClient.deleteEntitlement(crossinline block: DeleteEntitlementRequest.Builder.() -> Unit): DeleteEntitlementResponse {
    return deleteEntitlement(DeleteEntitlementRequest.Builder().apply(block).build())
}

/**
 * Gets an Application, building the request with [block].
 */
public suspend inline fun AccountAccessClient.getApplication(crossinline block: GetApplicationRequest.Builder.() -> Unit): GetApplicationResponse {
    // Since the function is inline, the builder code is copied into each caller, and the only
    // suspension point is the member call on this line.
    return getApplication(GetApplicationRequest.Builder().apply(block).build())
}

/**
 * Gets an Entitlement, building the request with [block].
 */
public suspend inline fun AccountAccessClient.getEntitlement(crossinline block: GetEntitlementRequest.Builder.() -> Unit): GetEntitlementResponse {
    return getEntitlement(GetEntitlementRequest.Builder().apply(block).build())
}

/**
 * Lists Applications, building the request with [block].
 */
public suspend inline fun AccountAccessClient.listApplications(crossinline block: ListApplicationsRequest.Builder.() -> Unit): ListApplicationsResponse {
    // Each invocation makes exactly one call and does not loop to fetch further pages.
    return listApplications(ListApplicationsRequest.Builder().apply(block).build())
}

/**
 * Lists Entitlements, building the request with [block].
 */
public suspend inline fun AccountAccessClient.listEntitlements(crossinline block: ListEntitlementsRequest.Builder.() -> Unit): ListEntitlementsResponse {
    // As with listApplications, there is one call per invocation and no follow-up requests for
    // later pages.
    return listEntitlements(ListEntitlementsRequest.Builder().apply(block).build())
}

/**
 * Lists the tags of a resource, building the request with [block].
 */
public suspend inline fun AccountAccessClient.listTagsForResource(crossinline block: ListTagsForResourceRequest.Builder.() -> Unit): ListTagsForResourceResponse {
    return listTagsForResource(ListTagsForResourceRequest.Builder().apply(block).build())
}

/**
 * Tags a resource, building the request with [block].
 */
public suspend inline fun AccountAccessClient.tagResource(crossinline block: TagResourceRequest.Builder.() -> Unit): TagResourceResponse {
    // Nothing here catches errors, so any exception from build or from the member call reaches the
    // caller unchanged.
    return tagResource(TagResourceRequest.Builder().apply(block).build())
}

/**
 * Untags a resource, building the request with [block].
 */
public suspend inline fun AccountAccessClient.untagResource(crossinline block: UntagResourceRequest.Builder.() -> Unit): UntagResourceResponse {
    // Untagging follows the same build-then-delegate sequence as tagging, with the same error
    // behaviour.
    return untagResource(UntagResourceRequest.Builder().apply(block).build())
}
