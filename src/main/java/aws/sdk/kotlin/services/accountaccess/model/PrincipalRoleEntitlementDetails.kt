/*
 * Immutable model pairing an account and role ARN, both required, with an optional account name
 * and optional principal. It is built only through the nested Builder: the companion invoke starts
 * from an empty builder, and copy starts from a builder seeded with this instance's values. Both
 * paths end in build, which hands the builder to the private constructor. That constructor throws
 * IllegalArgumentException if account or roleArn is null, unless correctErrors ran first.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Full details of a principal role entitlement.
 */
public class PrincipalRoleEntitlementDetails private constructor(builder: Builder) {
    /**
     * The AWS account ID for the entitlement.
     */
    public val account: kotlin.String = requireNotNull(builder.account) { "A non-null value must be provided for account" }

    /**
     * The account name for the entitlement.
     */
    public val accountName: kotlin.String? = builder.accountName

    /**
     * The principal of the entitlement.
     */
    public val principal: aws.sdk.kotlin.services.accountaccess.model.Principal? = builder.principal

    /**
     * The ARN role for the entitlement.
     */
    public val roleArn: kotlin.String = requireNotNull(builder.roleArn) { "A non-null value must be provided for roleArn" }

    public companion object {
        /**
         * Runs the block on a builder whose fields all start null, so leaving out account or
         * roleArn makes build throw.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlementDetails = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("PrincipalRoleEntitlementDetails(")
        append("account=$account,")
        append("accountName=$accountName,")
        append("principal=$principal,")
        append("roleArn=$roleArn")
        append(")")
    }

    /**
     * Folds the four field hashes with multiplier 31 in declaration order, using 0 for a null
     * optional field, and covers exactly the fields equals compares.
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
        // Comparing runtime classes means an instance of a subclass never compares equal; a null
        // other also returns false here.
        if (javaClass != other?.javaClass) return false

        other as PrincipalRoleEntitlementDetails

        if (account != other.account) return false
        if (accountName != other.accountName) return false
        if (principal != other.principal) return false
        if (roleArn != other.roleArn) return false

        return true
    }

    /**
     * With the default empty block the result equals this instance, and the builder constructor
     * assigns the same Principal reference rather than building a new one.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlementDetails = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The AWS account ID for the entitlement.
         */
        public var account: kotlin.String? = null

        /**
         * The account name for the entitlement.
         */
        public var accountName: kotlin.String? = null

        /**
         * The principal of the entitlement.
         */
        public var principal: aws.sdk.kotlin.services.accountaccess.model.Principal? = null

        /**
         * The ARN role for the entitlement.
         */
        public var roleArn: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlementDetails) : this() {
            account = x.account
            accountName = x.accountName
            principal = x.principal
            roleArn = x.roleArn
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlementDetails = PrincipalRoleEntitlementDetails(this)

        // Substitutes empty strings for a missing account or roleArn so that build cannot fail on
        // them, while accountName and principal stay null; returns this same builder for chaining.
        internal fun correctErrors(): Builder {
            if (account == null) account = ""
            if (roleArn == null) roleArn = ""
            return this
        }
    }
}
