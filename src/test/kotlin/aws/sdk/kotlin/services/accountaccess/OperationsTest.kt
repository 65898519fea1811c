/*
 * Runs each client operation end to end against an AccountAccessService. The service is started on
 * a free port before each test and stopped after it, and each test uses a fresh client configured
 * the way a caller would. Helper functions create applications and entitlements and return the ARN
 * or ID that later calls in the same test use. The service is built with settleMillis = 1500. The
 * tests expect a new application to read CREATING at first and to reach ACTIVE only after more
 * than one poll.
 */
package aws.sdk.kotlin.services.accountaccess

import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.services.accountaccess.model.AccessDeniedException
import aws.sdk.kotlin.services.accountaccess.model.Entitlement
import aws.sdk.kotlin.services.accountaccess.model.EntitlementDetails
import aws.sdk.kotlin.services.accountaccess.model.ErrorCode
import aws.sdk.kotlin.services.accountaccess.model.GetApplicationRequest
import aws.sdk.kotlin.services.accountaccess.model.GetApplicationResponse
import aws.sdk.kotlin.services.accountaccess.model.IdentityCenter
import aws.sdk.kotlin.services.accountaccess.model.IdentityCenterPrincipal
import aws.sdk.kotlin.services.accountaccess.model.IdentityCenterPrincipalFilter
import aws.sdk.kotlin.services.accountaccess.model.IdentitySource
import aws.sdk.kotlin.services.accountaccess.model.IdentitySourceDetails
import aws.sdk.kotlin.services.accountaccess.model.Principal
import aws.sdk.kotlin.services.accountaccess.model.PrincipalFilter
import aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlement
import aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlementFilter
import aws.sdk.kotlin.services.accountaccess.model.ResourceNotFoundException
import aws.sdk.kotlin.services.accountaccess.service.AccountAccessService
import aws.sdk.kotlin.services.accountaccess.service.ServiceSettings
import aws.sdk.kotlin.services.accountaccess.waiters.waitUntilApplicationActive
import aws.smithy.kotlin.runtime.retries.Outcome
import aws.smithy.kotlin.runtime.retries.RetryFailureException
import aws.smithy.kotlin.runtime.retries.StandardRetryStrategy
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlin.time.Duration.Companion.milliseconds

/** One test per operation, through AccountAccessClient as a caller builds it, against the service stand-in on a free port. */
class OperationsTest {
    /**
     * With JUnit's default lifecycle of one instance per test, each test gets its own service and
     * therefore its own stored data.
     */
    private val service = AccountAccessService(ServiceSettings(settleMillis = 1500))
    private lateinit var client: AccountAccessClient
    /**
     * Stays zero until start runs; client() reads it, so a client must not be built before start.
     */
    private var port = 0

    /**
     * The secret is a parameter so that one test can sign its requests with a different key.
     */
    private fun client(secret: String = "stand-in-secret") = AccountAccessClient {
        region = "eu-west-1"
        credentialsProvider = StaticCredentialsProvider("AKIDEXAMPLE", secret)
        endpointUrl = "http://127.0.0.1:$port"
    }

    /**
     * scaleFactor 1.0 stops the delays from growing. Sixty attempts spaced 50 to 100 ms apart
     * allow roughly 3 s or more of polling, well beyond the 1500 given as settleMillis.
     */
    private val fastPolling = StandardRetryStrategy {
        maxAttempts = 60
        delayProvider { initialDelay = 50.milliseconds; scaleFactor = 1.0; maxBackoff = 100.milliseconds }
    }

    @BeforeEach
    fun start() {
        // start(0) returns the port that was actually bound, and the client's endpoint then uses
        // that port.
        port = service.start(0)
        client = client()
    }

    @AfterEach
    fun stop() {
        // The client is closed before the service stops.
        client.close()
        service.stop()
    }

    /**
     * The !! makes the test fail with a NullPointerException if the response carries no
     * application ARN.
     */
    private suspend fun createApplication(instanceArn: String, tags: Map<String, String>? = null) = client.createApplication {
        identitySource = IdentitySource.IdentityCenter(IdentityCenter { this.instanceArn = instanceArn })
        this.tags = tags
    }.applicationArn!!

    /**
     * Creates a principal-role entitlement for an Identity Center user ID and returns the new
     * entitlement ID.
     */
    private suspend fun createEntitlement(app: String, user: String, role: String) = client.createEntitlement {
        applicationArn = app
        entitlement = Entitlement.PrincipalRole(
            PrincipalRoleEntitlement {
                principal = Principal.IdentityCenter(IdentityCenterPrincipal.UserId(user))
                roleArn = role
            },
        )
    }.entitlementId!!

    @Test
    fun `creates, reads and deletes an application`() = runBlocking {
        val arn = createApplication("arn:aws:sso:::instance/ssoins-1", mapOf("team" to "a"))
        // Only the part before "app-" is compared, because the rest is an ID that the service
        // generates.
        assertEquals("arn:aws:account-access:eu-west-1:123456789012:application/", arn.substringBeforeLast("app-"))
        val app = client.getApplication { applicationArn = arn }
        // A new application reads CREATING right away; value is the status as its wire string.
        assertEquals("CREATING", app.status?.value)
        assertEquals(mapOf("team" to "a"), app.tags)
        val source = assertIs<IdentitySourceDetails.IdentityCenter>(app.identitySource).value
        assertEquals("arn:aws:sso:::instance/ssoins-1", source.instanceArn)
        // The identity source returns the application's own ARN alongside the instance ARN it was
        // created with.
        assertEquals(arn, source.applicationArn)
        client.deleteApplication { applicationArn = arn }
        // After the delete, reading the same ARN fails, and the error message names that ARN
        // exactly.
        val gone = assertFailsWith<ResourceNotFoundException> { client.getApplication { applicationArn = arn } }
        assertEquals("No application $arn", gone.message)
    }

    @Test
    fun `a wrong secret key is refused`() = runBlocking {
        // use closes only the second client; the shared client stays open until stop closes it.
        client(secret = "wrong").use { denied ->
            assertFailsWith<AccessDeniedException> { denied.listApplications { } }
        }
        Unit
    }

    @Test
    fun `lists applications over two pages`() = runBlocking {
        val arns = (1..3).map { createApplication("arn:aws:sso:::instance/ssoins-$it") }
        val first = client.listApplications { maxResults = 2 }
        val second = client.listApplications { maxResults = 2; nextToken = first.nextToken }
        // The pages hold two items and then one. Their joined ARNs equal the creation order, so
        // listing keeps that order and repeats nothing.
        assertEquals(arns, (first.applications!! + second.applications!!).map { it.applicationArn })
        // A null token marks the last page.
        assertNull(second.nextToken)
    }

    @Test
    fun `creates, reads and deletes an entitlement`() = runBlocking {
        val app = createApplication("arn:aws:sso:::instance/ssoins-1")
        val id = createEntitlement(app, "user-1", "arn:aws:iam::210987654321:role/Reader")
        val read = client.getEntitlement { applicationArn = app; entitlementId = id }
        assertEquals(app, read.applicationArn)
        val role = assertIs<EntitlementDetails.PrincipalRole>(read.entitlement).value
        // The account is read back from the role ARN that was given when the entitlement was
        // created.
        assertEquals("210987654321", role.account)
        assertEquals(Principal.IdentityCenter(IdentityCenterPrincipal.UserId("user-1")), role.principal)
        client.deleteEntitlement { applicationArn = app; entitlementId = id }
        assertFailsWith<ResourceNotFoundException> { client.getEntitlement { applicationArn = app; entitlementId = id } }
        Unit
    }

    @Test
    fun `lists the entitlements that match a filter`() = runBlocking {
        val app = createApplication("arn:aws:sso:::instance/ssoins-1")
        createEntitlement(app, "user-1", "arn:aws:iam::111111111111:role/Reader")
        val wanted = createEntitlement(app, "user-2", "arn:aws:iam::111111111111:role/Reader")
        // Of the three entitlements, only the middle one matches both the account and the user in
        // the filter.
        createEntitlement(app, "user-2", "arn:aws:iam::222222222222:role/Reader")
        val listed = client.listEntitlements {
            applicationArn = app
            filter = PrincipalRoleEntitlementFilter {
                account = "111111111111"
                principal = PrincipalFilter.IdentityCenter(IdentityCenterPrincipalFilter.UserId("user-2"))
            }
        }
        assertEquals(listOf(wanted), listed.entitlements?.map { it.entitlementId })
        assertEquals("arn:aws:iam::111111111111:role/Reader", listed.entitlements?.single()?.principalRole?.roleArn)
    }

    @Test
    fun `tags, lists tags and untags an application`() = runBlocking {
        val arn = createApplication("arn:aws:sso:::instance/ssoins-1", mapOf("team" to "a"))
        client.tagResource { resourceArn = arn; tags = mapOf("stage" to "dev", "owner" to "b") }
        // Tagging adds stage and owner next to the team tag from creation. Untagging removes team
        // and owner, so the final list holds only stage.
        client.untagResource { resourceArn = arn; tagKeys = listOf("team", "owner") }
        assertEquals(mapOf("stage" to "dev"), client.listTagsForResource { resourceArn = arn }.tags)
    }

    @Test
    fun `waits until an application is active`() = runBlocking {
        val arn = createApplication("arn:aws:sso:::instance/ssoins-1")
        // fastPolling replaces the waiter's default strategy, so the wait is bounded by its 60
        // attempts.
        val outcome = client.waitUntilApplicationActive(GetApplicationRequest { applicationArn = arn }, fastPolling)
        val response = assertIs<Outcome.Response<GetApplicationResponse>>(outcome)
        assertEquals("ACTIVE", response.response.status?.value)
        // More than one attempt shows that the application was not yet ACTIVE at the first poll.
        assertTrue(response.attempts > 1)
    }

    @Test
    fun `the waiter fails for a creation that fails`() = runBlocking {
        // An instance ARN that is not a valid ARN still yields an application, which later reads
        // CREATE_FAILED.
        val arn = createApplication("not-an-arn")
        // The waiter stops at the failed state and throws, keeping the last response it received.
        val failure = assertFailsWith<RetryFailureException> { client.waitUntilApplicationActive(GetApplicationRequest { applicationArn = arn }, fastPolling) }
        val last = assertIs<GetApplicationResponse>(failure.lastResponse)
        assertEquals("CREATE_FAILED", last.status?.value)
        // The failed application reports why it failed through an error code.
        assertEquals(ErrorCode.InvalidInstanceArn, last.error?.code)
    }

    @Test
    fun `withConfig gives a second client that works after the first is closed`() = runBlocking {
        // The second client differs only in region, and it must keep working after the first
        // client is closed.
        val second = client.withConfig { region = "ap-south-1" }
        client.close()
        second.use {
            val arn = it.createApplication {
                identitySource = IdentitySource.IdentityCenter(IdentityCenter { instanceArn = "arn:aws:sso:::instance/ssoins-1" })
            }.applicationArn!!
            // The region is the fourth colon-separated field of the ARN.
            assertEquals("ap-south-1", arn.split(':')[3])
            // Only this application is listed, because each test starts with a fresh service.
            assertEquals(listOf(arn), it.listApplications { }.applications?.map { app -> app.applicationArn })
        }
    }
}
