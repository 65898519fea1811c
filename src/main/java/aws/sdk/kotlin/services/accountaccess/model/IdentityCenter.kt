/*
 * Value holding one required string, instanceArn, created through the Builder via the companion
 * invoke or copy. build() throws IllegalArgumentException from requireNotNull when instanceArn is
 * null. This does not happen if correctErrors has already replaced a null instanceArn with an
 * empty string. Equality, hashing and toString depend only on instanceArn.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl

public class IdentityCenter private constructor(builder: Builder) {
    public val instanceArn: kotlin.String = requireNotNull(builder.instanceArn) { "A non-null value must be provided for instanceArn" }

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.accountaccess.model.IdentityCenter = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("IdentityCenter(")
        append("instanceArn=$instanceArn")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // With a single field, the hash is just instanceArn's String hash, with no multiplier
        // step.
        var result = instanceArn.hashCode()
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.accountaccess.model.IdentityCenter

        if (instanceArn != other.instanceArn) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.accountaccess.model.IdentityCenter = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var instanceArn: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.accountaccess.model.IdentityCenter) : this() {
            this.instanceArn = x.instanceArn
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.accountaccess.model.IdentityCenter = IdentityCenter(this)

        // Only a null instanceArn is replaced, and a value already set is kept. The builder is
        // returned for chaining.
        internal fun correctErrors(): Builder = apply {
            if (instanceArn == null) {
                instanceArn = ""
            }
        }
    }
}
