/*
 * One item of a ListEntitlements page: the required entitlement id and, when the service sends it,
 * the principal role the entitlement grants. build throws IllegalArgumentException for a null
 * entitlementId unless correctErrors has filled it with an empty string.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * An entitlement as a ListEntitlements page lists it.
 */
public class EntitlementsListMember private constructor(builder: Builder) {
    /**
     * The identifier of the entitlement.
     */
    public val entitlementId: kotlin.String = requireNotNull(builder.entitlementId) { "A non-null value must be provided for entitlementId" }

    /**
     * The principal role that the entitlement grants.
     */
    public val principalRole: aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlementSummary? = builder.principalRole

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.accountaccess.model.EntitlementsListMember = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("EntitlementsListMember(")
        append("entitlementId=$entitlementId,")
        append("principalRole=$principalRole")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        var result = entitlementId.hashCode()
        result = 31 * result + (principalRole?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.accountaccess.model.EntitlementsListMember

        if (entitlementId != other.entitlementId) return false
        if (principalRole != other.principalRole) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.accountaccess.model.EntitlementsListMember = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The identifier of the entitlement.
         */
        public var entitlementId: kotlin.String? = null

        /**
         * The principal role that the entitlement grants.
         */
        public var principalRole: aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlementSummary? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.accountaccess.model.EntitlementsListMember) : this() {
            this.entitlementId = x.entitlementId
            this.principalRole = x.principalRole
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.accountaccess.model.EntitlementsListMember = EntitlementsListMember(this)

        internal fun correctErrors(): Builder {
            if (entitlementId == null) entitlementId = ""
            return this
        }
    }
}
