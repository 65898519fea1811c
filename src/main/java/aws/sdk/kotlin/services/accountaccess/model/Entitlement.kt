/*
 * Closed union of entitlement kinds: PrincipalRole wraps a PrincipalRoleEntitlement and SdkUnknown
 * covers any other kind. The two accessors unwrap PrincipalRole; on SdkUnknown one throws and the
 * other returns null.
 */
package aws.sdk.kotlin.services.accountaccess.model

public sealed class Entitlement {
    /**
     * Represents an entitlement of a `PrincipalRole` within an Account.
     */
    public data class PrincipalRole(val value: aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlement) : Entitlement()

    /**
     * Being a single object, every unknown case is the same instance and equal to itself.
     */
    public object SdkUnknown : Entitlement()

    /**
     * Casts the value as `Entitlement.PrincipalRole.value` and returns it, or throws `ClassCastException`
     */
    public fun asPrincipalRole(): aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlement = (this as PrincipalRole).value

    /**
     * Casts the value as `Entitlement.PrincipalRole.value` and returns it, or `null`
     */
    public fun asPrincipalRoleOrNull(): aws.sdk.kotlin.services.accountaccess.model.PrincipalRoleEntitlement? = (this as? PrincipalRole)?.value
}
