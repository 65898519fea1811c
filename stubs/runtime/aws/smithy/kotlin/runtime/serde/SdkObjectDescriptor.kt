/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.serde

/** What sort of value a field holds. */
enum class SerialKind { String, Integer, Timestamp, Struct, List, Map }

/** A fact about a field or object, e.g. its name on the wire. */
interface FieldTrait

/**
 * One field of an object. Its [index] is its place among the fields of the
 * [SdkObjectDescriptor] that names it.
 */
class SdkFieldDescriptor(val kind: SerialKind, vararg traits: FieldTrait) {
    val traits: Set<FieldTrait> = traits.toSet()

    var index: Int = 0
        internal set

    override fun toString(): String = "SdkFieldDescriptor($kind, $traits, index=$index)"
}

/** An object: its fields, in order, and its own traits. */
class SdkObjectDescriptor private constructor(val fields: List<SdkFieldDescriptor>, val traits: Set<FieldTrait>) {
    class Builder {
        private val fields = mutableListOf<SdkFieldDescriptor>()
        private val traits = mutableSetOf<FieldTrait>()

        /** Adds [descriptor] and gives it the next index. */
        fun field(descriptor: SdkFieldDescriptor) {
            descriptor.index = fields.size
            fields += descriptor
        }

        fun trait(trait: FieldTrait) {
            traits += trait
        }

        fun build(): SdkObjectDescriptor = SdkObjectDescriptor(fields.toList(), traits.toSet())
    }

    companion object {
        fun build(block: Builder.() -> Unit): SdkObjectDescriptor = Builder().apply(block).build()
    }
}
