/*
 * Response type with no fields. Any two instances compare equal, and hashCode is the class's own
 * hash, which keeps it consistent with equals.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Only Builder.build constructs it, through invoke; it has no copy method, since a response with
 * no fields has nothing to change.
 */
public class UntagResourceResponse private constructor(builder: Builder) {
    public companion object {
        /**
         * The block cannot set anything, as Builder has no properties, so each result equals every
         * other instance.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.accountaccess.model.UntagResourceResponse = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("UntagResourceResponse(")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // Every instance returns the same hash, because all instances are equal under equals.
        return this::class.hashCode()
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Only an object of exactly this class can be equal; after that check, all instances
        // match.
        if (other == null || this::class != other::class) return false

        other as aws.sdk.kotlin.services.accountaccess.model.UntagResourceResponse

        return true
    }

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        /**
         * Reads nothing from x; it exists only to match the other builders' shape.
         */
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.accountaccess.model.UntagResourceResponse) : this() {
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.accountaccess.model.UntagResourceResponse = UntagResourceResponse(this)

        internal fun correctErrors(): Builder {
            // With no fields, there is no required value to fill in, so the builder is returned
            // unchanged.
            return this
        }
    }
}
