/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.operation

import aws.smithy.kotlin.runtime.collections.MutableAttributes
import aws.smithy.kotlin.runtime.collections.mutableAttributes

/** The attributes of one call: settings, signing values, metrics, the attempt in progress. */
class ExecutionContext private constructor(attributes: MutableAttributes) : MutableAttributes by attributes {
    constructor() : this(mutableAttributes())
}
