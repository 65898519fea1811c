/*
 * Carries the result of a create-application call: a single application ARN that must be non-null
 * once built. The Builder gathers the value through a DSL block or by copying an existing
 * response, and the private constructor validates it. Every instance therefore holds a string, so
 * equals, hashCode and toString need no null handling. correctErrors can supply a default before
 * building so that this validation does not fail.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateApplicationResponse private constructor(builder: Builder) {
    /**
     * Throws IllegalArgumentException with this message when build() runs while the builder's ARN
     * is still null.
     */
    public val applicationArn: kotlin.String = requireNotNull(builder.applicationArn) { "A non-null value must be provided for applicationArn" }

    override fun toString(): String = buildString {
        append("CreateApplicationResponse(")
        append("applicationArn=$applicationArn")
        append(")")
    }

    override fun hashCode(): Int {
        var result = applicationArn.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CreateApplicationResponse

        if (applicationArn != other.applicationArn) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): CreateApplicationResponse = Builder(this).apply(block).build()

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CreateApplicationResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var applicationArn: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: CreateApplicationResponse) : this() {
            this.applicationArn = x.applicationArn
        }

        @PublishedApi
        internal fun build(): CreateApplicationResponse = CreateApplicationResponse(this)

        /**
         * Fills in an empty default for a required member that is still unset
         */
        internal fun correctErrors(): Builder = apply {
            // Without this default, build() on an unset builder would fail the requireNotNull
            // check.
            if (applicationArn == null) applicationArn = ""
        }
    }
}
