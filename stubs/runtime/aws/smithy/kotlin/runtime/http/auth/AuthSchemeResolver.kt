/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.http.auth

import aws.sdk.kotlin.runtime.auth.credentials.CredentialsProvider
import aws.smithy.kotlin.runtime.auth.AuthOption
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/** Answers the auth options of a call, best first. */
interface AuthSchemeResolver {
    suspend fun resolve(context: ExecutionContext): List<AuthOption>
}

/** Gives the identity provider for an auth scheme. */
interface IdentityProviderConfig {
    fun identityProviderForScheme(schemeId: AuthSchemeId): CredentialsProvider
}
