/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.http.engine

import aws.smithy.kotlin.runtime.http.HeadersBuilder
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.request.HttpRequest
import aws.smithy.kotlin.runtime.io.HolderCount
import aws.smithy.kotlin.runtime.io.SdkManaged
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlinx.coroutines.future.await
import java.net.URI
import java.net.http.HttpClient
import java.util.concurrent.atomic.AtomicBoolean
import java.net.http.HttpRequest as JdkHttpRequest
import java.net.http.HttpResponse as JdkHttpResponse

/** The engine a client uses when none is given: the JDK's HTTP client, reading each response whole. */
class DefaultHttpEngine : HttpClientEngine {
    private val client: HttpClient = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()
    private val closed = AtomicBoolean(false)

    override suspend fun roundTrip(context: ExecutionContext, request: HttpRequest): HttpCall {
        check(!closed.get()) { "Cannot send ${request.method} ${request.url}: the HTTP engine is closed" }
        val bytes = request.body.readAll()
        val publisher = if (bytes == null) JdkHttpRequest.BodyPublishers.noBody() else JdkHttpRequest.BodyPublishers.ofByteArray(bytes)
        val builder = JdkHttpRequest.newBuilder(URI.create(request.url.toString())).method(request.method.name, publisher)
        for ((name, values) in request.headers.entries()) {
            if (name.lowercase() in RESTRICTED) continue
            values.forEach { builder.header(name, it) }
        }
        val response = client.sendAsync(builder.build(), JdkHttpResponse.BodyHandlers.ofByteArray()).await()
        val headers = HeadersBuilder().apply {
            response.headers().map().forEach { (name, values) -> if (!name.startsWith(":")) values.forEach { append(name, it) } }
        }.build()
        return HttpCall(request, HttpResponse(HttpStatusCode(response.statusCode()), headers, HttpBody.fromBytes(response.body())))
    }

    /** Later calls fail; the JDK client itself goes with its last reference. */
    override fun close() { closed.set(true) }

    private companion object {
        /** Headers the JDK client sets itself and refuses from callers. */
        val RESTRICTED = setOf("host", "content-length", "connection", "expect", "upgrade")
    }
}

/** An engine shared by counted holders; the last holder to give it back closes it. */
private class ManagedHttpClientEngine(private val delegate: HttpClientEngine) : HttpClientEngine, SdkManaged {
    private val holders = HolderCount { delegate.close() }
    override suspend fun roundTrip(context: ExecutionContext, request: HttpRequest): HttpCall = delegate.roundTrip(context, request)
    override fun share() = holders.share()
    override fun unshare() = holders.unshare()
    override fun close() = delegate.close()
    override fun toString(): String = "Managed($delegate)"
}

/** Wraps this engine as a managed resource, closed by the last client that shares it. */
fun HttpClientEngine.manage(): HttpClientEngine = if (this is SdkManaged) this else ManagedHttpClientEngine(this)
