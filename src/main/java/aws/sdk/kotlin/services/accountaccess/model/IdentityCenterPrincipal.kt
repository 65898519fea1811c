/*
 * Models the principal an assignment applies to as a closed set of variants: a user ID or a group
 * ID, each wrapping one string, or SdkUnknown, which carries nothing. Callers branch with a when
 * over the variants or use the accessors. The as-forms cast and throw ClassCastException on a
 * mismatch, and the OrNull forms return null instead. Both data classes compare by their string,
 * so two UserId values with the same ID are equal.
 */
package aws.sdk.kotlin.services.accountaccess.model

/**
 * <p>
 * Information about IAM Identity Center principal associated with the assignment.
 * </p>
 */
sealed class IdentityCenterPrincipal {
    /**
     * <p>
     * The unique identifier of the IAM Identity Center user that the assignment applies to.
     * </p>
     */
    data class UserId(val value: String) : IdentityCenterPrincipal()
    /**
     * <p>
     * The unique identifier of the IAM Identity Center group that the assignment applies to.
     * </p>
     */
    data class GroupId(val value: String) : IdentityCenterPrincipal()
    /**
     * Holds no value, so every accessor below throws or returns null for it.
     */
    object SdkUnknown : IdentityCenterPrincipal()

    /**
     * Returns the value of [UserId] if this instance represents that variant, throwing a [ClassCastException] otherwise.
     */
    fun asUserId(): String = (this as IdentityCenterPrincipal.UserId).value

    /**
     * Returns the value of [GroupId] if this instance represents that variant, throwing a [ClassCastException] otherwise.
     */
    fun asGroupId(): String = (this as IdentityCenterPrincipal.GroupId).value

    /**
     * Returns the value of [UserId] if this instance represents that variant, null if it is another variant.
     */
    fun asUserIdOrNull(): String? =
        when (this) {
            is IdentityCenterPrincipal.UserId -> value
            else -> null
        }

    /**
     * Returns the value of [GroupId] if this instance represents that variant, null if it is another variant.
     */
    fun asGroupIdOrNull(): String? =
        when (this) {
            is IdentityCenterPrincipal.GroupId -> value
            else -> null
        }
}
