/*
 * Sealed union whose one valued variant wraps IdentityCenterDetails; asIdentityCenter throws
 * ClassCastException for SdkUnknown, while asIdentityCenterOrNull returns null for it.
 */
package aws.sdk.kotlin.services.accountaccess.model

sealed class IdentitySourceDetails {
    /**
     * The payload type name differs from the variant name, so no qualification is needed, unlike
     * in IdentitySource.
     */
    data class IdentityCenter(val value: IdentityCenterDetails) : IdentitySourceDetails()
    object SdkUnknown : IdentitySourceDetails()

    /**
     * Returns the value of [IdentityCenter] if this instance represents that variant, throwing a [ClassCastException] otherwise.
     */
    fun asIdentityCenter(): IdentityCenterDetails = (this as IdentitySourceDetails.IdentityCenter).value

    /**
     * Returns the value of [IdentityCenter] if this instance represents that variant, null if it is another variant.
     */
    fun asIdentityCenterOrNull(): IdentityCenterDetails? =
        when (this) {
            is IdentitySourceDetails.IdentityCenter -> value
            else -> null
        }
}
