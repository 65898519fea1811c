/*
 * Adds builder-lambda shortcuts to AccountAccessClient: each one fills a fresh request builder
 * with the caller's block, builds the request, and passes it to the client's overload that takes
 * the finished request object. withConfig uses the same builder pattern for settings, seeding a
 * builder from the current config and returning a separate DefaultAccountAccessClient. None of
 * these functions keeps state between calls, and the receiver client does the actual service work.
 */
package aws.sdk.kotlin.services.accountaccess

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

/**
 * Because these three values are const val, Kotlin inlines them at each use site, so code compiled
 * against one value keeps it until that code is recompiled.
 */
public const val ServiceId: String = "Account Access"

public const val SdkVersion: String = "1.8.29"

public const val ServiceApiVersion: String = "2018-05-10"

/**
 * Create a new [AccountAccessClient] from this client's configuration with the changes made in [block].
 */
public fun AccountAccessClient.withConfig(block: AccountAccessClient.Config.Builder.() -> Unit): AccountAccessClient {
    // The builder starts from the receiver's current settings, so block only needs to state what
    // changes, and every setting it leaves alone carries over.
    val builder = config.toBuilder().apply(block)
    val newConfig = builder.build()
    // The result is always a DefaultAccountAccessClient, whatever the receiver's concrete type,
    // and the receiver is not replaced, so the caller ends up holding both clients.
    return DefaultAccountAccessClient(newConfig)
}

/**
 * Creates an Application, building the request with [block].
 */
public suspend inline fun AccountAccessClient.createApplication(crossinline block: CreateApplicationRequest.Builder.() -> Unit): CreateApplicationResponse {
    // The builder starts empty, so any field that block does not set keeps the builder's default
    // when build runs.
    val builder = CreateApplicationRequest.Builder().apply(block)
    // This call resolves to the member overload that takes a built request, not back to this
    // extension, because the argument is a request rather than a lambda.
    return createApplication(builder.build())
}

/**
 * Creates an Entitlement, building the request with [block].
 */
public suspend inline fun AccountAccessClient.createEntitlement(crossinline block: CreateEntitlementRequest.Builder.() -> Unit): CreateEntitlementResponse {
    // The steps match createApplication: an empty builder, then block applied, then the request
    // built, then the member overload called.
    val builder = CreateEntitlementRequest.Builder().apply(block)
    return createEntitlement(builder.build())
}

/**
 * Deletes an Application, building the request with [block].
 */
public suspend inline fun AccountAccessClient.deleteApplication(crossinline block: DeleteApplicationRequest.Builder.() -> Unit): DeleteApplicationResponse {
    val builder = DeleteApplicationRequest.Builder().apply(block)
    // crossinline lets block be inlined into the caller, but a bare return inside block cannot
    // exit the enclosing function.
    return deleteApplication(builder.build())
}

/**
 * Deletes an Entitlement, building the request with [block].
 */
public suspend inline fun AccountAccessClient.deleteEntitlement(crossinline block: DeleteEntitlementRequest.Builder.() -> Unit): DeleteEntitlementResponse {
    val builder = DeleteEntitlementRequest.Builder().apply(block)
    return deleteEntitlement(builder.build())
}

/**
 * Gets an Application, building the request with [block].
 */
public suspend inline fun AccountAccessClient.getApplication(crossinline block: GetApplicationRequest.Builder.() -> Unit): GetApplicationResponse {
    val builder = GetApplicationRequest.Builder().apply(block)
    // Since the function is inline, the builder code is copied into each caller, and the only
    // suspension point is the member call on this line.
    return getApplication(builder.build())
}

/**
 * Gets an Entitlement, building the request with [block].
 */
public suspend inline fun AccountAccessClient.getEntitlement(crossinline block: GetEntitlementRequest.Builder.() -> Unit): GetEntitlementResponse {
    val builder = GetEntitlementRequest.Builder().apply(block)
    return getEntitlement(builder.build())
}

/**
 * Lists Applications, building the request with [block].
 */
public suspend inline fun AccountAccessClient.listApplications(crossinline block: ListApplicationsRequest.Builder.() -> Unit): ListApplicationsResponse {
    val builder = ListApplicationsRequest.Builder().apply(block)
    // Each invocation makes exactly one call and does not loop to fetch further pages.
    return listApplications(builder.build())
}

/**
 * Lists Entitlements, building the request with [block].
 */
public suspend inline fun AccountAccessClient.listEntitlements(crossinline block: ListEntitlementsRequest.Builder.() -> Unit): ListEntitlementsResponse {
    val builder = ListEntitlementsRequest.Builder().apply(block)
    // As with listApplications, there is one call per invocation and no follow-up requests for
    // later pages.
    return listEntitlements(builder.build())
}

/**
 * Lists the tags of a resource, building the request with [block].
 */
public suspend inline fun AccountAccessClient.listTagsForResource(crossinline block: ListTagsForResourceRequest.Builder.() -> Unit): ListTagsForResourceResponse {
    val builder = ListTagsForResourceRequest.Builder().apply(block)
    return listTagsForResource(builder.build())
}

/**
 * Tags a resource, building the request with [block].
 */
public suspend inline fun AccountAccessClient.tagResource(crossinline block: TagResourceRequest.Builder.() -> Unit): TagResourceResponse {
    val builder = TagResourceRequest.Builder().apply(block)
    // Nothing here catches errors, so any exception from build or from the member call reaches the
    // caller unchanged.
    return tagResource(builder.build())
}

/**
 * Untags a resource, building the request with [block].
 */
public suspend inline fun AccountAccessClient.untagResource(crossinline block: UntagResourceRequest.Builder.() -> Unit): UntagResourceResponse {
    val builder = UntagResourceRequest.Builder().apply(block)
    // Untagging follows the same build-then-delegate sequence as tagging, with the same error
    // behaviour.
    return untagResource(builder.build())
}
