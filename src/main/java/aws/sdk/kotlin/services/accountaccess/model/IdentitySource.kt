/*
 * Wraps an IdentityCenter model as the single valued variant of a sealed union, with SdkUnknown as
 * the other case; accessors either cast and throw or return null.
 */
package aws.sdk.kotlin.services.accountaccess.model

sealed class IdentitySource {
    /**
     * The fully qualified type name is needed because this variant is itself named IdentityCenter
     * and would otherwise refer to itself.
     */
    data class IdentityCenter(val value: aws.sdk.kotlin.services.accountaccess.model.IdentityCenter) : IdentitySource()
    object SdkUnknown : IdentitySource()

    /**
     * Returns the value of [IdentityCenter] if this instance represents that variant, throwing a [ClassCastException] otherwise.
     */
    fun asIdentityCenter(): aws.sdk.kotlin.services.accountaccess.model.IdentityCenter =
        (this as IdentitySource.IdentityCenter).value

    /**
     * Returns the value of [IdentityCenter] if this instance represents that variant, null if it is another variant.
     */
    fun asIdentityCenterOrNull(): aws.sdk.kotlin.services.accountaccess.model.IdentityCenter? =
        when (this) {
            is IdentitySource.IdentityCenter -> value
            else -> null
        }
}
