/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.serde

/** A value could not be written. */
class SerializationException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)

/** A payload could not be read. */
class DeserializationException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)
