/*
 * Common base for this service's exceptions; its four constructors pass the message and the cause
 * to AwsServiceException.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.sdk.kotlin.runtime.AwsServiceException

public open class LambdaMicrovmsException : AwsServiceException {
    public constructor() : super()
    public constructor(message: String?) : super(message)
    public constructor(message: String?, cause: Throwable?) : super(message, cause)
    public constructor(cause: Throwable?) : super(cause = cause)
}
