/*
 * Holds one error as a required code and a required message, and is created only through the
 * nested Builder, either from the companion invoke or from copy. The private constructor reads the
 * builder's fields and throws IllegalArgumentException if either one is null. correctErrors fills
 * those gaps beforehand so that build succeeds. equals, hashCode and toString each cover both
 * fields.
 */
package aws.sdk.kotlin.services.accountaccess.model

/**
 *  
 * Contains details about the error that occurred while IAM Identity Center application.
 *  
 */
public class ErrorDetails private constructor(builder: Builder) {
    public val code: ErrorCode = requireNotNull(builder.code) { "A non-null value must be provided for code" }

    /**
     * The localized message for this error.
     */
    public val message: String = requireNotNull(builder.message) { "A non-null value must be provided for message" }

    public companion object {
        /**
         * Starts a fresh Builder, runs the block on it, then builds, so ErrorDetails { code = c;
         * message = "m" } yields a complete instance.
         */
        public operator fun invoke(block: Builder.() -> Unit): ErrorDetails = Builder().apply(block).build()
    }

    public override fun toString(): String = buildString {
        append("ErrorDetails(")
        append("code=${this@ErrorDetails.code},")
        append("message=${this@ErrorDetails.message}")
        append(")")
    }

    public override fun hashCode(): Int {
        var result = code.hashCode()
        // Both fields feed the hash, matching the two fields compared in equals, so equal
        // instances hash alike.
        result = 31 * result + (message.hashCode())
        return result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // When other is null, other?.javaClass is null and the check returns false, which makes
        // the cast below safe.
        if (javaClass != other?.javaClass) return false

        other as ErrorDetails

        if (code != other.code) return false
        if (message != other.message) return false

        return true
    }

    /**
     * The builder is seeded from this instance, so the block changes only the fields it sets, and
     * the default empty block gives an equal copy.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): ErrorDetails = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        public var code: ErrorCode? = null

        /**
         * The localized message for this error.
         */
        public var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ErrorDetails) : this() {
            this.code = x.code
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): ErrorDetails = ErrorDetails(this)

        // Unset fields become ErrorCode.SdkUnknown("no value provided") and an empty message,
        // while set values stay, so a later build does not throw.
        internal fun correctErrors(): Builder {
            if (code == null) code = ErrorCode.SdkUnknown("no value provided")
            if (message == null) message = ""
            return this
        }
    }
}
