/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.MapSerializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SdkSerializable
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat
import com.fasterxml.jackson.core.JsonFactory
import java.io.ByteArrayOutputStream

/** Writes one JSON document through a jackson generator; take it with [toByteArray]. */
class JsonSerializer : Serializer, StructSerializer, MapSerializer {
    private val out = ByteArrayOutputStream()
    private val gen = factory.createGenerator(out)

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer {
        gen.writeStartObject()
        return this
    }

    override fun endStruct() = gen.writeEndObject()

    override fun field(descriptor: SdkFieldDescriptor, value: String?) {
        if (value != null) gen.writeStringField(descriptor.serialName, value)
    }

    override fun field(descriptor: SdkFieldDescriptor, value: Int?) {
        if (value != null) gen.writeNumberField(descriptor.serialName, value)
    }

    override fun field(descriptor: SdkFieldDescriptor, value: Instant?, format: TimestampFormat) {
        if (value != null) gen.writeStringField(descriptor.serialName, value.format(format))
    }

    override fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable) {
        gen.writeFieldName(descriptor.serialName)
        value.serialize(this)
    }

    override fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit) {
        gen.writeObjectFieldStart(descriptor.serialName)
        block()
        gen.writeEndObject()
    }

    /** A null value is written as JSON null. */
    override fun entry(key: String, value: String?) {
        if (value == null) gen.writeNullField(key) else gen.writeStringField(key, value)
    }

    /** The document written so far. */
    fun toByteArray(): ByteArray {
        gen.flush()
        return out.toByteArray()
    }

    private companion object {
        val factory = JsonFactory()
    }
}
