/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.serde

import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat

/** Writes values in some format; see [serializeStruct]. */
interface Serializer {
    /** Opens an object; close it with [StructSerializer.endStruct]. */
    fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer
}

/** Writes the fields of one open object. A null value writes nothing. */
interface StructSerializer {
    fun field(descriptor: SdkFieldDescriptor, value: String?)
    fun field(descriptor: SdkFieldDescriptor, value: Int?)
    fun field(descriptor: SdkFieldDescriptor, value: Instant?, format: TimestampFormat = TimestampFormat.ISO_8601)

    /** Writes a nested value through [value]'s own serializer. */
    fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable)

    /** Writes a string-keyed map; [block] adds its entries. */
    fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit)

    fun endStruct()
}

/** Writes the entries of one open map. */
interface MapSerializer {
    fun entry(key: String, value: String?)
}

/** Something that writes itself to a [Serializer]. */
fun interface SdkSerializable {
    fun serialize(serializer: Serializer)
}

/** Writes one object: `serializer.serializeStruct(OBJ) { field(D, v) }`. */
inline fun Serializer.serializeStruct(descriptor: SdkObjectDescriptor, block: StructSerializer.() -> Unit) {
    beginStruct(descriptor).apply(block).endStruct()
}

/** Writes [value] as a nested document with [serializeFn], e.g. `field(D, v, ::serializeXDocument)`. */
fun <T> StructSerializer.field(descriptor: SdkFieldDescriptor, value: T, serializeFn: (Serializer, T) -> Unit) {
    field(descriptor, SdkSerializable { serializeFn(it, value) })
}
