/*
 * Holds the inputs of a create-entitlement call, an application ARN and an entitlement, both
 * optional, as an immutable value. Construction goes only through the nested Builder. The
 * companion invoke applies a DSL block to an empty builder, and copy starts from this instance's
 * fields so the block only needs to set what changes. No field is validated, so a request with
 * both fields null still builds. Equality and hashing cover both fields in the same order.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateEntitlementRequest private constructor(builder: Builder) {
    public val applicationArn: kotlin.String? = builder.applicationArn
    public val entitlement: Entitlement? = builder.entitlement

    override fun toString(): String = buildString {
        append("CreateEntitlementRequest(")
        append("applicationArn=$applicationArn,")
        append("entitlement=$entitlement")
        append(")")
    }

    override fun hashCode(): Int {
        var result = applicationArn?.hashCode() ?: 0
        // For example, an ARN hashing to 3 and a null entitlement give 31*3+0 = 93.
        result = 31 * result + (entitlement?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CreateEntitlementRequest

        if (applicationArn != other.applicationArn) return false
        if (entitlement != other.entitlement) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): CreateEntitlementRequest = Builder(this).apply(block).build()

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CreateEntitlementRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var applicationArn: kotlin.String? = null
        public var entitlement: Entitlement? = null

        @PublishedApi
        internal constructor()

        /**
         * Takes over both field references, so a builder made by copy starts equal to its source.
         */
        @PublishedApi
        internal constructor(x: CreateEntitlementRequest) : this() {
            this.applicationArn = x.applicationArn
            this.entitlement = x.entitlement
        }

        @PublishedApi
        internal fun build(): CreateEntitlementRequest = CreateEntitlementRequest(this)

        /**
         * Applies any automatic error correction to the builder; nothing needs correcting here
         */
        internal fun correctErrors(): Builder = apply { }
    }
}
