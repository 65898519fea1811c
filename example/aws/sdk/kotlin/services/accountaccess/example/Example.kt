/*
 * The example: runs each operation once against a running service stand-in and prints each result.
 * Arguments: <endpointUrl> <accessKeyId> <secretAccessKey>.
 */
package aws.sdk.kotlin.services.accountaccess.example

import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.services.accountaccess.AccountAccessClient
import aws.sdk.kotlin.services.accountaccess.createApplication
import aws.sdk.kotlin.services.accountaccess.createEntitlement
import aws.sdk.kotlin.services.accountaccess.deleteApplication
import aws.sdk.kotlin.services.accountaccess.deleteEntitlement
import aws.sdk.kotlin.services.accountaccess.getApplication
import aws.sdk.kotlin.services.accountaccess.getEntitlement
import aws.sdk.kotlin.services.accountaccess.listApplications
import aws.sdk.kotlin.services.accountaccess.listEntitlements
import aws.sdk.kotlin.services.accountaccess.listTagsForResource
import aws.sdk.kotlin.services.accountaccess.model.Entitlement
import aws.sdk.kotlin.services.accountaccess.model.IdentityCenter
import aws.sdk.kotlin.services.accountaccess.model.IdentityCenterPrincipal
import aws.sdk.kotlin.services.accountaccess.model.IdentitySource
import aws.sdk.kotlin.services.accountaccess.model.Principal
import aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlement
import aws.sdk.kotlin.services.accountaccess.tagResource
import aws.sdk.kotlin.services.accountaccess.untagResource
import aws.sdk.kotlin.services.accountaccess.waiters.waitUntilApplicationActive
import kotlinx.coroutines.runBlocking

/**
 * Builds one client from the arguments, then takes a single application through its life: create
 * it, wait until it is active, add one entitlement, list, tag and untag, read both back, then
 * delete. Every later call depends on the ARN from createApplication and the id from
 * createEntitlement, so the calls must run in this order. runBlocking lets main call the suspend
 * operations, and the first error thrown ends the run at that call.
 */
fun main(args: Array<String>): Unit = runBlocking {
    val client = AccountAccessClient {
        region = "us-east-1"
        // A missing second or third argument falls back to the fixed key pair written here.
        credentialsProvider = StaticCredentialsProvider(args.getOrElse(1) { "AKIDEXAMPLE" }, args.getOrElse(2) { "stand-in-secret" })
        // endpointUrl is always set, so the endpoint resolver returns it as given and never builds
        // the regional URL from region.
        endpointUrl = args.getOrElse(0) { "http://127.0.0.1:8090" }
    }
    // use closes the client even when a call throws.
    client.use {
        val arn = client.createApplication {
            // The timestamp gives each run a different instance ARN, so a rerun does not ask for a
            // second application on the same instance.
            identitySource = IdentitySource.IdentityCenter(IdentityCenter { instanceArn = "arn:aws:sso:::instance/ssoins-${System.currentTimeMillis()}" })
            tags = mapOf("team" to "example")
        }.applicationArn
        println("createApplication: $arn")
        // Waiting here means createEntitlement runs only once the application is active.
        println("waitUntilApplicationActive: ${client.waitUntilApplicationActive { applicationArn = arn }}")

        val role = PrincipalRoleEntitlement {
            principal = Principal.IdentityCenter(IdentityCenterPrincipal.UserId("user-1"))
            roleArn = "arn:aws:iam::123456789012:role/ExampleRole"
        }
        val id = client.createEntitlement {
            applicationArn = arn
            entitlement = Entitlement.PrincipalRole(role)
        }.entitlementId
        println("createEntitlement: $id")
        // The empty block reads only the first page, with the service's page size; nextToken is
        // not followed.
        println("listApplications: ${client.listApplications { }}")
        println("listEntitlements: ${client.listEntitlements { applicationArn = arn }}")

        println("tagResource: ${client.tagResource { resourceArn = arn; tags = mapOf("stage" to "demo") }}")
        println("untagResource: ${client.untagResource { resourceArn = arn; tagKeys = listOf("team") }}")
        println("listTagsForResource: ${client.listTagsForResource { resourceArn = arn }}")

        println("getApplication: ${client.getApplication { applicationArn = arn }}")
        println("getEntitlement: ${client.getEntitlement { applicationArn = arn; entitlementId = id }}")
        // The entitlement is deleted first because deleting an application that still has
        // entitlements conflicts with its state.
        println("deleteEntitlement: ${client.deleteEntitlement { applicationArn = arn; entitlementId = id }}")
        println("deleteApplication: ${client.deleteApplication { applicationArn = arn }}")
    }
}
