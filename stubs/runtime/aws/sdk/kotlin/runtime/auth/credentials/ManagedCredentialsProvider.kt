/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.sdk.kotlin.runtime.auth.credentials

import aws.smithy.kotlin.runtime.io.HolderCount
import aws.smithy.kotlin.runtime.io.SdkManaged
import java.io.Closeable

/** A provider shared by counted holders; the last holder to give it back closes it, when it can be closed. */
private class ManagedCredentialsProvider(private val delegate: CredentialsProvider) : CredentialsProvider, SdkManaged {
    private val holders = HolderCount { (delegate as? Closeable)?.close() }
    override suspend fun resolve(): Credentials = delegate.resolve()
    override fun share() = holders.share()
    override fun unshare() = holders.unshare()
    override fun toString(): String = "Managed($delegate)"
}

/** Wraps this provider as a managed resource, released by the last client that shares it. */
fun CredentialsProvider.manage(): CredentialsProvider = if (this is SdkManaged) this else ManagedCredentialsProvider(this)
