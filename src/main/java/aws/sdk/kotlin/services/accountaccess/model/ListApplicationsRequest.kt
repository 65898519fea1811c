/*
 * The paging input of a ListApplications call: an optional page size and the token of the page to
 * read, both null for the first page with the service's page size. Built only through the nested
 * Builder, from the companion invoke or from copy.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListApplicationsRequest private constructor(builder: Builder) {
    /**
     * The most applications to return in one page.
     */
    public val maxResults: kotlin.Int? = builder.maxResults

    /**
     * The token of the page to read, from the previous response.
     */
    public val nextToken: kotlin.String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.accountaccess.model.ListApplicationsRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("ListApplicationsRequest(")
        append("maxResults=$maxResults,")
        append("nextToken=$nextToken")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        var result = maxResults?.hashCode() ?: 0
        result = 31 * result + (nextToken?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.accountaccess.model.ListApplicationsRequest

        if (maxResults != other.maxResults) return false
        if (nextToken != other.nextToken) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.accountaccess.model.ListApplicationsRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The most applications to return in one page.
         */
        public var maxResults: kotlin.Int? = null

        /**
         * The token of the page to read, from the previous response.
         */
        public var nextToken: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.accountaccess.model.ListApplicationsRequest) : this() {
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.accountaccess.model.ListApplicationsRequest = ListApplicationsRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
