/*
 * Stand-in for the Account Access web service: the command that starts it. Flags: --port N (0 takes a
 * free one), --access-key-id, --secret-access-key, --account-id, --settle-millis; it prints the port taken.
 */
package aws.sdk.kotlin.services.accountaccess.service

fun main(args: Array<String>) {
    val flags = args.toList().chunked(2).associate { pair -> pair[0] to pair.getOrElse(1) { error("${pair[0]} needs a value") } }
    val defaults = ServiceSettings()
    val settings = ServiceSettings(
        accessKeyId = flags["--access-key-id"] ?: defaults.accessKeyId,
        secretAccessKey = flags["--secret-access-key"] ?: defaults.secretAccessKey,
        accountId = flags["--account-id"] ?: defaults.accountId,
        settleMillis = flags["--settle-millis"]?.toLong() ?: defaults.settleMillis,
    )
    val port = AccountAccessService(settings).start(flags["--port"]?.toInt() ?: 0)
    println("Account Access service stand-in listening on http://127.0.0.1:$port")
    Thread.currentThread().join()
}
