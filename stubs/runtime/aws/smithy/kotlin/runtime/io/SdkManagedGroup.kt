/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.io

import java.util.concurrent.atomic.AtomicInteger

/** A resource that several holders share: each holder shares it once and gives it back once. */
interface SdkManaged {
    fun share()
    fun unshare()
}

/** Counts the holders of a resource and runs [onLastRelease] when the last one gives it back. */
internal class HolderCount(private val onLastRelease: () -> Unit) {
    private val count = AtomicInteger(0)

    fun share() { count.incrementAndGet() }

    fun unshare() {
        val left = count.updateAndGet { if (it > 0) it - 1 else it }
        if (left == 0) onLastRelease()
    }
}

/** The managed resources that one holder (a client) shares. */
class SdkManagedGroup {
    private val resources = mutableListOf<SdkManaged>()

    /** Shares [resource] and keeps it until [unshareAll]. */
    fun add(resource: SdkManaged) {
        synchronized(resources) {
            resource.share()
            resources += resource
        }
    }

    /** Gives back every resource this group shares; a resource closes when its last holder gives it back. */
    fun unshareAll() {
        val held = synchronized(resources) { resources.toList().also { resources.clear() } }
        held.forEach { it.unshare() }
    }
}

/** Shares [resource] when it is managed; anything else (such as an engine the caller handed in) is left alone. */
fun SdkManagedGroup.addIfManaged(resource: Any) {
    if (resource is SdkManaged) add(resource)
}
