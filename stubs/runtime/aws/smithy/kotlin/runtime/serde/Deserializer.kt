/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.serde

import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Reads values from one payload, in order. Nested documents go on reading from the same
 * deserializer; see [deserializeStruct], [deserializeList] and [deserializeMap].
 */
interface Deserializer {
    fun deserializeStruct(descriptor: SdkObjectDescriptor): FieldIterator
    fun deserializeList(descriptor: SdkFieldDescriptor): ElementIterator
    fun deserializeMap(descriptor: SdkFieldDescriptor): EntryIterator

    /** Walks the fields of an object. */
    interface FieldIterator : PrimitiveDeserializer {
        /**
         * The index of the next field's descriptor; an index no descriptor has for an unknown key
         * (the caller then calls [skipValue]); null at the end of the object. Keys the object
         * ignores (IgnoreKey) and keys whose value is null are passed over.
         */
        fun findNextFieldIndex(): Int?
        fun skipValue()
    }

    /** Walks the elements of a list. */
    interface ElementIterator : PrimitiveDeserializer {
        fun hasNextElement(): Boolean
        /** False when the next element is null (read it with [deserializeNull]). */
        fun nextHasValue(): Boolean
    }

    /** Walks the entries of a map: [key], then its value. */
    interface EntryIterator : PrimitiveDeserializer {
        fun hasNextEntry(): Boolean
        fun key(): String
        /** False when the next value is null (read it with [deserializeNull]). */
        fun nextHasValue(): Boolean
    }
}

/** Reads single values. */
interface PrimitiveDeserializer {
    fun deserializeString(): String
    fun deserializeInt(): Int
    fun deserializeInstant(format: TimestampFormat): Instant
    /** Reads a null value. */
    fun deserializeNull(): Nothing?
}

inline fun <T> Deserializer.deserializeStruct(descriptor: SdkObjectDescriptor, block: Deserializer.FieldIterator.() -> T): T =
    deserializeStruct(descriptor).block()

inline fun <T> Deserializer.deserializeList(descriptor: SdkFieldDescriptor, block: Deserializer.ElementIterator.() -> T): T =
    deserializeList(descriptor).block()

inline fun <T> Deserializer.deserializeMap(descriptor: SdkFieldDescriptor, block: Deserializer.EntryIterator.() -> T): T =
    deserializeMap(descriptor).block()
