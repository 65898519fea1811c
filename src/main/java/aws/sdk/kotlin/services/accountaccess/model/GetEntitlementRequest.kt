/*
 * Immutable request value with two optional strings, applicationArn and entitlementId, built only
 * through the nested Builder. The companion invoke runs a lambda on a fresh Builder and then calls
 * build(). copy does the same on a Builder seeded from this instance. Equality, hashing and
 * toString all cover both fields, so two requests holding the same values compare equal and hash
 * alike.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetEntitlementRequest private constructor(builder: Builder) {
    public val applicationArn: kotlin.String? = builder.applicationArn

    public val entitlementId: kotlin.String? = builder.entitlementId

    public companion object {
        /**
         * Neither field is required, so an empty block builds a request with both values null.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.accountaccess.model.GetEntitlementRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("GetEntitlementRequest(")
        append("applicationArn=$applicationArn,")
        append("entitlementId=$entitlementId")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // A null field contributes 0, so with both fields null the result is 31 * 0 + 0 = 0.
        var result = applicationArn?.hashCode() ?: 0
        result = 31 * result + (entitlementId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.accountaccess.model.GetEntitlementRequest

        if (applicationArn != other.applicationArn) return false
        if (entitlementId != other.entitlementId) return false

        return true
    }

    /**
     * With the default empty block this returns an equal but distinct instance. The seeding
     * constructor copies each field first, so the block only overrides what it sets.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.accountaccess.model.GetEntitlementRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var applicationArn: kotlin.String? = null

        public var entitlementId: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.accountaccess.model.GetEntitlementRequest) : this() {
            this.applicationArn = x.applicationArn
            this.entitlementId = x.entitlementId
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.accountaccess.model.GetEntitlementRequest = GetEntitlementRequest(this)

        // Both fields are optional, so there is nothing to default and the builder is returned
        // unchanged.
        internal fun correctErrors(): Builder = apply {
        }
    }
}
