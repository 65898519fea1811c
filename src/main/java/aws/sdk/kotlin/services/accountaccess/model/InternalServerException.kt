/*
 * Represents a server-side failure as an AccountAccessException whose only state is its message.
 * Instances come from the companion invoke, which runs a DSL block on a Builder and then calls
 * build. Copy seeds a Builder from an existing instance before applying changes. Each construction
 * also tags the error metadata with the Server error type.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

import kotlin.PublishedApi

/**
 * <p>
 * There is an unexpected error in the service error preventing the operation to be completed.
 * </p>
 */
public class InternalServerException private constructor(builder: Builder) : AccountAccessException(builder.message) {
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Server
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): InternalServerException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("InternalServerException(")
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

        other as InternalServerException

        if (message != other.message) return false

        return true
    }

    /**
     * Copy Construct a [InternalServerException]
     *
     * @param block fluent builder used to modify the copy
     */
    public inline fun copy(block: Builder.() -> Unit = {}): InternalServerException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var message: String? = null
    
        @PublishedApi
        internal constructor(x: InternalServerException) : this() {
            // Copies the message so a copy made with an empty block keeps it unchanged.
            this.message = x.message
        }
    
        @PublishedApi
        internal fun build(): InternalServerException = InternalServerException(this)
    
        internal fun correctErrors(): Builder {
    
            return this
        }
    }
}
