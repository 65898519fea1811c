/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.sdk.kotlin.runtime.auth.credentials

/** Always hands out the same credentials. */
open class StaticCredentialsProvider(accessKeyId: String, secretAccessKey: String, sessionToken: String? = null) : CredentialsProvider {
    val credentials: Credentials = Credentials(accessKeyId, secretAccessKey, sessionToken)

    override suspend fun resolve(): Credentials = credentials

    override fun toString(): String = "StaticCredentialsProvider(accessKeyId=${credentials.accessKeyId})"
}
