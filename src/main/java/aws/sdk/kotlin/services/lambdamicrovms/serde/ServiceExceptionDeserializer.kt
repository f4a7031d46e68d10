package aws.sdk.kotlin.services.lambdamicrovms.serde

import aws.sdk.kotlin.services.lambdamicrovms.model.ServiceException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ServiceExceptionDeserializer : HttpDeserializer.NonStreaming<ServiceException> {
    /**
     * A null payload skips body parsing and leaves the builder fields unset. correctErrors runs
     * either way before build.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ServiceException {
        val response = call.response
        val builder = ServiceException.Builder()
        if (payload != null) {
            deserializeServiceExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
