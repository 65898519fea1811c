/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.text.encoding

/** Percent-encodes every byte of UTF-8 text that is not in [allowed]. */
class PercentEncoding private constructor(val name: String, private val allowed: Set<Char>) {
    fun encode(decoded: String): String = buildString {
        for (byte in decoded.toByteArray(Charsets.UTF_8)) {
            val c = (byte.toInt() and 0xff).toChar()
            if (c in allowed) append(c) else append('%').append("%02X".format(byte.toInt() and 0xff))
        }
    }

    fun decode(encoded: String): String = java.net.URLDecoder.decode(encoded.replace("+", "%2B"), Charsets.UTF_8)

    companion object {
        private val UNRESERVED = (('A'..'Z') + ('a'..'z') + ('0'..'9') + listOf('-', '.', '_', '~')).toSet()

        /** What may stand in a path segment, '/' included. */
        val Path = PercentEncoding("Path", UNRESERVED + setOf('!', '$', '&', '\'', '(', ')', '*', '+', ',', ';', '=', ':', '@', '/'))

        /** A URI label or query value: only the unreserved characters stay as they are, so ':' and '/' are encoded. */
        val SmithyLabel = PercentEncoding("SmithyLabel", UNRESERVED)
    }
}
