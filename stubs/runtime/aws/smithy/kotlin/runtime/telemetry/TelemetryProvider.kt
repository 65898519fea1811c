/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.telemetry

/** Where a client reports its telemetry. */
interface TelemetryProvider {
    companion object {
        /** Records nothing. */
        val None: TelemetryProvider = object : TelemetryProvider {}
    }
}
