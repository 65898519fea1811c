/*
 * Response value with three required fields (applicationArn, createdAt, entitlementId) and an
 * optional entitlement of type EntitlementDetails. The private constructor reads the Builder and
 * calls requireNotNull on each required field, so build() throws IllegalArgumentException if any
 * of them is still null. Calling correctErrors before build() fills those three fields with
 * default values, so the checks pass. copy seeds a Builder from an existing instance, whose
 * required fields are already set. It therefore passes the checks unless its block sets one of
 * them back to null.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

public class GetEntitlementResponse private constructor(builder: Builder) {
    /**
     * Property initializers run in declaration order. If all required fields are unset, the
     * failure reports applicationArn first.
     */
    public val applicationArn: kotlin.String = requireNotNull(builder.applicationArn) { "A non-null value must be provided for applicationArn" }

    public val createdAt: aws.smithy.kotlin.runtime.time.Instant = requireNotNull(builder.createdAt) { "A non-null value must be provided for createdAt" }

    public val entitlement: aws.sdk.kotlin.services.accountaccess.model.EntitlementDetails? = builder.entitlement

    public val entitlementId: kotlin.String = requireNotNull(builder.entitlementId) { "A non-null value must be provided for entitlementId" }

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.accountaccess.model.GetEntitlementResponse = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("GetEntitlementResponse(")
        append("applicationArn=$applicationArn,")
        append("createdAt=$createdAt,")
        append("entitlement=$entitlement,")
        append("entitlementId=$entitlementId")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        var result = applicationArn.hashCode()
        result = 31 * result + (createdAt.hashCode())
        // entitlement is the only nullable field in the hash and contributes 0 when absent.
        result = 31 * result + (entitlement?.hashCode() ?: 0)
        result = 31 * result + (entitlementId.hashCode())
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.accountaccess.model.GetEntitlementResponse

        if (applicationArn != other.applicationArn) return false
        if (createdAt != other.createdAt) return false
        if (entitlement != other.entitlement) return false
        if (entitlementId != other.entitlementId) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.accountaccess.model.GetEntitlementResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var applicationArn: kotlin.String? = null

        public var createdAt: aws.smithy.kotlin.runtime.time.Instant? = null

        public var entitlement: aws.sdk.kotlin.services.accountaccess.model.EntitlementDetails? = null

        public var entitlementId: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.accountaccess.model.GetEntitlementResponse) : this() {
            this.applicationArn = x.applicationArn
            this.createdAt = x.createdAt
            this.entitlement = x.entitlement
            this.entitlementId = x.entitlementId
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.accountaccess.model.GetEntitlementResponse = GetEntitlementResponse(this)

        // Returns the same builder for chaining. Fields that are already set are kept, and only
        // null required fields are replaced. entitlement is optional and is left as it is.
        internal fun correctErrors(): Builder = apply {
            if (applicationArn == null) {
                applicationArn = ""
            }
            if (createdAt == null) {
                // The default timestamp is epoch second 0.
                createdAt = aws.smithy.kotlin.runtime.time.Instant.fromEpochSeconds(0L)
            }
            if (entitlementId == null) {
                entitlementId = ""
            }
        }
    }
}
