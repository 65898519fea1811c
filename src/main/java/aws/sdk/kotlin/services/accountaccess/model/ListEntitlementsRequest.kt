/*
 * The input of a ListEntitlements call: the application whose entitlements to list, an optional
 * filter that every listed entitlement matches, and the paging fields. Built only through the
 * nested Builder, from the companion invoke or from copy.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListEntitlementsRequest private constructor(builder: Builder) {
    /**
     * The ARN of the application whose entitlements to list.
     */
    public val applicationArn: kotlin.String? = builder.applicationArn

    /**
     * Criteria that every listed entitlement matches.
     */
    public val filter: aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlementFilter? = builder.filter

    /**
     * The most entitlements to return in one page.
     */
    public val maxResults: kotlin.Int? = builder.maxResults

    /**
     * The token of the page to read, from the previous response.
     */
    public val nextToken: kotlin.String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.accountaccess.model.ListEntitlementsRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("ListEntitlementsRequest(")
        append("applicationArn=$applicationArn,")
        append("filter=$filter,")
        append("maxResults=$maxResults,")
        append("nextToken=$nextToken")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        var result = applicationArn?.hashCode() ?: 0
        result = 31 * result + (filter?.hashCode() ?: 0)
        result = 31 * result + (maxResults?.hashCode() ?: 0)
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.accountaccess.model.ListEntitlementsRequest

        if (applicationArn != other.applicationArn) return false
        if (filter != other.filter) return false
        if (maxResults != other.maxResults) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.accountaccess.model.ListEntitlementsRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The ARN of the application whose entitlements to list.
         */
        public var applicationArn: kotlin.String? = null

        /**
         * Criteria that every listed entitlement matches.
         */
        public var filter: aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlementFilter? = null

        /**
         * The most entitlements to return in one page.
         */
        public var maxResults: kotlin.Int? = null

        /**
         * The token of the page to read, from the previous response.
         */
        public var nextToken: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.accountaccess.model.ListEntitlementsRequest) : this() {
            this.applicationArn = x.applicationArn
            this.filter = x.filter
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.accountaccess.model.ListEntitlementsRequest = ListEntitlementsRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
