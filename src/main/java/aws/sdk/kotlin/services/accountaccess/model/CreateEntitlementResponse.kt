/*
 * Represents the create-entitlement result, reduced to one required entitlement identifier. The
 * nested Builder collects it, either directly through the companion invoke or from an existing
 * response via copy. The private constructor rejects a null value, so a built response always has
 * a string. correctErrors can fill a missing identifier before build; without it, an unset builder
 * cannot produce a response.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateEntitlementResponse private constructor(builder: Builder) {
    /**
     * Validation happens once here, at build time, which is why the public property can be
     * non-nullable.
     */
    public val entitlementId: kotlin.String = requireNotNull(builder.entitlementId) { "A non-null value must be provided for entitlementId" }

    override fun toString(): String = buildString {
        append("CreateEntitlementResponse(")
        append("entitlementId=$entitlementId")
        append(")")
    }

    override fun hashCode(): Int {
        var result = entitlementId.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CreateEntitlementResponse

        if (entitlementId != other.entitlementId) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): CreateEntitlementResponse = Builder(this).apply(block).build()

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CreateEntitlementResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var entitlementId: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: CreateEntitlementResponse) : this() {
            this.entitlementId = x.entitlementId
        }

        @PublishedApi
        internal fun build(): CreateEntitlementResponse = CreateEntitlementResponse(this)

        /**
         * Fills in an empty default for a required member that is still unset
         */
        internal fun correctErrors(): Builder = apply {
            // Only overwrites when unset, so a value that is already set is kept.
            if (entitlementId == null) entitlementId = ""
        }
    }
}
