/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime

/** Marks the builder DSLs so that an inner block can't reach an outer builder by accident. */
@DslMarker
annotation class SdkDsl
