/*
 * The principal part of an entitlement filter, as a closed union: IdentityCenter wraps an
 * IdentityCenterPrincipalFilter, and SdkUnknown cannot be sent. The as-accessor casts and throws,
 * the OrNull form returns null.
 */
package aws.sdk.kotlin.services.accountaccess.model

sealed class PrincipalFilter {
    /**
     * Matches entitlements of one IAM Identity Center user or group.
     */
    data class IdentityCenter(val value: aws.sdk.kotlin.services.accountaccess.model.IdentityCenterPrincipalFilter) : PrincipalFilter()
    object SdkUnknown : PrincipalFilter()

    /**
     * Returns the value of [IdentityCenter] if this instance represents that variant, throwing a [ClassCastException] otherwise.
     */
    fun asIdentityCenter(): aws.sdk.kotlin.services.accountaccess.model.IdentityCenterPrincipalFilter =
        (this as PrincipalFilter.IdentityCenter).value

    /**
     * Returns the value of [IdentityCenter] if this instance represents that variant, null if it is another variant.
     */
    fun asIdentityCenterOrNull(): aws.sdk.kotlin.services.accountaccess.model.IdentityCenterPrincipalFilter? =
        when (this) {
            is PrincipalFilter.IdentityCenter -> value
            else -> null
        }
}
