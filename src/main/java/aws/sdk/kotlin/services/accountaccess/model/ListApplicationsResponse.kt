/*
 * One page of applications and, while more remain, the token of the next page. Both fields are
 * optional, so a response built with nothing set is valid.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListApplicationsResponse private constructor(builder: Builder) {
    /**
     * The applications of this page, in creation order.
     */
    public val applications: kotlin.collections.List<aws.sdk.kotlin.services.accountaccess.model.ApplicationSummary>? = builder.applications

    /**
     * The token of the next page; null on the last page.
     */
    public val nextToken: kotlin.String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.accountaccess.model.ListApplicationsResponse = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("ListApplicationsResponse(")
        append("applications=$applications,")
        append("nextToken=$nextToken")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        var result = applications?.hashCode() ?: 0
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.accountaccess.model.ListApplicationsResponse

        if (applications != other.applications) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.accountaccess.model.ListApplicationsResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The applications of this page, in creation order.
         */
        public var applications: kotlin.collections.List<aws.sdk.kotlin.services.accountaccess.model.ApplicationSummary>? = null

        /**
         * The token of the next page; null on the last page.
         */
        public var nextToken: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.accountaccess.model.ListApplicationsResponse) : this() {
            this.applications = x.applications
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.accountaccess.model.ListApplicationsResponse = ListApplicationsResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
