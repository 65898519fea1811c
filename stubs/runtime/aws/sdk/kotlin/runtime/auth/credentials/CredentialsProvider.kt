/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.sdk.kotlin.runtime.auth.credentials

/** The keys that sign a request. */
data class Credentials(val accessKeyId: String, val secretAccessKey: String, val sessionToken: String? = null) {
    override fun toString(): String = "Credentials(accessKeyId=$accessKeyId)"
}

/** Hands out the credentials for a call. */
interface CredentialsProvider {
    suspend fun resolve(): Credentials
}
