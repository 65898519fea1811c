/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.sdk.kotlin.runtime.auth.credentials

/**
 * The provider a client uses when none is given: reads AWS_ACCESS_KEY_ID, AWS_SECRET_ACCESS_KEY and
 * AWS_SESSION_TOKEN from the environment on each call. [getenv] reads the environment.
 */
class DefaultChainCredentialsProvider(private val getenv: (String) -> String? = System::getenv) : CredentialsProvider {
    override suspend fun resolve(): Credentials {
        val accessKeyId = getenv("AWS_ACCESS_KEY_ID")?.takeIf { it.isNotEmpty() }
        val secretAccessKey = getenv("AWS_SECRET_ACCESS_KEY")?.takeIf { it.isNotEmpty() }
        if (accessKeyId == null || secretAccessKey == null) {
            throw IllegalStateException(
                "No credentials found: set AWS_ACCESS_KEY_ID and AWS_SECRET_ACCESS_KEY in the environment, " +
                    "or give the client a credentialsProvider",
            )
        }
        return Credentials(accessKeyId, secretAccessKey, getenv("AWS_SESSION_TOKEN")?.takeIf { it.isNotEmpty() })
    }
}
