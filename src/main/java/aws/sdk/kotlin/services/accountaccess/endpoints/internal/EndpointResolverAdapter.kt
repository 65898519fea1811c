/*
 * Finds where a call goes from the client's config: endpointUrl as given when it is set, else the
 * regional URL made from region and the signing name "account-access".
 */
package aws.sdk.kotlin.services.accountaccess.endpoints.internal

import aws.sdk.kotlin.services.accountaccess.AccountAccessClient
import aws.smithy.kotlin.runtime.http.endpoints.Endpoint
import aws.smithy.kotlin.runtime.http.endpoints.EndpointResolver
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class EndpointResolverAdapter(private val config: AccountAccessClient.Config) : EndpointResolver {
    /**
     * With region us-west-2 and no endpointUrl this gives https://account-access.us-west-2.amazonaws.com;
     * with neither set it throws IllegalStateException.
     */
    override suspend fun resolve(context: ExecutionContext): Endpoint {
        config.endpointUrl?.let { return Endpoint(it) }
        val region = config.region
            ?: throw IllegalStateException("No endpoint for Account Access: set region or endpointUrl in the client config")
        return Endpoint("https://account-access.$region.amazonaws.com")
    }
}
