/*
 * Stand-in for the client runtime: a small working replacement written from the callers in src/.
 */
package aws.smithy.kotlin.runtime.http.auth

import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.auth.awssigning.AwsSigner

/** A way to authenticate a call: its id and the signer that applies it. */
interface AuthScheme {
    val schemeId: AuthSchemeId
    val signer: AwsSigner
}

/** Signature version 4 with [signer]; [serviceName] is the signing name used when the context has none. */
class SigV4AuthScheme(override val signer: AwsSigner, val serviceName: String) : AuthScheme {
    override val schemeId: AuthSchemeId = AuthSchemeId.AwsSigV4
}
