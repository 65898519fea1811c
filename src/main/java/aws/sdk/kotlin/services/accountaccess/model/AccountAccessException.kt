/*
 * The open base of every error the Account Access service sends back. The throw functions in serde
 * build it directly for an error code they do not know, or for a body they cannot parse, and every
 * typed error of the service extends it, so a caller can catch them all with one clause.
 */
package aws.sdk.kotlin.services.accountaccess.model

import aws.smithy.kotlin.runtime.ServiceException

/**
 * Base class for all service related exceptions thrown by the Account Access client
 */
public open class AccountAccessException : ServiceException {
    public constructor() : super()

    public constructor(message: String?) : super(message)

    public constructor(message: String?, cause: Throwable?) : super(message, cause)
}
