/*
 * The codes of the error that ErrorDetails reports for an application whose creation failed. The
 * known code is an object whose value is the service's string, and fromValue maps a string back,
 * keeping any other code as SdkUnknown with its string.
 */
package aws.sdk.kotlin.services.accountaccess.model

public sealed class ErrorCode {
    public abstract val value: kotlin.String

    /**
     * The application's identity source names an IAM Identity Center instance ARN that is not valid.
     */
    public object InvalidInstanceArn : aws.sdk.kotlin.services.accountaccess.model.ErrorCode() {
        override val value: kotlin.String = "INVALID_INSTANCE_ARN"
        override fun toString(): kotlin.String = "InvalidInstanceArn"
    }

    /**
     * A code that is not one of the above; two with the same value are equal.
     */
    public data class SdkUnknown(override val value: kotlin.String) : aws.sdk.kotlin.services.accountaccess.model.ErrorCode() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Convert a raw value to one of the sealed variants of [ErrorCode]
         */
        public fun fromValue(value: kotlin.String): aws.sdk.kotlin.services.accountaccess.model.ErrorCode = when (value) {
            "INVALID_INSTANCE_ARN" -> InvalidInstanceArn
            else -> SdkUnknown(value)
        }

        /**
         * Get a list of all possible variants
         */
        public fun values(): kotlin.collections.List<aws.sdk.kotlin.services.accountaccess.model.ErrorCode> = listOf(
            InvalidInstanceArn,
        )
    }
}
