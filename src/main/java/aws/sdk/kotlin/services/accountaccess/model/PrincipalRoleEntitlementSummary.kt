/*
 * Immutable summary of a principal entitlement with a required account and role ARN plus an
 * optional account name and principal. Instances come from the companion invoke (fresh builder) or
 * from copy (builder prefilled from an existing summary), and both call build, which runs the
 * private constructor. The constructor's requireNotNull checks throw for a null account or roleArn
 * unless correctErrors has filled them with empty strings. All four fields take part in equals,
 * hashCode and toString.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * This section contains information about principal entitlements.
 */
public class PrincipalRoleEntitlementSummary private constructor(builder: Builder) {
    /**
     * The AWS account ID for the principal entitlement summary.
     */
    public val account: kotlin.String = requireNotNull(builder.account) { "A non-null value must be provided for account" }

    /**
     * The account name for the principal entitlement summary.
     */
    public val accountName: kotlin.String? = builder.accountName

    public val principal: aws.sdk.kotlin.services.accountaccess.model.Principal? = builder.principal

    /**
     * The ARN role for the principal entitlement summary.
     */
    public val roleArn: kotlin.String = requireNotNull(builder.roleArn) { "A non-null value must be provided for roleArn" }

    public companion object {
        /**
         * A block that never assigns account or roleArn leads to IllegalArgumentException from the
         * constructor.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlementSummary = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("PrincipalRoleEntitlementSummary(")
        append("account=$account,")
        append("accountName=$accountName,")
        append("principal=$principal,")
        append("roleArn=$roleArn")
        append(")")
    }

    /**
     * Same 31-based combination as equals' field order; for example, null accountName and
     * principal each contribute 0 before the roleArn term is added.
     */
    override fun hashCode(): kotlin.Int {
        var result = account.hashCode()
        result = 31 * result + (accountName?.hashCode() ?: 0)
        result = 31 * result + (principal?.hashCode() ?: 0)
        result = 31 * result + roleArn.hashCode()
        return result
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        // Only exact class matches proceed, so subclasses and null are rejected before the cast
        // below.
        if (javaClass != other?.javaClass) return false

        other as PrincipalRoleEntitlementSummary

        if (account != other.account) return false
        if (accountName != other.accountName) return false
        if (principal != other.principal) return false
        if (roleArn != other.roleArn) return false

        return true
    }

    /**
     * Fields the block does not touch keep this summary's values, including the same Principal
     * reference.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlementSummary = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The AWS account ID for the principal entitlement summary.
         */
        public var account: kotlin.String? = null

        /**
         * The account name for the principal entitlement summary.
         */
        public var accountName: kotlin.String? = null

        public var principal: aws.sdk.kotlin.services.accountaccess.model.Principal? = null

        /**
         * The ARN role for the principal entitlement summary.
         */
        public var roleArn: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlementSummary) : this() {
            account = x.account
            accountName = x.accountName
            principal = x.principal
            roleArn = x.roleArn
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlementSummary = PrincipalRoleEntitlementSummary(this)

        // Guarantees build succeeds by replacing null account and roleArn with empty strings; the
        // optional fields are left as they are and the same builder is returned.
        internal fun correctErrors(): Builder {
            if (account == null) account = ""
            if (roleArn == null) roleArn = ""
            return this
        }
    }
}
