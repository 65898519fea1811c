/*
 * Answers each call's question of how to authenticate: the Account Access operations all sign
 * with SigV4, so the answer is always that one option, whatever the context holds.
 */
package aws.sdk.kotlin.services.accountaccess.auth

import aws.sdk.kotlin.services.accountaccess.AccountAccessClient
import aws.smithy.kotlin.runtime.auth.AuthOption
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.http.auth.AuthSchemeResolver
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * The client hands it its [config]; the SigV4 option does not depend on any setting.
 */
internal class AccountAccessAuthSchemeProviderAdapter(private val config: AccountAccessClient.Config) : AuthSchemeResolver {
    override suspend fun resolve(context: ExecutionContext): List<AuthOption> = listOf(AuthOption(AuthSchemeId.AwsSigV4))
}
