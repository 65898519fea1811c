/*
 * Carries one optional application ARN for a request that fetches application details. Instances
 * come from the companion invoke or from copy, and both run a block on a Builder and then call
 * build. Because no field is required, build cannot fail from an unset value. equals, hashCode and
 * toString compare and print only applicationArn.
 */
package aws.sdk.kotlin.services.accountaccess.model

public class GetApplicationRequest private constructor(builder: Builder) {
    /**
     *  
     * The ARN of the application for which you want details.
     *  
     */
    public val applicationArn: String? = builder.applicationArn

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetApplicationRequest = Builder().apply(block).build()
    }

    public override fun toString(): String = buildString {
        append("GetApplicationRequest(")
        append("applicationArn=${this@GetApplicationRequest.applicationArn}")
        append(")")
    }

    public override fun hashCode(): Int {
        // A null ARN contributes 0, so two requests with no ARN are equal and hash the same.
        var result = applicationArn?.hashCode() ?: 0
        return result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GetApplicationRequest

        if (applicationArn != other.applicationArn) return false

        return true
    }

    /**
     * The builder is prefilled from this request, so with the default empty block the copy equals
     * the original.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): GetApplicationRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         *  
         * The ARN of the application for which you want details.
         *  
         */
        public var applicationArn: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: GetApplicationRequest) : this() {
            // Seeds the builder from an existing request, and copy relies on this.
            this.applicationArn = x.applicationArn
        }

        @PublishedApi
        internal fun build(): GetApplicationRequest = GetApplicationRequest(this)

        // There is no required field to default, so this returns the same builder unchanged.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
