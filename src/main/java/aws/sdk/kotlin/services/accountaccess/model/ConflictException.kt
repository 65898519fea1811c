/*
 * Represents a request that conflicts with the current state of a resource, such as deleting an
 * application that still has entitlements. Its only state is the message; instances come from the
 * companion invoke or from copy, and each construction tags the error metadata with the Client
 * error type.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

import kotlin.PublishedApi

/**
 * <p>
 * The request conflicts with the current state of the resource.
 * </p>
 */
public class ConflictException private constructor(builder: Builder) : AccountAccessException(builder.message) {
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ConflictException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ConflictException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): Int {
        // Hashes only the message, matching equals, so a null message hashes to 0.
        var result = message?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class before comparing messages.
        if (other == null || this::class != other::class) return false

        other as ConflictException

        if (message != other.message) return false

        return true
    }

    /**
     * Copy Construct a [ConflictException]
     *
     * @param block fluent builder used to modify the copy
     */
    public inline fun copy(block: Builder.() -> Unit = {}): ConflictException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var message: String? = null
    
        @PublishedApi
        internal constructor(x: ConflictException) : this() {
            // Copies the message so a copy made with an empty block keeps it unchanged.
            this.message = x.message
        }
    
        @PublishedApi
        internal fun build(): ConflictException = ConflictException(this)
    
        internal fun correctErrors(): Builder {
    
            return this
        }
    }
}
