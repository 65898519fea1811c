/*
 * Holds an application's details: creation and update Instants and a status are required, while
 * error, identitySource, tags and tenantId may be null. Instances are built through the nested
 * Builder, reached from the companion invoke, from copy, or with error's details filled in by the
 * nested error block. The constructor throws if any required builder field is null, and
 * correctErrors fills those first with epoch-zero times or an SdkUnknown status. equals, hashCode
 * and toString all go through the seven fields in the same order.
 */
package aws.sdk.kotlin.services.accountaccess.model

// Reference to the ErrorDetails builder entry point, used where the name `error` is shadowed by the builder property
private val awsSdkKotlinServicesAccountaccessModelErrorDetailsDslBuilderRef = ErrorDetails

/**
 * createdAt, status and updatedAt go through requireNotNull, so building with any of them unset
 * throws IllegalArgumentException naming that field; the other four are taken as they are.
 */
public class GetApplicationResponse private constructor(builder: Builder) {
    /**
     *  
     * The date and time when IAM Identity Center application was created.
     *  
     */
    public val createdAt: aws.smithy.kotlin.runtime.time.Instant = requireNotNull(builder.createdAt) { "A non-null value must be provided for createdAt" }

    /**
     *  
     * Contains details about the error that occurred while IAM Identity Center application.
     *  
     */
    public val error: aws.sdk.kotlin.services.accountaccess.model.ErrorDetails? = builder.error

    /**
     *  
     * Contains details about the IAM Identity Center application.
     *  
     */
    public val identitySource: aws.sdk.kotlin.services.accountaccess.model.IdentitySourceDetails? = builder.identitySource

    /**
     *  
     * The current status of IAM Identity Center application.
     *  
     */
    public val status: aws.sdk.kotlin.services.accountaccess.model.Status = requireNotNull(builder.status) { "A non-null value must be provided for status" }

    /**
     *  
     * The Amazon Web Services Tags that are associated to the IAM Identity Center application in the Amazon Web Services account.
     *  
     */
    public val tags: Map<String, String>? = builder.tags

    /**
     *  
     * The tenant owned by IAM Identity Center application .
     *  
     */
    public val tenantId: String? = builder.tenantId

    /**
     *  
     * The date and time when IAM Identity Center application was most recently updated.
     *  
     */
    public val updatedAt: aws.smithy.kotlin.runtime.time.Instant = requireNotNull(builder.updatedAt) { "A non-null value must be provided for updatedAt" }

    public companion object {
        /**
         * For example, GetApplicationResponse { createdAt = t; status = s; updatedAt = t } builds
         * a valid response with every optional field null.
         */
        public operator fun invoke(block: Builder.() -> Unit): GetApplicationResponse = Builder().apply(block).build()
    }

    /**
     * Unset optional fields print as null, and a nested error prints through its own toString,
     * giving error=ErrorDetails(code=...,message=...).
     */
    public override fun toString(): String = buildString {
        append("GetApplicationResponse(")
        append("createdAt=${this@GetApplicationResponse.createdAt},")
        append("error=${this@GetApplicationResponse.error},")
        append("identitySource=${this@GetApplicationResponse.identitySource},")
        append("status=${this@GetApplicationResponse.status},")
        append("tags=${this@GetApplicationResponse.tags},")
        append("tenantId=${this@GetApplicationResponse.tenantId},")
        append("updatedAt=${this@GetApplicationResponse.updatedAt}")
        append(")")
    }

    public override fun hashCode(): Int {
        // Each field multiplies the running value by 31 and then adds its own hash, with a null
        // optional adding 0. With hashes h1, h2 and h3 for createdAt, status and updatedAt, and
        // every optional field null, the result is 31^6*h1 + 31^3*h2 + h3 with Int wraparound.
        var result = createdAt.hashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (identitySource?.hashCode() ?: 0)
        result = 31 * result + (status.hashCode())
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (tenantId?.hashCode() ?: 0)
        result = 31 * result + (updatedAt.hashCode())
        return result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null or a different class is rejected before the cast below.
        if (javaClass != other?.javaClass) return false

        other as GetApplicationResponse

        if (createdAt != other.createdAt) return false
        if (error != other.error) return false
        if (identitySource != other.identitySource) return false
        if (status != other.status) return false
        // Maps compare by content, so two responses holding different map instances with the same
        // entries count as equal.
        if (tags != other.tags) return false
        if (tenantId != other.tenantId) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    /**
     * Copies every field into a new builder, then applies the block, so only the fields it names
     * change.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): GetApplicationResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         *  
         * The date and time when IAM Identity Center application was created.
         *  
         */
        public var createdAt: aws.smithy.kotlin.runtime.time.Instant? = null

        /**
         *  
         * Contains details about the error that occurred while IAM Identity Center application.
         *  
         */
        public var error: aws.sdk.kotlin.services.accountaccess.model.ErrorDetails? = null

        /**
         *  
         * Contains details about the IAM Identity Center application.
         *  
         */
        public var identitySource: aws.sdk.kotlin.services.accountaccess.model.IdentitySourceDetails? = null

        /**
         *  
         * The current status of IAM Identity Center application.
         *  
         */
        public var status: aws.sdk.kotlin.services.accountaccess.model.Status? = null

        /**
         *  
         * The Amazon Web Services Tags that are associated to the IAM Identity Center application in the Amazon Web Services account.
         *  
         */
        public var tags: Map<String, String>? = null

        /**
         *  
         * The tenant owned by IAM Identity Center application .
         *  
         */
        public var tenantId: String? = null

        /**
         *  
         * The date and time when IAM Identity Center application was most recently updated.
         *  
         */
        public var updatedAt: aws.smithy.kotlin.runtime.time.Instant? = null

        @PublishedApi
        internal constructor()

        // Seeds all seven builder fields from an existing response, which copy relies on.
        @PublishedApi
        internal constructor(x: GetApplicationResponse) : this() {
            this.createdAt = x.createdAt
            this.error = x.error
            this.identitySource = x.identitySource
            this.status = x.status
            this.tags = x.tags
            this.tenantId = x.tenantId
            this.updatedAt = x.updatedAt
        }

        @PublishedApi
        internal fun build(): GetApplicationResponse = GetApplicationResponse(this)

        // Sets only the required fields that are still null: both timestamps become
        // Instant.fromEpochSeconds(0), and status becomes Status.SdkUnknown("no value provided").
        // Optional fields and values already set are left as they are.
        internal fun correctErrors(): Builder {
            if (createdAt == null) createdAt = aws.smithy.kotlin.runtime.time.Instant.fromEpochSeconds(0)
            if (status == null) status = aws.sdk.kotlin.services.accountaccess.model.Status.SdkUnknown("no value provided")
            if (updatedAt == null) updatedAt = aws.smithy.kotlin.runtime.time.Instant.fromEpochSeconds(0)
            return this
        }

        public fun error(block: ErrorDetails.Builder.() -> Unit) {
            // Inside Builder, the name error is taken by the property and by this method, so the
            // ErrorDetails companion is reached through the file-level reference. The block must
            // set code and message, or the inner build throws.
            this.error = awsSdkKotlinServicesAccountaccessModelErrorDetailsDslBuilderRef.invoke(block)
        }
    }
}
