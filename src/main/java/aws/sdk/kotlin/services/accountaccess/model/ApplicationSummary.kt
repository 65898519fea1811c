/*
 * One item of a ListApplications page: the application ARN and its status, both required. build
 * throws IllegalArgumentException for either one left null, unless correctErrors has filled them,
 * the ARN with an empty string and the status with Status.SdkUnknown("no value provided").
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A short view of an IAM Identity Center application.
 */
public class ApplicationSummary private constructor(builder: Builder) {
    /**
     * The ARN of the application.
     */
    public val applicationArn: kotlin.String = requireNotNull(builder.applicationArn) { "A non-null value must be provided for applicationArn" }

    /**
     * The current status of the application.
     */
    public val status: aws.sdk.kotlin.services.accountaccess.model.Status = requireNotNull(builder.status) { "A non-null value must be provided for status" }

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.accountaccess.model.ApplicationSummary = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("ApplicationSummary(")
        append("applicationArn=$applicationArn,")
        append("status=$status")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        var result = applicationArn.hashCode()
        result = 31 * result + (status.hashCode())
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.accountaccess.model.ApplicationSummary

        if (applicationArn != other.applicationArn) return false
        if (status != other.status) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.accountaccess.model.ApplicationSummary = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The ARN of the application.
         */
        public var applicationArn: kotlin.String? = null

        /**
         * The current status of the application.
         */
        public var status: aws.sdk.kotlin.services.accountaccess.model.Status? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.accountaccess.model.ApplicationSummary) : this() {
            this.applicationArn = x.applicationArn
            this.status = x.status
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.accountaccess.model.ApplicationSummary = ApplicationSummary(this)

        internal fun correctErrors(): Builder {
            if (applicationArn == null) applicationArn = ""
            if (status == null) status = aws.sdk.kotlin.services.accountaccess.model.Status.SdkUnknown("no value provided")
            return this
        }
    }
}
