/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.sdk.kotlin.runtime.http

/** The service and client version that a client speaks for. */
data class ApiMetadata(val serviceId: String, val version: String)

/** What the User-Agent header tells: service, version, application id, OS and JVM version. */
class AwsUserAgentMetadata(
    val api: ApiMetadata,
    val appId: String?,
    val osName: String,
    val osVersion: String,
    val jvmVersion: String,
) {
    /** The User-Agent value, such as "api/account-access#1.8.29 os/linux#6.1 lang/kotlin jvm/17.0.15 app/my-app". */
    val userAgent: String
        get() = buildString {
            append("api/").append(token(api.serviceId.lowercase().replace(' ', '-'))).append('#').append(token(api.version))
            append(" os/").append(token(osName.lowercase())).append('#').append(token(osVersion))
            append(" lang/kotlin jvm/").append(token(jvmVersion))
            if (appId != null) append(" app/").append(token(appId))
        }

    override fun toString(): String = userAgent

    companion object {
        /** Reads the OS and JVM from the system properties. */
        fun fromEnvironment(api: ApiMetadata, appId: String? = null): AwsUserAgentMetadata = AwsUserAgentMetadata(
            api,
            appId,
            System.getProperty("os.name") ?: "unknown",
            System.getProperty("os.version") ?: "unknown",
            System.getProperty("java.version") ?: "unknown",
        )

        /** Keeps a value within one User-Agent token. */
        private fun token(value: String): String = value.replace(Regex("[^A-Za-z0-9!$%&'*+\\-.^_`|~]"), "_")
    }
}
