/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.request.HttpRequest

enum class HttpMethod { GET, HEAD, POST, PUT, PATCH, DELETE }

/** Case-insensitive, multi-valued HTTP headers, read-only. */
open class Headers internal constructor(protected val entries: MutableMap<String, MutableList<String>>) {
    /** The first value of [name], whatever its case. */
    operator fun get(name: String): String? = getAll(name)?.firstOrNull()
    fun getAll(name: String): List<String>? = entries[name.lowercase()]
    fun contains(name: String): Boolean = name.lowercase() in entries
    fun entries(): Map<String, List<String>> = entries
    override fun toString(): String = entries.toString()

    companion object {
        val Empty: Headers = Headers(LinkedHashMap())
        operator fun invoke(block: HeadersBuilder.() -> Unit): Headers = HeadersBuilder().apply(block).build()
    }
}

/** Headers that can be changed; names are kept in lower case. */
class HeadersBuilder : Headers(LinkedHashMap()) {
    operator fun set(name: String, value: String) { entries[name.lowercase()] = mutableListOf(value) }
    fun append(name: String, value: String) { entries.getOrPut(name.lowercase()) { mutableListOf() }.add(value) }
    /** Sets [name] only when it has no value yet. */
    fun setMissing(name: String, value: String) { if (!contains(name)) set(name, value) }
    fun appendAll(other: Headers) = other.entries().forEach { (k, vs) -> vs.forEach { append(k, it) } }
    fun build(): Headers = Headers(LinkedHashMap(entries.mapValues { it.value.toMutableList() }))
}

/** An HTTP status code. */
data class HttpStatusCode(val value: Int, val description: String = "") {
    override fun toString(): String = "$value $description".trim()
}

/** True for the 2xx codes. */
fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

/** A whole, in-memory HTTP body. */
sealed class HttpBody {
    abstract fun readAll(): ByteArray?

    object Empty : HttpBody() {
        override fun readAll(): ByteArray? = null
    }

    class Bytes(private val bytes: ByteArray) : HttpBody() {
        override fun readAll(): ByteArray = bytes
    }

    companion object {
        fun fromBytes(bytes: ByteArray?): HttpBody = if (bytes == null || bytes.isEmpty()) Empty else Bytes(bytes)
    }
}

/** A received response with its whole body. */
class HttpResponse(val status: HttpStatusCode, val headers: Headers = Headers.Empty, val body: HttpBody = HttpBody.Empty) {
    override fun toString(): String = "HttpResponse(status=$status, headers=$headers)"
}

/** One request and the response it got. */
data class HttpCall(val request: HttpRequest, val response: HttpResponse)
