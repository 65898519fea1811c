/*
 * Empty response whose only behavior is identity. Any two instances compare equal, share the class
 * hash and print as "DeleteEntitlementResponse()". The Builder exists so instances can be created
 * through the companion invoke.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteEntitlementResponse private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DeleteEntitlementResponse = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("DeleteEntitlementResponse(")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        return this::class.hashCode()
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // The classes must match exactly, so no other type, not even another empty response, ever
        // counts as equal.
        if (other == null || this::class != other::class) return false

        other as DeleteEntitlementResponse

        return true
    }

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DeleteEntitlementResponse) : this() {
        }

        @PublishedApi
        internal fun build(): DeleteEntitlementResponse = DeleteEntitlementResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
