/*
 * Tells the signing step where to get an identity: SigV4, the only scheme the client offers,
 * takes the credentials provider of the client's config.
 */
package aws.sdk.kotlin.services.accountaccess.auth

import aws.sdk.kotlin.runtime.auth.credentials.CredentialsProvider
import aws.sdk.kotlin.services.accountaccess.AccountAccessClient
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.http.auth.IdentityProviderConfig

internal class AccountAccessIdentityProviderConfigAdapter(private val config: AccountAccessClient.Config) : IdentityProviderConfig {
    /**
     * Every scheme id gets config.credentialsProvider, since SigV4 is the only one asked for.
     */
    override fun identityProviderForScheme(schemeId: AuthSchemeId): CredentialsProvider = config.credentialsProvider
}
