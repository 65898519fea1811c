/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.auth

/** Names an auth scheme. */
data class AuthSchemeId(val id: String) {
    companion object {
        val AwsSigV4: AuthSchemeId = AuthSchemeId("aws.auth#sigv4")
    }
}

/** One auth scheme that a call may use. */
data class AuthOption(val schemeId: AuthSchemeId)
