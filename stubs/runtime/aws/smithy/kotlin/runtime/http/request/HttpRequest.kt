/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HeadersBuilder
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/** A request ready to send. */
class HttpRequest(val method: HttpMethod, val url: Url, val headers: Headers, val body: HttpBody) {
    override fun toString(): String = "HttpRequest($method $url)"
}

/** A URL: [path] and [query] are kept encoded. */
data class Url(val scheme: String, val host: String, val port: Int, val path: String, val query: String) {
    /** The path with its query, as the request line carries it. */
    val encodedPathAndQuery: String get() = path.ifEmpty { "/" } + if (query.isEmpty()) "" else "?$query"

    override fun toString(): String {
        val defaultPort = (scheme == "https" && port == 443) || (scheme == "http" && port == 80) || port < 0
        return "$scheme://$host" + (if (defaultPort) "" else ":$port") + encodedPathAndQuery
    }
}

@SdkDsl
class UrlBuilder {
    var scheme: String = "https"
    var host: String = ""
    var port: Int = -1
    val path: PathBuilder = PathBuilder()
    val parameters: ParametersBuilder = ParametersBuilder()

    fun build(): Url = Url(scheme, host, port, path.encoded, parameters.encoded())
}

@SdkDsl
class PathBuilder {
    /** The whole path, encoded. */
    var encoded: String = ""

    /** Appends segments that are already encoded. */
    fun encodedSegments(block: MutableList<String>.() -> Unit) {
        val segments = mutableListOf<String>().apply(block)
        encoded = encoded.trimEnd('/') + segments.joinToString("") { "/$it" }
    }
}

@SdkDsl
class ParametersBuilder {
    /** Query parameters, each name with its encoded values, in the order added. */
    val encodedParameters: MutableList<Pair<String, String>> = mutableListOf()

    /** Adds parameters given in plain text, encoding them with [encoding]. */
    fun decodedParameters(encoding: PercentEncoding, block: DecodedParameters.() -> Unit) {
        DecodedParameters(encoding, this).block()
    }

    fun encoded(): String = encodedParameters.joinToString("&") { "${it.first}=${it.second}" }

    class DecodedParameters(private val encoding: PercentEncoding, private val target: ParametersBuilder) {
        fun add(name: String, value: String) {
            target.encodedParameters += encoding.encode(name) to encoding.encode(value)
        }
        fun addAll(name: String, values: Iterable<String>) = values.forEach { add(name, it) }
    }
}

@SdkDsl
class HttpRequestBuilder {
    var method: HttpMethod = HttpMethod.GET
    val url: UrlBuilder = UrlBuilder()
    val headers: HeadersBuilder = HeadersBuilder()
    var body: HttpBody = HttpBody.Empty

    fun build(): HttpRequest = HttpRequest(method, url.build(), headers.build(), body)
}

/** Changes the URL of this request. */
fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) { url.apply(block) }
