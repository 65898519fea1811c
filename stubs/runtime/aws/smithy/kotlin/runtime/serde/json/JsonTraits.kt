/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor

/** The key of a field in a JSON object. */
data class JsonSerialName(val name: String) : FieldTrait

/** An object trait: the key [key] is passed over when reading, e.g. IgnoreKey("__type"). */
data class IgnoreKey(val key: String) : FieldTrait

internal val SdkFieldDescriptor.serialName: String
    get() = traits.filterIsInstance<JsonSerialName>().firstOrNull()?.name
        ?: throw IllegalStateException("field has no JsonSerialName: $this")
