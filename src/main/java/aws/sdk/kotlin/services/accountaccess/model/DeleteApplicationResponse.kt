/*
 * Response type with no fields. Any two instances of the same class compare equal, and hashCode is
 * the class's own hash, which keeps it consistent with equals.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteApplicationResponse private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DeleteApplicationResponse = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("DeleteApplicationResponse(")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // Hashing the class rather than any field gives every instance the same value, as equals
        // requires.
        return this::class.hashCode()
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteApplicationResponse

        return true
    }

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DeleteApplicationResponse) : this() {
        }

        @PublishedApi
        internal fun build(): DeleteApplicationResponse = DeleteApplicationResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
