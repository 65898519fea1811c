/*
 * One page of entitlements and, while more remain, the token of the next page. Both fields are
 * optional, so a response built with nothing set is valid.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListEntitlementsResponse private constructor(builder: Builder) {
    /**
     * The entitlements of this page.
     */
    public val entitlements: kotlin.collections.List<aws.sdk.kotlin.services.accountaccess.model.EntitlementsListMember>? = builder.entitlements

    /**
     * The token of the next page; null on the last page.
     */
    public val nextToken: kotlin.String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.accountaccess.model.ListEntitlementsResponse = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("ListEntitlementsResponse(")
        append("entitlements=$entitlements,")
        append("nextToken=$nextToken")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        var result = entitlements?.hashCode() ?: 0
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.accountaccess.model.ListEntitlementsResponse

        if (entitlements != other.entitlements) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.accountaccess.model.ListEntitlementsResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The entitlements of this page.
         */
        public var entitlements: kotlin.collections.List<aws.sdk.kotlin.services.accountaccess.model.EntitlementsListMember>? = null

        /**
         * The token of the next page; null on the last page.
         */
        public var nextToken: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.accountaccess.model.ListEntitlementsResponse) : this() {
            this.entitlements = x.entitlements
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.accountaccess.model.ListEntitlementsResponse = ListEntitlementsResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
