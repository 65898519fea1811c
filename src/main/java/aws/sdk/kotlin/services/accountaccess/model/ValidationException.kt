/*
 * Represents a request whose input the service rejected, such as a missing instance ARN or an
 * unknown page token. Its only state is the message; instances come from the companion invoke or
 * from copy, and each construction tags the error metadata with the Client error type.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

import kotlin.PublishedApi

/**
 * <p>
 * The input fails to satisfy the constraints specified by the service.
 * </p>
 */
public class ValidationException private constructor(builder: Builder) : AccountAccessException(builder.message) {
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ValidationException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ValidationException(")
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

        other as ValidationException

        if (message != other.message) return false

        return true
    }

    /**
     * Copy Construct a [ValidationException]
     *
     * @param block fluent builder used to modify the copy
     */
    public inline fun copy(block: Builder.() -> Unit = {}): ValidationException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder @PublishedApi internal constructor() {
        public var message: String? = null
    
        @PublishedApi
        internal constructor(x: ValidationException) : this() {
            // Copies the message so a copy made with an empty block keeps it unchanged.
            this.message = x.message
        }
    
        @PublishedApi
        internal fun build(): ValidationException = ValidationException(this)
    
        internal fun correctErrors(): Builder {
    
            return this
        }
    }
}
