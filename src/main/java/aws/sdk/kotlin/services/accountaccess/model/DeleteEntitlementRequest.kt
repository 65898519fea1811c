/*
 * Immutable request naming an entitlement by application ARN and entitlement identifier, both
 * optional. Values pass from a Builder into the private constructor through either the companion
 * invoke or copy. Equality, hashing and toString all use both fields in the same order.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Command to delete an Entitlement. Specifies which [applicationArn] and [entitlementId] you want to delete.
 */
public class DeleteEntitlementRequest private constructor(builder: Builder) {
    /**
     * The Amazon Resource Name (ARN) of the application where the entitlement is associated.
     */
    public val applicationArn: kotlin.String? = builder.applicationArn

    /**
     * The identifier of the entitlement to delete, either the entitlement ARN or the entitlement name
     */
    public val entitlementId: kotlin.String? = builder.entitlementId

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DeleteEntitlementRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("DeleteEntitlementRequest(")
        // The trailing comma separates the two fields, giving for example
        // "DeleteEntitlementRequest(applicationArn=a,entitlementId=b)"; null values print as
        // "null".
        append("applicationArn=$applicationArn,")
        append("entitlementId=$entitlementId")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        var result = applicationArn?.hashCode() ?: 0
        // Folds the second field in with a multiplier of 31, so swapping the two values generally
        // changes the hash; with both fields null the result is 0.
        result = 31 * result + (entitlementId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteEntitlementRequest

        if (applicationArn != other.applicationArn) return false
        // Both fields must match, and a null matches only another null.
        if (entitlementId != other.entitlementId) return false

        return true
    }
    /**
     * Seeds the Builder from this instance through its copying constructor, so fields the block
     * leaves alone keep their current values.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): DeleteEntitlementRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The Amazon Resource Name (ARN) of the application where the entitlement is associated.
         */
        public var applicationArn: kotlin.String? = null

        /**
         * The identifier of the entitlement to delete, either the entitlement ARN or the entitlement name
         */
        public var entitlementId: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DeleteEntitlementRequest) : this() {
            this.applicationArn = x.applicationArn
            this.entitlementId = x.entitlementId
        }

        @PublishedApi
        internal fun build(): DeleteEntitlementRequest = DeleteEntitlementRequest(this)

        // Returns the builder unchanged; no field is adjusted before building.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
