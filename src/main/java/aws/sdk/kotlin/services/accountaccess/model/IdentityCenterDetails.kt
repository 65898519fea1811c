/*
 * Pairs an optional applicationArn with a required instanceArn, and is built only through the
 * nested Builder. The constructor enforces instanceArn with requireNotNull, so build() throws
 * IllegalArgumentException when it is unset. A null applicationArn is accepted as it is.
 * correctErrors defaults only instanceArn before build(). invoke and copy both apply a builder
 * lambda and then call build().
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl

public class IdentityCenterDetails private constructor(builder: Builder) {
    public val applicationArn: kotlin.String? = builder.applicationArn

    public val instanceArn: kotlin.String = requireNotNull(builder.instanceArn) { "A non-null value must be provided for instanceArn" }

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.accountaccess.model.IdentityCenterDetails = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("IdentityCenterDetails(")
        append("applicationArn=$applicationArn,")
        append("instanceArn=$instanceArn")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // A null applicationArn contributes 0, so in that case the result is 31 * 0 +
        // instanceArn.hashCode().
        var result = applicationArn?.hashCode() ?: 0
        result = 31 * result + (instanceArn.hashCode())
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.accountaccess.model.IdentityCenterDetails

        if (applicationArn != other.applicationArn) return false
        if (instanceArn != other.instanceArn) return false

        return true
    }

    /**
     * The seeded Builder carries instanceArn over, so requireNotNull holds unless the block sets
     * it back to null.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.accountaccess.model.IdentityCenterDetails = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var applicationArn: kotlin.String? = null

        public var instanceArn: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.accountaccess.model.IdentityCenterDetails) : this() {
            this.applicationArn = x.applicationArn
            this.instanceArn = x.instanceArn
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.accountaccess.model.IdentityCenterDetails = IdentityCenterDetails(this)

        // applicationArn is optional and may stay null, so only instanceArn needs a default before
        // build().
        internal fun correctErrors(): Builder = apply {
            if (instanceArn == null) {
                instanceArn = ""
            }
        }
    }
}
