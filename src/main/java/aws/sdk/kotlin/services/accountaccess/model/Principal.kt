/*
 * Who an entitlement is for, as a closed union: IdentityCenter wraps an IdentityCenterPrincipal,
 * and SdkUnknown stands for a member this client does not know. The as-accessor casts and throws,
 * the OrNull form returns null.
 */
package aws.sdk.kotlin.services.accountaccess.model

sealed class Principal {
    /**
     * An IAM Identity Center user or group.
     */
    data class IdentityCenter(val value: aws.sdk.kotlin.services.accountaccess.model.IdentityCenterPrincipal) : Principal()
    object SdkUnknown : Principal()

    /**
     * Returns the value of [IdentityCenter] if this instance represents that variant, throwing a [ClassCastException] otherwise.
     */
    fun asIdentityCenter(): aws.sdk.kotlin.services.accountaccess.model.IdentityCenterPrincipal =
        (this as Principal.IdentityCenter).value

    /**
     * Returns the value of [IdentityCenter] if this instance represents that variant, null if it is another variant.
     */
    fun asIdentityCenterOrNull(): aws.sdk.kotlin.services.accountaccess.model.IdentityCenterPrincipal? =
        when (this) {
            is Principal.IdentityCenter -> value
            else -> null
        }
}
