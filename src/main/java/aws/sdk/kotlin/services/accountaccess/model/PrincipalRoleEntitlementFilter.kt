/*
 * Immutable set of optional filter criteria (account, PrincipalFilter, role ARN) built through the
 * nested Builder, either from scratch with the companion invoke or from an existing filter with
 * copy. No field is required, so build never rejects a builder and a filter with every field null
 * is valid. Equality, hashing and toString cover all three fields.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Filter criteria for principal role entitlements.
 */
public class PrincipalRoleEntitlementFilter private constructor(builder: Builder) {
    /**
     * The AWS account ID for the entitlement filter.
     */
    public val account: kotlin.String? = builder.account

    public val principal: aws.sdk.kotlin.services.accountaccess.model.PrincipalFilter? = builder.principal

    /**
     * The ARN role for the entitlement filter.
     */
    public val roleArn: kotlin.String? = builder.roleArn

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlementFilter = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("PrincipalRoleEntitlementFilter(")
        append("account=$account,")
        append("principal=$principal,")
        append("roleArn=$roleArn")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // Every field is nullable, so each term falls back to 0; a filter with all fields null
        // hashes to 31*(31*0+0)+0 = 0.
        var result = account?.hashCode() ?: 0
        result = 31 * result + (principal?.hashCode() ?: 0)
        result = 31 * result + (roleArn?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        // Runtime class comparison keeps subclass instances and null from ever being equal.
        if (javaClass != other?.javaClass) return false

        other as PrincipalRoleEntitlementFilter

        if (account != other.account) return false
        if (principal != other.principal) return false
        if (roleArn != other.roleArn) return false

        return true
    }

    /**
     * Seeds a builder with this filter's current values, so the block only needs to set the fields
     * it changes.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlementFilter = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The AWS account ID for the entitlement filter.
         */
        public var account: kotlin.String? = null

        public var principal: aws.sdk.kotlin.services.accountaccess.model.PrincipalFilter? = null

        /**
         * The ARN role for the entitlement filter.
         */
        public var roleArn: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlementFilter) : this() {
            account = x.account
            principal = x.principal
            roleArn = x.roleArn
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlementFilter = PrincipalRoleEntitlementFilter(this)

        // Nothing needs a default here because the constructor accepts null for every field, so
        // this returns the builder untouched.
        internal fun correctErrors(): Builder {

            return this
        }
    }
}
