/*
 * Tests the client's error and edge paths by giving AccountAccessClient a scripted HTTP engine.
 * Each test sets the status, body, error-type header and delay of every reply, and can count the
 * requests that were sent. The error cases check the typed exception, its message and its error
 * metadata. The retry cases count attempts under a three-attempt strategy with millisecond
 * backoff. Other cases cover URI label checks and encoding, unknown union and enum values, the
 * application-active waiter, and the attempt timeout.
 */
package aws.sdk.kotlin.services.accountaccess

import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.services.accountaccess.model.AccountAccessException
import aws.sdk.kotlin.services.accountaccess.model.ConflictException
import aws.sdk.kotlin.services.accountaccess.model.EntitlementDetails
import aws.sdk.kotlin.services.accountaccess.model.GetApplicationRequest
import aws.sdk.kotlin.services.accountaccess.model.GetApplicationResponse
import aws.sdk.kotlin.services.accountaccess.model.IdentitySourceDetails
import aws.sdk.kotlin.services.accountaccess.model.InternalServerException
import aws.sdk.kotlin.services.accountaccess.model.ResourceNotFoundException
import aws.sdk.kotlin.services.accountaccess.model.ServiceQuotaExceededException
import aws.sdk.kotlin.services.accountaccess.model.Status
import aws.sdk.kotlin.services.accountaccess.model.ThrottlingException
import aws.sdk.kotlin.services.accountaccess.model.ValidationException
import aws.sdk.kotlin.services.accountaccess.waiters.waitUntilApplicationActive
import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine
import aws.smithy.kotlin.runtime.http.request.HttpRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.retries.Outcome
import aws.smithy.kotlin.runtime.retries.StandardRetryStrategy
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test
import kotlin.reflect.KClass
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertNotNull
import kotlin.test.assertTrue
import kotlin.time.Duration.Companion.milliseconds

/** The rules and error paths under the operations, with an engine that answers what the stand-in never sends. */
class ErrorPathsTest {
    /**
     * One scripted reply. code, when given, is sent as the X-Amzn-Errortype header, and
     * delayMillis passes before the reply is returned.
     */
    private class Answer(val status: Int, val body: String, val code: String? = null, val delayMillis: Long = 0)

    /** Answers each request with the next answer, the last one again once they run out; keeps what was sent. */
    private class ScriptedEngine(vararg val answers: Answer) : HttpClientEngine {
        /**
         * Each request is appended before its reply is chosen, so the size is both the attempt
         * count the tests check and the 1-based index of the current answer.
         */
        val requests = mutableListOf<HttpRequest>()

        override suspend fun roundTrip(context: ExecutionContext, request: HttpRequest): HttpCall {
            requests += request
            // The index is capped at the last answer: with two answers, requests 1, 2 and 3 use
            // indices 0, 1 and 1.
            val answer = answers[minOf(requests.size, answers.size) - 1]
            // delay suspends instead of blocking, so a timeout around the call can cancel it; the
            // timeout test depends on this.
            delay(answer.delayMillis)
            // The header is set only when a code is given. errorAnswer's body holds only a
            // message, so in these tests the header is the source of the error code.
            val headers = Headers { answer.code?.let { set("X-Amzn-Errortype", it) } }
            return HttpCall(request, HttpResponse(HttpStatusCode(answer.status), headers, HttpBody.fromBytes(answer.body.toByteArray())))
        }
    }

    /**
     * The message is placed into the JSON text as is, so it must not contain a quote or a
     * backslash.
     */
    private fun errorAnswer(status: Int, code: String?, message: String = "it went wrong") = Answer(status, """{"message":"$message"}""", code)

    /**
     * Each call builds a new client over the given engine, which answers every request itself.
     * block runs last, so it can override any setting above, as the timeout test does with
     * attemptTimeout.
     */
    private fun client(engine: HttpClientEngine, block: AccountAccessClient.Config.Builder.() -> Unit = {}) = AccountAccessClient {
        region = "eu-west-1"
        credentialsProvider = StaticCredentialsProvider("AKIDEXAMPLE", "secret")
        endpointUrl = "http://127.0.0.1:9"
        httpClient = engine
        // maxAttempts counts the first try, which the retry test sees as three requests. The 1 ms
        // initial delay and 5 ms cap keep retried tests quick.
        retryStrategy = StandardRetryStrategy {
            maxAttempts = 3
            delayProvider { initialDelay = 1.milliseconds; maxBackoff = 5.milliseconds }
        }
        block()
    }

    private suspend fun AccountAccessClient.createEntitlement() = createEntitlement { applicationArn = "arn:app" }

    @Test
    fun `each service error reaches the caller as its typed exception with code, message and status`() = runBlocking {
        // Each triple holds the status, the code sent in the header and the expected exception
        // class. The last code is not one of the known codes, so it takes the generic
        // AccountAccessException path.
        val cases = listOf<Triple<Int, String, KClass<out AccountAccessException>>>(
            Triple(402, "ServiceQuotaExceededException", ServiceQuotaExceededException::class),
            Triple(429, "ThrottlingException", ThrottlingException::class),
            Triple(500, "InternalServerException", InternalServerException::class),
            Triple(409, "ConflictException", ConflictException::class),
            Triple(400, "SomethingNewException", AccountAccessException::class),
        )
        val errorTypes = cases.associate { (status, code, type) ->
            val e = assertFailsWith<AccountAccessException> { client(ScriptedEngine(errorAnswer(status, code))).createEntitlement() }
            // Compares exact classes, so a subclass of the expected type fails this check; the
            // code is used as the failure message.
            assertEquals(type, e::class, code)
            assertEquals("it went wrong", e.message)
            assertEquals(code, e.sdkErrorMetadata.errorCode)
            assertEquals(status, e.sdkErrorMetadata.statusCode?.value)
            code to e.sdkErrorMetadata.errorType
        }
        // Throttling is classified as a client error here, yet the retry test shows that it is
        // still retried.
        assertEquals(ServiceException.ErrorType.Server, errorTypes["InternalServerException"])
        assertEquals(ServiceException.ErrorType.Client, errorTypes["ThrottlingException"])
    }

    @Test
    fun `an error body that is not JSON still gives an AccountAccessException`() = runBlocking {
        // The HTML body makes the restJson1 error parsing throw. The wrapping exception has a
        // fixed message, keeps the parser's exception as its cause and still records the 502
        // status.
        val e = assertFailsWith<AccountAccessException> { client(ScriptedEngine(Answer(502, "<html>bad gateway</html>"))).getApplication { applicationArn = "arn:app" } }
        assertEquals("Failed to parse response as 'restJson1' error", e.message)
        assertNotNull(e.cause)
        assertEquals(502, e.sdkErrorMetadata.statusCode?.value)
    }

    @Test
    fun `throttling and server errors are retried up to maxAttempts, a client error is not`() = runBlocking {
        // With a single answer, every attempt gets the 429, so all three attempts are used before
        // the ThrottlingException reaches the caller.
        val throttled = ScriptedEngine(errorAnswer(429, "ThrottlingException"))
        assertFailsWith<ThrottlingException> { client(throttled).createEntitlement() }
        assertEquals(3, throttled.requests.size)

        // The first attempt gets 500 and the retry gets 200, so the call succeeds after two
        // requests.
        val recovering = ScriptedEngine(errorAnswer(500, "InternalServerException"), Answer(200, """{"entitlementId":"ent-1"}"""))
        assertEquals("ent-1", client(recovering).createEntitlement().entitlementId)
        assertEquals(2, recovering.requests.size)

        // A ValidationException is not retried, so exactly one request is sent.
        val invalid = ScriptedEngine(errorAnswer(400, "ValidationException"))
        assertFailsWith<ValidationException> { client(invalid).createEntitlement() }
        assertEquals(1, invalid.requests.size)
    }

    @Test
    fun `a missing URI label fails before anything is sent, a missing query value is left out`() = runBlocking {
        val engine = ScriptedEngine(Answer(200, "{}"))
        // The URI label check throws while the request is being built, so the engine never
        // receives a request.
        val e = assertFailsWith<IllegalArgumentException> { client(engine).deleteApplication { } }
        assertEquals("applicationArn is bound to the URI and must not be null", e.message)
        assertTrue(engine.requests.isEmpty())

        // The space becomes %20 and the slash becomes %2F, so the ID stays one path segment. The
        // expected string has no query part, so the unset applicationArn adds nothing to the URL.
        client(engine).deleteEntitlement { entitlementId = "ent 1/2" }
        assertEquals("/entitlements/ent%201%2F2", engine.requests.single().url.encodedPathAndQuery)
    }

    @Test
    fun `union members and statuses this client does not know are kept as SdkUnknown`() = runBlocking {
        // Both clients share this engine, so the first answer serves getApplication and the second
        // serves getEntitlement.
        val engine = ScriptedEngine(
            Answer(200, """{"identitySource":{"somethingNew":{"x":1}},"status":"UPDATING","tags":{"a":"b"}}"""),
            Answer(200, """{"entitlement":{"somethingNew":{}},"entitlementId":"ent-1"}"""),
        )
        val app = client(engine).getApplication { applicationArn = "arn:app" }
        // An unknown union member becomes the SdkUnknown object, while an unknown status keeps its
        // raw string inside SdkUnknown. The known fields around them still parse.
        assertEquals(IdentitySourceDetails.SdkUnknown, app.identitySource)
        assertEquals(Status.SdkUnknown("UPDATING"), app.status)
        assertEquals(mapOf("a" to "b"), app.tags)
        val entitlement = client(engine).getEntitlement { applicationArn = "arn:app"; entitlementId = "ent-1" }
        assertEquals(EntitlementDetails.SdkUnknown, entitlement.entitlement)
        assertEquals("ent-1", entitlement.entitlementId)
    }

    @Test
    fun `the waiter polls through states it does not name and stops at an error`() = runBlocking {
        // Five attempts are enough for three polls. This strategy drives the waiter and is
        // separate from the client's own three-attempt strategy.
        val fast = StandardRetryStrategy { maxAttempts = 5; delayProvider { initialDelay = 1.milliseconds; maxBackoff = 5.milliseconds } }
        val request = GetApplicationRequest { applicationArn = "arn:app" }
        val settling = ScriptedEngine(Answer(200, """{"status":"CREATING"}"""), Answer(200, """{"status":"UPDATING"}"""), Answer(200, """{"status":"ACTIVE"}"""))
        // CREATING and UPDATING do not end the wait, so the third poll's ACTIVE does, giving
        // attempts = 3.
        val outcome = assertIs<Outcome.Response<GetApplicationResponse>>(client(settling).waitUntilApplicationActive(request, fast))
        assertEquals(3, outcome.attempts)
        assertEquals(Status.Active, outcome.response.status)

        val missing = ScriptedEngine(errorAnswer(404, "ResourceNotFoundException"))
        // The not-found error ends the wait after one request instead of polling again.
        assertFailsWith<ResourceNotFoundException> { client(missing).waitUntilApplicationActive(request, fast) }
        assertEquals(1, missing.requests.size)
    }

    @Test
    fun `the configured attempt timeout ends a call that hangs`() = runBlocking {
        // The reply would take 5 s, so the 100 ms attempt timeout cancels it first.
        val slow = ScriptedEngine(Answer(200, "{}", delayMillis = 5_000))
        assertFailsWith<TimeoutCancellationException> { client(slow) { attemptTimeout = 100.milliseconds }.listApplications { } }
        // assertFailsWith returns the exception, so the trailing Unit makes runBlocking return
        // Unit, as JUnit requires.
        Unit
    }
}
