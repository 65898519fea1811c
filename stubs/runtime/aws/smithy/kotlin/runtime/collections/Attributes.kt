/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.collections

/** A typed key into [Attributes]. */
class AttributeKey<T : Any>(val name: String) {
    override fun toString(): String = "AttributeKey($name)"
}

/** A read-only map of typed keys to values. */
interface Attributes {
    val keys: Set<AttributeKey<*>>
    fun <T : Any> getOrNull(key: AttributeKey<T>): T?
    operator fun <T : Any> get(key: AttributeKey<T>): T = getOrNull(key) ?: throw IllegalStateException("No instance for ${key.name}")
    operator fun contains(key: AttributeKey<*>): Boolean = key in keys
}

/** Attributes that can be changed. */
interface MutableAttributes : Attributes {
    operator fun <T : Any> set(key: AttributeKey<T>, value: T)
}

private class MapAttributes(private val map: MutableMap<AttributeKey<*>, Any> = LinkedHashMap()) : MutableAttributes {
    override val keys: Set<AttributeKey<*>> get() = map.keys
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getOrNull(key: AttributeKey<T>): T? = map[key] as T?
    override fun <T : Any> set(key: AttributeKey<T>, value: T) { map[key] = value }
    override fun toString(): String = map.entries.joinToString(prefix = "{", postfix = "}") { "${it.key.name}=${it.value}" }
}

fun mutableAttributes(): MutableAttributes = MapAttributes()

fun emptyAttributes(): Attributes = MapAttributes()

/** Sets [key] to [value] unless the key already holds a value. */
fun <T : Any> MutableAttributes.putIfAbsent(key: AttributeKey<T>, value: T) {
    if (key !in this) set(key, value)
}

/** Like [putIfAbsent], but a null [value] adds no key. */
fun <T : Any> MutableAttributes.putIfAbsentNotNull(key: AttributeKey<T>, value: T?) {
    if (value != null) putIfAbsent(key, value)
}

/** Builds attributes from string pairs: attributesOf { "k" to "v" }. */
class AttributesBuilder {
    val attributes: MutableAttributes = mutableAttributes()
    infix fun String.to(value: Any) {
        attributes[AttributeKey<Any>(this)] = value
    }
}

fun attributesOf(block: AttributesBuilder.() -> Unit): Attributes = AttributesBuilder().apply(block).attributes
