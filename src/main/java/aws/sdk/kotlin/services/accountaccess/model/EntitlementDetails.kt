/*
 * Same two-case union as Entitlement, but wrapping PrincipalRoleEntitlementDetails. Callers choose
 * the throwing or the null-returning accessor depending on whether SdkUnknown can occur.
 */
package aws.sdk.kotlin.services.accountaccess.model

public sealed class EntitlementDetails {
    /**
     * As a data class, two PrincipalRole cases are equal when their wrapped values are equal.
     */
    public data class PrincipalRole(val value: aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlementDetails) : EntitlementDetails()

    public object SdkUnknown : EntitlementDetails()

    /**
     * Casts the value as `EntitlementDetails.PrincipalRole.value` and returns it, or throws `ClassCastException`
     */
    public fun asPrincipalRole(): aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlementDetails = (this as PrincipalRole).value

    /**
     * Casts the value as `EntitlementDetails.PrincipalRole.value` and returns it, or `null`
     */
    public fun asPrincipalRoleOrNull(): aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlementDetails? = (this as? PrincipalRole)?.value
}
