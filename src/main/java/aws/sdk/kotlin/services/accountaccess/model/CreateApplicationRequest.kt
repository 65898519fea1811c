/*
 * Holds the two optional inputs of a create-application call as an immutable value, with equality,
 * hashing and text form all derived from both fields. Instances come only from the nested Builder:
 * the companion invoke runs a DSL block on a fresh builder, while copy seeds a builder from an
 * existing instance, applies the block's changes and builds a new object, leaving the original
 * untouched.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateApplicationRequest private constructor(builder: Builder) {
    public val identitySource: IdentitySource? = builder.identitySource
    public val tags: Map<String, String>? = builder.tags

    override fun toString(): String = buildString {
        append("CreateApplicationRequest(")
        append("identitySource=$identitySource,")
        append("tags=$tags")
        append(")")
    }

    override fun hashCode(): Int {
        var result = identitySource?.hashCode() ?: 0
        // Nulls hash as 0 and are mixed with the factor 31; for example, no identitySource and
        // tags hashing to 7 give 31*0+7 = 7.
        result = 31 * result + (tags?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Guarantees the cast below cannot fail; null or an object of any other class returns
        // false here.
        if (javaClass != other?.javaClass) return false

        other as CreateApplicationRequest

        if (identitySource != other.identitySource) return false
        if (tags != other.tags) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): CreateApplicationRequest = Builder(this).apply(block).build()

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CreateApplicationRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var identitySource: IdentitySource? = null
        public var tags: Map<String, String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: CreateApplicationRequest) : this() {
            this.identitySource = x.identitySource
            this.tags = x.tags
        }

        @PublishedApi
        internal fun build(): CreateApplicationRequest = CreateApplicationRequest(this)

        /**
         * Applies any automatic error correction to the builder; nothing needs correcting here
         */
        internal fun correctErrors(): Builder = apply { }
    }
}
