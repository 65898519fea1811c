/*
 * Mirrors IdentityCenterPrincipal variant for variant but is a separate type, so one cannot be
 * passed where the other is expected: a user ID or group ID string, or SdkUnknown with no value.
 * Because each variant is its own data class, UserId("x") and GroupId("x") are never equal even
 * with the same string. The as-accessors cast and throw ClassCastException for any other variant,
 * while the OrNull forms return null.
 */
package aws.sdk.kotlin.services.accountaccess.model

/**
 * <p>
 * Information about IAM Identity Center principal associated with the assignment.
 * </p>
 */
sealed class IdentityCenterPrincipalFilter {
    /**
     * <p>
     * The unique identifier of the IAM Identity Center user that the assignment applies to.
     * </p>
     */
    data class UserId(val value: String) : IdentityCenterPrincipalFilter()
    /**
     * <p>
     * The unique identifier of the IAM Identity Center group that the assignment applies to.
     * </p>
     */
    data class GroupId(val value: String) : IdentityCenterPrincipalFilter()
    /**
     * Carries no value; asUserId and asGroupId throw ClassCastException for it, and both OrNull
     * accessors return null.
     */
    object SdkUnknown : IdentityCenterPrincipalFilter()

    /**
     * Returns the value of [UserId] if this instance represents that variant, throwing a [ClassCastException] otherwise.
     */
    fun asUserId(): String = (this as IdentityCenterPrincipalFilter.UserId).value

    /**
     * Returns the value of [GroupId] if this instance represents that variant, throwing a [ClassCastException] otherwise.
     */
    fun asGroupId(): String = (this as IdentityCenterPrincipalFilter.GroupId).value

    /**
     * Returns the value of [UserId] if this instance represents that variant, null if it is another variant.
     */
    fun asUserIdOrNull(): String? =
        when (this) {
            is IdentityCenterPrincipalFilter.UserId -> value
            else -> null
        }

    /**
     * Returns the value of [GroupId] if this instance represents that variant, null if it is another variant.
     */
    fun asGroupIdOrNull(): String? =
        when (this) {
            is IdentityCenterPrincipalFilter.GroupId -> value
            else -> null
        }
}
