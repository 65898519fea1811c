/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.PrimitiveDeserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

/**
 * Reads one JSON document as a stream of tokens (a jackson parser). Every struct, list and map
 * iterator it hands out reads from the same stream, so a nested document function goes on where
 * its caller stands. An empty payload reads as an empty object.
 */
class JsonDeserializer(payload: ByteArray) : Deserializer, PrimitiveDeserializer {
    private val parser = factory.createParser(if (payload.isEmpty()) EMPTY_OBJECT else payload)

    // One token of look-ahead: read from the parser but not yet consumed.
    private var peeked: JsonToken? = null
    private var hasPeeked = false

    private fun peek(): JsonToken? {
        if (!hasPeeked) {
            peeked = try {
                parser.nextToken()
            } catch (e: IOException) {
                throw DeserializationException("invalid JSON: ${e.message}", e)
            }
            hasPeeked = true
        }
        return peeked
    }

    /** Consumes the next token; the parser then stands on it, so its text can be read. */
    private fun next(): JsonToken? = peek().also { hasPeeked = false }

    private fun expect(vararg tokens: JsonToken): JsonToken {
        val token = next()
        if (token == null || token !in tokens) {
            throw DeserializationException("expected ${tokens.joinToString(" or ")} but found ${token ?: "end of input"}")
        }
        return token
    }

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): Deserializer.FieldIterator {
        expect(JsonToken.START_OBJECT)
        return StructIterator(descriptor)
    }

    override fun deserializeList(descriptor: SdkFieldDescriptor): Deserializer.ElementIterator {
        expect(JsonToken.START_ARRAY)
        return ListIterator()
    }

    override fun deserializeMap(descriptor: SdkFieldDescriptor): Deserializer.EntryIterator {
        expect(JsonToken.START_OBJECT)
        return MapIterator()
    }

    override fun deserializeString(): String {
        expect(JsonToken.VALUE_STRING)
        return parser.text
    }

    override fun deserializeInt(): Int {
        expect(JsonToken.VALUE_NUMBER_INT)
        return try {
            parser.intValue
        } catch (e: IOException) {
            throw DeserializationException("not an Int: ${parser.text}", e)
        }
    }

    override fun deserializeInstant(format: TimestampFormat): Instant {
        val text = deserializeString()
        return try {
            when (format) {
                TimestampFormat.ISO_8601 -> Instant.fromIso8601(text)
            }
        } catch (e: RuntimeException) {
            throw DeserializationException("not an ISO-8601 timestamp: $text", e)
        }
    }

    override fun deserializeNull(): Nothing? {
        expect(JsonToken.VALUE_NULL)
        return null
    }

    /** Consumes one whole value, nested ones included. */
    private fun skipValue() {
        val token = next() ?: throw DeserializationException("expected a value but found end of input")
        if (token == JsonToken.START_OBJECT || token == JsonToken.START_ARRAY) parser.skipChildren()
    }

    private inner class StructIterator(private val descriptor: SdkObjectDescriptor) :
        Deserializer.FieldIterator, PrimitiveDeserializer by this@JsonDeserializer {

        override fun findNextFieldIndex(): Int? {
            while (true) {
                if (expect(JsonToken.FIELD_NAME, JsonToken.END_OBJECT) == JsonToken.END_OBJECT) return null
                val name = parser.currentName()
                when {
                    descriptor.traits.any { it is IgnoreKey && it.key == name } -> skipValue()
                    peek() == JsonToken.VALUE_NULL -> next()
                    else -> return descriptor.fields.firstOrNull { it.serialName == name }?.index ?: UNKNOWN_FIELD
                }
            }
        }

        override fun skipValue() = this@JsonDeserializer.skipValue()
    }

    private inner class ListIterator : Deserializer.ElementIterator, PrimitiveDeserializer by this@JsonDeserializer {
        override fun hasNextElement(): Boolean {
            if (peek() == JsonToken.END_ARRAY) {
                next()
                return false
            }
            return true
        }

        override fun nextHasValue(): Boolean = peek() != JsonToken.VALUE_NULL
    }

    private inner class MapIterator : Deserializer.EntryIterator, PrimitiveDeserializer by this@JsonDeserializer {
        override fun hasNextEntry(): Boolean {
            if (peek() == JsonToken.END_OBJECT) {
                next()
                return false
            }
            return true
        }

        override fun key(): String {
            expect(JsonToken.FIELD_NAME)
            return parser.currentName()
        }

        override fun nextHasValue(): Boolean = peek() != JsonToken.VALUE_NULL
    }

    private companion object {
        val factory = JsonFactory()
        val EMPTY_OBJECT = "{}".toByteArray()

        /** The index given for a key that no field descriptor names. */
        const val UNKNOWN_FIELD = -1
    }
}
