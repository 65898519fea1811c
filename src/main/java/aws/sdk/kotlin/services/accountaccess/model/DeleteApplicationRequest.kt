/*
 * Immutable request holding one optional application ARN. It is built only through the nested
 * Builder: the companion invoke or copy fills a Builder, and build hands it to the private
 * constructor, which reads the field once. Equality, hashing and toString all come from that
 * single field.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Command to delete an Application.
 */
public class DeleteApplicationRequest private constructor(builder: Builder) {
    /**
     * The Amazon Resource Name (ARN) of the application.
     */
    public val applicationArn: kotlin.String? = builder.applicationArn

    public companion object {
        /**
         * Starts from an empty Builder, so a block that sets nothing gives a request whose
         * applicationArn is null.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DeleteApplicationRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("DeleteApplicationRequest(")
        append("applicationArn=$applicationArn")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // A null ARN hashes to 0, which matches equals treating two null ARNs as equal.
        var result = applicationArn?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteApplicationRequest

        if (applicationArn != other.applicationArn) return false

        return true
    }
    /**
     * Copies the current value into a fresh Builder first, so the block changes only what it sets
     * and this instance stays unchanged.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): DeleteApplicationRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The Amazon Resource Name (ARN) of the application.
         */
        public var applicationArn: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DeleteApplicationRequest) : this() {
            this.applicationArn = x.applicationArn
        }

        @PublishedApi
        internal fun build(): DeleteApplicationRequest = DeleteApplicationRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
