/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.time

/** The text forms of a timestamp. */
enum class TimestampFormat {
    /** e.g. 2024-05-01T12:30:00Z */
    ISO_8601,
}

/** A point in time, backed by [java.time.Instant]. */
class Instant private constructor(private val value: java.time.Instant) {
    fun format(fmt: TimestampFormat): String = when (fmt) {
        TimestampFormat.ISO_8601 -> value.toString()
    }

    override fun equals(other: Any?): Boolean = other is Instant && value == other.value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = format(TimestampFormat.ISO_8601)

    companion object {
        fun fromEpochSeconds(seconds: Long, ns: Int = 0): Instant = Instant(java.time.Instant.ofEpochSecond(seconds, ns.toLong()))

        /** Parses an ISO-8601 date-time with a `Z` or numeric offset; throws DateTimeParseException otherwise. */
        fun fromIso8601(ts: String): Instant = Instant(java.time.Instant.parse(ts))
    }
}
