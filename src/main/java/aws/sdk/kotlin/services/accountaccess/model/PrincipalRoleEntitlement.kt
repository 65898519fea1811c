/*
 * What a CreateEntitlement call grants: an IAM role, named by its required ARN, for an optional
 * principal. It is built only through the nested Builder, from the companion invoke or from copy;
 * build throws IllegalArgumentException for a null roleArn unless correctErrors has filled it with
 * an empty string.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * An entitlement of a principal to an IAM role within an account.
 */
public class PrincipalRoleEntitlement private constructor(builder: Builder) {
    /**
     * The principal that the entitlement is for.
     */
    public val principal: aws.sdk.kotlin.services.accountaccess.model.Principal? = builder.principal

    /**
     * The ARN of the IAM role that the principal may take.
     */
    public val roleArn: kotlin.String = requireNotNull(builder.roleArn) { "A non-null value must be provided for roleArn" }

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlement = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("PrincipalRoleEntitlement(")
        append("principal=$principal,")
        append("roleArn=$roleArn")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        var result = principal?.hashCode() ?: 0
        result = 31 * result + (roleArn.hashCode())
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlement

        if (principal != other.principal) return false
        if (roleArn != other.roleArn) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlement = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The principal that the entitlement is for.
         */
        public var principal: aws.sdk.kotlin.services.accountaccess.model.Principal? = null

        /**
         * The ARN of the IAM role that the principal may take.
         */
        public var roleArn: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlement) : this() {
            this.principal = x.principal
            this.roleArn = x.roleArn
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlement = PrincipalRoleEntitlement(this)

        internal fun correctErrors(): Builder {
            if (roleArn == null) roleArn = ""
            return this
        }
    }
}
