/*
 * The states of an IAM Identity Center application as the service names them. Each known state is
 * an object whose value is the service's string, and fromValue maps a string back, so a state
 * this client does not know yet is kept as SdkUnknown with its string rather than failing.
 */
package aws.sdk.kotlin.services.accountaccess.model

public sealed class Status {
    public abstract val value: kotlin.String

    public object Active : aws.sdk.kotlin.services.accountaccess.model.Status() {
        override val value: kotlin.String = "ACTIVE"
        override fun toString(): kotlin.String = "Active"
    }

    public object CreateFailed : aws.sdk.kotlin.services.accountaccess.model.Status() {
        override val value: kotlin.String = "CREATE_FAILED"
        override fun toString(): kotlin.String = "CreateFailed"
    }

    public object Creating : aws.sdk.kotlin.services.accountaccess.model.Status() {
        override val value: kotlin.String = "CREATING"
        override fun toString(): kotlin.String = "Creating"
    }

    public object DeleteFailed : aws.sdk.kotlin.services.accountaccess.model.Status() {
        override val value: kotlin.String = "DELETE_FAILED"
        override fun toString(): kotlin.String = "DeleteFailed"
    }

    /**
     * A state that is not one of the above; two with the same value are equal.
     */
    public data class SdkUnknown(override val value: kotlin.String) : aws.sdk.kotlin.services.accountaccess.model.Status() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Convert a raw value to one of the sealed variants of [Status]; "ACTIVE" gives [Active].
         */
        public fun fromValue(value: kotlin.String): aws.sdk.kotlin.services.accountaccess.model.Status = when (value) {
            "ACTIVE" -> Active
            "CREATE_FAILED" -> CreateFailed
            "CREATING" -> Creating
            "DELETE_FAILED" -> DeleteFailed
            else -> SdkUnknown(value)
        }

        /**
         * Get a list of all possible variants
         */
        public fun values(): kotlin.collections.List<aws.sdk.kotlin.services.accountaccess.model.Status> = listOf(
            Active,
            CreateFailed,
            Creating,
            DeleteFailed,
        )
    }
}
