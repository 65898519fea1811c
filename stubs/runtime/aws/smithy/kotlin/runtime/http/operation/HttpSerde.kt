/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/** Turns an operation input into a request. */
interface HttpSerializer<in I> {
    /** Builds the whole request in memory. */
    interface NonStreaming<in I> : HttpSerializer<I> {
        fun serialize(context: ExecutionContext, input: I): HttpRequestBuilder
    }
}

/** Turns a response into an operation output, or throws the service's error. */
interface HttpDeserializer<out O> {
    /** Reads the whole body, given as [payload] (null when empty). */
    interface NonStreaming<out O> : HttpDeserializer<O> {
        fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): O
    }
}
