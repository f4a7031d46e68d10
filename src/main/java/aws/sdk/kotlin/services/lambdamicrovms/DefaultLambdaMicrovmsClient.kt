/*
 * Implements the Lambda Microvms client by turning each of its 24 operations into an SDK HTTP
 * operation and sending it with one round trip over the configured HTTP client. Fields built once
 * from the config are reused by every call: the auth scheme map, the auth and identity adapters,
 * the telemetry scope and metrics, and the user agent metadata. Each call builds its own
 * operation, serializer, deserializer and endpoint resolver. Every operation method follows the
 * same order: build the operation, fill context defaults through mergeServiceDefaults, install
 * middleware and interceptors, then call roundTrip. The HTTP client and credentials provider are
 * registered in a managed group at construction and released by close.
 */
package aws.sdk.kotlin.services.lambdamicrovms

import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.runtime.config.AwsSdkClientOption
import aws.sdk.kotlin.runtime.http.ApiMetadata
import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata
import aws.sdk.kotlin.runtime.http.interceptors.AwsSpanInterceptor
import aws.sdk.kotlin.runtime.http.interceptors.businessmetrics.AwsBusinessMetric
import aws.sdk.kotlin.runtime.http.interceptors.businessmetrics.BusinessMetricsInterceptor
import aws.sdk.kotlin.runtime.http.middleware.AwsRetryHeaderMiddleware
import aws.sdk.kotlin.runtime.http.middleware.RecursionDetection
import aws.sdk.kotlin.runtime.http.middleware.UserAgent
import aws.sdk.kotlin.services.lambdamicrovms.auth.LambdaMicrovmsAuthSchemeProviderAdapter
import aws.sdk.kotlin.services.lambdamicrovms.auth.LambdaMicrovmsIdentityProviderConfigAdapter
import aws.sdk.kotlin.services.lambdamicrovms.endpoints.internal.EndpointResolverAdapter
import aws.sdk.kotlin.services.lambdamicrovms.model.CreateMicrovmAuthTokenRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.CreateMicrovmAuthTokenResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.CreateMicrovmImageRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.CreateMicrovmImageResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.CreateMicrovmShellAuthTokenRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.CreateMicrovmShellAuthTokenResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.DeleteMicrovmImageRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.DeleteMicrovmImageResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.DeleteMicrovmImageVersionRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.DeleteMicrovmImageVersionResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageBuildRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageBuildResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageVersionRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageVersionResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.ListManagedMicrovmImageVersionsRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.ListManagedMicrovmImageVersionsResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.ListManagedMicrovmImagesRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.ListManagedMicrovmImagesResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.ListMicrovmImageBuildsRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.ListMicrovmImageBuildsResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.ListMicrovmImageVersionsRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.ListMicrovmImageVersionsResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.ListMicrovmImagesRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.ListMicrovmImagesResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.ListMicrovmsRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.ListMicrovmsResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.ListTagsRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.ListTagsResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.ResumeMicrovmRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.ResumeMicrovmResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.RunMicrovmRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.RunMicrovmResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.SuspendMicrovmRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.SuspendMicrovmResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.TagResourceRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.TagResourceResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.TerminateMicrovmRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.TerminateMicrovmResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.UntagResourceRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.UntagResourceResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.UpdateMicrovmImageRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.UpdateMicrovmImageResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.UpdateMicrovmImageVersionRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.UpdateMicrovmImageVersionResponse
import aws.sdk.kotlin.services.lambdamicrovms.serde.CreateMicrovmAuthTokenOperationDeserializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.CreateMicrovmAuthTokenOperationSerializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.CreateMicrovmImageOperationDeserializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.CreateMicrovmImageOperationSerializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.CreateMicrovmShellAuthTokenOperationDeserializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.CreateMicrovmShellAuthTokenOperationSerializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.DeleteMicrovmImageOperationDeserializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.DeleteMicrovmImageOperationSerializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.DeleteMicrovmImageVersionOperationDeserializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.DeleteMicrovmImageVersionOperationSerializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.GetMicrovmImageBuildOperationDeserializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.GetMicrovmImageBuildOperationSerializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.GetMicrovmImageOperationDeserializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.GetMicrovmImageOperationSerializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.GetMicrovmImageVersionOperationDeserializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.GetMicrovmImageVersionOperationSerializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.GetMicrovmOperationDeserializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.GetMicrovmOperationSerializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.ListManagedMicrovmImageVersionsOperationDeserializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.ListManagedMicrovmImageVersionsOperationSerializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.ListManagedMicrovmImagesOperationDeserializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.ListManagedMicrovmImagesOperationSerializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.ListMicrovmImageBuildsOperationDeserializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.ListMicrovmImageBuildsOperationSerializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.ListMicrovmImageVersionsOperationDeserializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.ListMicrovmImageVersionsOperationSerializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.ListMicrovmImagesOperationDeserializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.ListMicrovmImagesOperationSerializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.ListMicrovmsOperationDeserializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.ListMicrovmsOperationSerializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.ListTagsOperationDeserializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.ListTagsOperationSerializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.ResumeMicrovmOperationDeserializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.ResumeMicrovmOperationSerializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.RunMicrovmOperationDeserializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.RunMicrovmOperationSerializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.SuspendMicrovmOperationDeserializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.SuspendMicrovmOperationSerializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.TagResourceOperationDeserializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.TagResourceOperationSerializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.TerminateMicrovmOperationDeserializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.TerminateMicrovmOperationSerializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.UntagResourceOperationDeserializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.UntagResourceOperationSerializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.UpdateMicrovmImageOperationDeserializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.UpdateMicrovmImageOperationSerializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.UpdateMicrovmImageVersionOperationDeserializer
import aws.sdk.kotlin.services.lambdamicrovms.serde.UpdateMicrovmImageVersionOperationSerializer
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningAttributes
import aws.smithy.kotlin.runtime.auth.awssigning.DefaultAwsSigner
import aws.smithy.kotlin.runtime.awsprotocol.AwsAttributes
import aws.smithy.kotlin.runtime.businessmetrics.emitBusinessMetric
import aws.smithy.kotlin.runtime.client.SdkClientOption
import aws.smithy.kotlin.runtime.collections.attributesOf
import aws.smithy.kotlin.runtime.collections.putIfAbsent
import aws.smithy.kotlin.runtime.collections.putIfAbsentNotNull
import aws.smithy.kotlin.runtime.http.SdkHttpClient
import aws.smithy.kotlin.runtime.http.auth.AuthScheme
import aws.smithy.kotlin.runtime.http.auth.SigV4AuthScheme
import aws.smithy.kotlin.runtime.http.operation.HttpOperationContext
import aws.smithy.kotlin.runtime.http.operation.OperationAuthConfig
import aws.smithy.kotlin.runtime.http.operation.OperationMetrics
import aws.smithy.kotlin.runtime.http.operation.SdkHttpOperationBuilder
import aws.smithy.kotlin.runtime.http.operation.roundTrip
import aws.smithy.kotlin.runtime.io.SdkManagedGroup
import aws.smithy.kotlin.runtime.io.addIfManaged
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Default implementation of [LambdaMicrovmsClient].
 */
internal class DefaultLambdaMicrovmsClient(override val config: LambdaMicrovmsClient.Config) : LambdaMicrovmsClient {
    /**
     * Holds the config's HTTP client and credentials provider, added in init, so that close can
     * release them together with a single unshareAll call.
     */
    private val managedResources = SdkManagedGroup()
    /**
     * Wraps the configured HTTP engine once, so every operation passes this same instance to
     * roundTrip and all calls go through one wrapper.
     */
    private val client = SdkHttpClient(config.httpClient)
    /**
     * Built once from the config and passed as the identity part of every call's
     * OperationAuthConfig, so each operation resolves identities through the same adapter.
     */
    private val identityProviderConfig: LambdaMicrovmsIdentityProviderConfigAdapter = LambdaMicrovmsIdentityProviderConfigAdapter(config)
    /**
     * Maps each configured scheme by its schemeId; when two schemes share an id, associateBy keeps
     * the later one. A SigV4 scheme using DefaultAwsSigner with signing name "lambda" is added
     * only when no configured scheme already has the AwsSigV4 id, so a caller-supplied SigV4
     * scheme wins. Example: an empty config.authSchemes list gives one entry, AwsSigV4 mapped to
     * the default scheme. A list holding one custom SigV4 scheme gives that scheme alone. The
     * final toMap gives a read-only map that is shared by every call.
     */
    private val configuredAuthSchemes: Map<AuthSchemeId, AuthScheme> = config.authSchemes.associateBy { it.schemeId }.toMutableMap().also { authSchemes -> authSchemes.getOrPut(AuthSchemeId.AwsSigV4) { SigV4AuthScheme(DefaultAwsSigner, "lambda") } }.toMap()
    /**
     * Passed as the scheme-selection part of each call's OperationAuthConfig; the scheme ids it
     * picks are looked up in configuredAuthSchemes.
     */
    private val authSchemeAdapter: LambdaMicrovmsAuthSchemeProviderAdapter = LambdaMicrovmsAuthSchemeProviderAdapter(config)
    /**
     * This one scope string feeds both opMetrics and each call's telemetry.scope, so metrics and
     * spans for all operations are grouped under the same name.
     */
    private val telemetryScope = "aws.sdk.kotlin.services.lambdamicrovms"
    /**
     * Created once and assigned to every operation's telemetry.metrics, so measurements from all
     * operations and all concurrent calls go to one shared instance.
     */
    private val opMetrics = OperationMetrics(telemetryScope, config.telemetryProvider)

    /**
     * Runs after the fields above are set, because Kotlin runs property initializers and init
     * blocks in declaration order; addIfManaged registers a resource only when it is of a managed
     * kind.
     */
    init {
        // An HTTP client that addIfManaged does not accept is not added to the group, so close
        // leaves it to whoever created it; the same holds for the credentials provider on the next
        // line.
        managedResources.addIfManaged(config.httpClient)
        managedResources.addIfManaged(config.credentialsProvider)
    }

    /**
     * Read once from the environment when the client is built, combining the service id, the SDK
     * version and the optional applicationId. Every call installs a UserAgent middleware around
     * this same instance, so environment changes after construction are not picked up.
     */
    private val awsUserAgentMetadata: AwsUserAgentMetadata = AwsUserAgentMetadata.fromEnvironment(ApiMetadata(LambdaMicrovmsClient.ServiceId, LambdaMicrovmsClient.SdkVersion), config.applicationId)


    override suspend fun createMicrovmAuthToken(input: CreateMicrovmAuthTokenRequest): CreateMicrovmAuthTokenResponse {
        // Starts a fresh builder typed by the request and response classes. Because each call gets
        // a new builder, serializer and deserializer, no per-request state carries over to the
        // next call or is shared by concurrent calls.
        val op = SdkHttpOperationBuilder<CreateMicrovmAuthTokenRequest, CreateMicrovmAuthTokenResponse>(CreateMicrovmAuthTokenRequest::class, CreateMicrovmAuthTokenResponse::class).apply {
            // The serializer turns the request into an HTTP request and the deserializer turns the
            // HTTP reply back into the response type. Both must belong to this same operation, or
            // the wire shape will not match the types.
            this.serializeWith = CreateMicrovmAuthTokenOperationSerializer()
            this.deserializeWith = CreateMicrovmAuthTokenOperationDeserializer()
            // Set as a literal rather than taken from the method name, so renaming the Kotlin
            // method leaves the operation name unchanged.
            this.operationName = "CreateMicrovmAuthToken"
            // This display name is separate from the signing service name "lambda" that
            // configuredAuthSchemes and mergeServiceDefaults use for SigV4.
            this.serviceName = "Lambda Microvms"
            this.telemetry.provider = config.telemetryProvider
            this.telemetry.scope = telemetryScope
            this.telemetry.metrics = opMetrics
            // Builds a fresh attribute set for this call with the single key rpc.system set to
            // aws-api.
            this.telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }
            // Combines the shared scheme-selection adapter, the id-to-scheme map and the identity
            // adapter. A scheme id chosen by the adapter is resolved against
            // configuredAuthSchemes.
            this.execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig )
            // A new resolver adapter is created for each call from the same config, so this class
            // keeps no resolved endpoint between calls.
            this.execution.endpointResolver = EndpointResolverAdapter(config)
            // Retry behaviour comes straight from the config. The strategy governs whether and
            // when another attempt is made, and the policy classifies which outcomes count as
            // retryable.
            this.execution.retryStrategy = config.retryStrategy
            this.execution.retryPolicy = config.retryPolicy
        }.build()
        // Must come after build, because op.context only exists once the operation is built. The
        // putIfAbsent calls inside keep any value the builder already stored, so config values
        // only fill gaps.
        mergeServiceDefaults(op.context)
        // The first middleware installed, ahead of UserAgent and RecursionDetection.
        op.install(AwsRetryHeaderMiddleware())
        // Added by reference to a shared object, ahead of the business metrics interceptor and
        // ahead of any caller interceptors.
        op.interceptors.add(AwsSpanInterceptor)
        // Unlike the shared span interceptor above, this is a new instance for each call.
        op.interceptors.add(BusinessMetricsInterceptor())
        // Checks the runtime class of the configured provider, so the credentials metric is
        // recorded only for StaticCredentialsProvider or a subclass of it. Other providers that
        // happen to return fixed keys do not trigger it.
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        // Uses the metadata built once at construction rather than reading the environment again
        // for each call.
        op.install(UserAgent(awsUserAgentMetadata))
        // Installed last among the SDK middleware, after UserAgent, on every call.
        op.install(RecursionDetection())
        // Caller interceptors are appended after the two SDK interceptors, so those two come first
        // in this call's list.
        op.interceptors.addAll(config.interceptors)

        // Sends the request through the shared client and suspends until the deserialized response
        // is available. There is no try or catch here, so any exception from serialization,
        // signing, sending or deserialization reaches the caller.
        return op.roundTrip(client, input)
    }

    /**
     * Runs the same pipeline as createMicrovmAuthToken. The only per-operation differences are the
     * two type arguments, the serde pair and the operation name, so any change to the shared steps
     * has to be repeated in all 24 methods to keep them in step.
     */
    override suspend fun createMicrovmImage(input: CreateMicrovmImageRequest): CreateMicrovmImageResponse {
        val op = SdkHttpOperationBuilder<CreateMicrovmImageRequest, CreateMicrovmImageResponse>(CreateMicrovmImageRequest::class, CreateMicrovmImageResponse::class).apply {
            this.serializeWith = CreateMicrovmImageOperationSerializer()
            this.deserializeWith = CreateMicrovmImageOperationDeserializer()
            this.operationName = "CreateMicrovmImage"
            this.serviceName = "Lambda Microvms"
            this.telemetry.provider = config.telemetryProvider
            this.telemetry.scope = telemetryScope
            this.telemetry.metrics = opMetrics
            this.telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }
            this.execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig )
            this.execution.endpointResolver = EndpointResolverAdapter(config)
            this.execution.retryStrategy = config.retryStrategy
            this.execution.retryPolicy = config.retryPolicy
        }.build()
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)

        return op.roundTrip(client, input)
    }

    /**
     * Returns the shell token response once roundTrip finishes. Because the method is suspend, it
     * can only be called from a coroutine or another suspend function.
     */
    override suspend fun createMicrovmShellAuthToken(input: CreateMicrovmShellAuthTokenRequest): CreateMicrovmShellAuthTokenResponse {
        val op = SdkHttpOperationBuilder<CreateMicrovmShellAuthTokenRequest, CreateMicrovmShellAuthTokenResponse>(CreateMicrovmShellAuthTokenRequest::class, CreateMicrovmShellAuthTokenResponse::class).apply {
            this.serializeWith = CreateMicrovmShellAuthTokenOperationSerializer()
            this.deserializeWith = CreateMicrovmShellAuthTokenOperationDeserializer()
            this.operationName = "CreateMicrovmShellAuthToken"
            this.serviceName = "Lambda Microvms"
            this.telemetry.provider = config.telemetryProvider
            this.telemetry.scope = telemetryScope
            this.telemetry.metrics = opMetrics
            this.telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }
            this.execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig )
            this.execution.endpointResolver = EndpointResolverAdapter(config)
            this.execution.retryStrategy = config.retryStrategy
            this.execution.retryPolicy = config.retryPolicy
        }.build()
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        // The metric is written into this operation's context before the round trip starts, while
        // the operation is still being assembled.
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)

        return op.roundTrip(client, input)
    }

    /**
     * Sends DeleteMicrovmImage. Retries follow config.retryStrategy and config.retryPolicy, the
     * same as for read calls.
     */
    override suspend fun deleteMicrovmImage(input: DeleteMicrovmImageRequest): DeleteMicrovmImageResponse {
        val op = SdkHttpOperationBuilder<DeleteMicrovmImageRequest, DeleteMicrovmImageResponse>(DeleteMicrovmImageRequest::class, DeleteMicrovmImageResponse::class).apply {
            this.serializeWith = DeleteMicrovmImageOperationSerializer()
            this.deserializeWith = DeleteMicrovmImageOperationDeserializer()
            this.operationName = "DeleteMicrovmImage"
            this.serviceName = "Lambda Microvms"
            this.telemetry.provider = config.telemetryProvider
            this.telemetry.scope = telemetryScope
            this.telemetry.metrics = opMetrics
            this.telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }
            this.execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig )
            this.execution.endpointResolver = EndpointResolverAdapter(config)
            this.execution.retryStrategy = config.retryStrategy
            this.execution.retryPolicy = config.retryPolicy
        }.build()
        // Called before any install or interceptor add, so the middleware and interceptors see the
        // merged timeouts, region and signing settings when they run during the round trip.
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)

        return op.roundTrip(client, input)
    }

    /**
     * Like every operation here, this method only reads class fields. All fields are val and no
     * method reassigns them, so calls do not change the client's configuration.
     */
    override suspend fun deleteMicrovmImageVersion(input: DeleteMicrovmImageVersionRequest): DeleteMicrovmImageVersionResponse {
        val op = SdkHttpOperationBuilder<DeleteMicrovmImageVersionRequest, DeleteMicrovmImageVersionResponse>(DeleteMicrovmImageVersionRequest::class, DeleteMicrovmImageVersionResponse::class).apply {
            this.serializeWith = DeleteMicrovmImageVersionOperationSerializer()
            this.deserializeWith = DeleteMicrovmImageVersionOperationDeserializer()
            this.operationName = "DeleteMicrovmImageVersion"
            this.serviceName = "Lambda Microvms"
            this.telemetry.provider = config.telemetryProvider
            this.telemetry.scope = telemetryScope
            this.telemetry.metrics = opMetrics
            this.telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }
            this.execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig )
            this.execution.endpointResolver = EndpointResolverAdapter(config)
            this.execution.retryStrategy = config.retryStrategy
            this.execution.retryPolicy = config.retryPolicy
        }.build()
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)

        return op.roundTrip(client, input)
    }

    override suspend fun getMicrovm(input: GetMicrovmRequest): GetMicrovmResponse {
        val op = SdkHttpOperationBuilder<GetMicrovmRequest, GetMicrovmResponse>(GetMicrovmRequest::class, GetMicrovmResponse::class).apply {
            this.serializeWith = GetMicrovmOperationSerializer()
            this.deserializeWith = GetMicrovmOperationDeserializer()
            this.operationName = "GetMicrovm"
            this.serviceName = "Lambda Microvms"
            this.telemetry.provider = config.telemetryProvider
            this.telemetry.scope = telemetryScope
            this.telemetry.metrics = opMetrics
            this.telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }
            this.execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig )
            // Each call gets its own EndpointResolverAdapter, so this class keeps nothing from one
            // call's endpoint resolution for the next.
            this.execution.endpointResolver = EndpointResolverAdapter(config)
            this.execution.retryStrategy = config.retryStrategy
            this.execution.retryPolicy = config.retryPolicy
        }.build()
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)

        return op.roundTrip(client, input)
    }

    override suspend fun getMicrovmImage(input: GetMicrovmImageRequest): GetMicrovmImageResponse {
        val op = SdkHttpOperationBuilder<GetMicrovmImageRequest, GetMicrovmImageResponse>(GetMicrovmImageRequest::class, GetMicrovmImageResponse::class).apply {
            this.serializeWith = GetMicrovmImageOperationSerializer()
            this.deserializeWith = GetMicrovmImageOperationDeserializer()
            this.operationName = "GetMicrovmImage"
            this.serviceName = "Lambda Microvms"
            // The telemetry provider comes from config, while scope and metrics come from class
            // fields. All of these are applied inside apply, before build() produces op.
            this.telemetry.provider = config.telemetryProvider
            this.telemetry.scope = telemetryScope
            this.telemetry.metrics = opMetrics
            this.telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }
            this.execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig )
            this.execution.endpointResolver = EndpointResolverAdapter(config)
            this.execution.retryStrategy = config.retryStrategy
            this.execution.retryPolicy = config.retryPolicy
        }.build()
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)

        return op.roundTrip(client, input)
    }

    override suspend fun getMicrovmImageBuild(input: GetMicrovmImageBuildRequest): GetMicrovmImageBuildResponse {
        val op = SdkHttpOperationBuilder<GetMicrovmImageBuildRequest, GetMicrovmImageBuildResponse>(GetMicrovmImageBuildRequest::class, GetMicrovmImageBuildResponse::class).apply {
            this.serializeWith = GetMicrovmImageBuildOperationSerializer()
            this.deserializeWith = GetMicrovmImageBuildOperationDeserializer()
            this.operationName = "GetMicrovmImageBuild"
            this.serviceName = "Lambda Microvms"
            this.telemetry.provider = config.telemetryProvider
            this.telemetry.scope = telemetryScope
            this.telemetry.metrics = opMetrics
            this.telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }
            // The same configuredAuthSchemes map is passed to every call. Because it is computed
            // once at construction, a scheme added to config.authSchemes afterwards has no effect
            // on this client.
            this.execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig )
            this.execution.endpointResolver = EndpointResolverAdapter(config)
            this.execution.retryStrategy = config.retryStrategy
            this.execution.retryPolicy = config.retryPolicy
        }.build()
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)

        return op.roundTrip(client, input)
    }

    override suspend fun getMicrovmImageVersion(input: GetMicrovmImageVersionRequest): GetMicrovmImageVersionResponse {
        val op = SdkHttpOperationBuilder<GetMicrovmImageVersionRequest, GetMicrovmImageVersionResponse>(GetMicrovmImageVersionRequest::class, GetMicrovmImageVersionResponse::class).apply {
            this.serializeWith = GetMicrovmImageVersionOperationSerializer()
            this.deserializeWith = GetMicrovmImageVersionOperationDeserializer()
            this.operationName = "GetMicrovmImageVersion"
            this.serviceName = "Lambda Microvms"
            this.telemetry.provider = config.telemetryProvider
            this.telemetry.scope = telemetryScope
            this.telemetry.metrics = opMetrics
            this.telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }
            this.execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig )
            this.execution.endpointResolver = EndpointResolverAdapter(config)
            this.execution.retryStrategy = config.retryStrategy
            this.execution.retryPolicy = config.retryPolicy
        }.build()
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        // When the provider is of any other type, nothing is emitted here and this step adds no
        // credentials metric to the context.
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)

        return op.roundTrip(client, input)
    }

    /**
     * This method makes exactly one roundTrip and returns that single response. Fetching any
     * further results is left to the caller, who calls again with new input.
     */
    override suspend fun listManagedMicrovmImageVersions(input: ListManagedMicrovmImageVersionsRequest): ListManagedMicrovmImageVersionsResponse {
        val op = SdkHttpOperationBuilder<ListManagedMicrovmImageVersionsRequest, ListManagedMicrovmImageVersionsResponse>(ListManagedMicrovmImageVersionsRequest::class, ListManagedMicrovmImageVersionsResponse::class).apply {
            this.serializeWith = ListManagedMicrovmImageVersionsOperationSerializer()
            this.deserializeWith = ListManagedMicrovmImageVersionsOperationDeserializer()
            this.operationName = "ListManagedMicrovmImageVersions"
            this.serviceName = "Lambda Microvms"
            this.telemetry.provider = config.telemetryProvider
            this.telemetry.scope = telemetryScope
            this.telemetry.metrics = opMetrics
            this.telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }
            this.execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig )
            this.execution.endpointResolver = EndpointResolverAdapter(config)
            this.execution.retryStrategy = config.retryStrategy
            this.execution.retryPolicy = config.retryPolicy
        }.build()
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)

        return op.roundTrip(client, input)
    }

    override suspend fun listManagedMicrovmImages(input: ListManagedMicrovmImagesRequest): ListManagedMicrovmImagesResponse {
        val op = SdkHttpOperationBuilder<ListManagedMicrovmImagesRequest, ListManagedMicrovmImagesResponse>(ListManagedMicrovmImagesRequest::class, ListManagedMicrovmImagesResponse::class).apply {
            this.serializeWith = ListManagedMicrovmImagesOperationSerializer()
            this.deserializeWith = ListManagedMicrovmImagesOperationDeserializer()
            this.operationName = "ListManagedMicrovmImages"
            this.serviceName = "Lambda Microvms"
            this.telemetry.provider = config.telemetryProvider
            this.telemetry.scope = telemetryScope
            this.telemetry.metrics = opMetrics
            this.telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }
            this.execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig )
            this.execution.endpointResolver = EndpointResolverAdapter(config)
            this.execution.retryStrategy = config.retryStrategy
            this.execution.retryPolicy = config.retryPolicy
        }.build()
        // Example: if config.region is us-west-2, this step stores us-west-2 as both the region
        // and the signing region for this ListManagedMicrovmImages call, unless the context
        // already holds them.
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)

        return op.roundTrip(client, input)
    }

    override suspend fun listMicrovmImageBuilds(input: ListMicrovmImageBuildsRequest): ListMicrovmImageBuildsResponse {
        val op = SdkHttpOperationBuilder<ListMicrovmImageBuildsRequest, ListMicrovmImageBuildsResponse>(ListMicrovmImageBuildsRequest::class, ListMicrovmImageBuildsResponse::class).apply {
            this.serializeWith = ListMicrovmImageBuildsOperationSerializer()
            this.deserializeWith = ListMicrovmImageBuildsOperationDeserializer()
            this.operationName = "ListMicrovmImageBuilds"
            this.serviceName = "Lambda Microvms"
            this.telemetry.provider = config.telemetryProvider
            this.telemetry.scope = telemetryScope
            this.telemetry.metrics = opMetrics
            this.telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }
            this.execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig )
            this.execution.endpointResolver = EndpointResolverAdapter(config)
            this.execution.retryStrategy = config.retryStrategy
            this.execution.retryPolicy = config.retryPolicy
        }.build()
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        // UserAgent receives the metadata built in the constructor, so it carries the
        // applicationId the client was created with.
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)

        return op.roundTrip(client, input)
    }

    override suspend fun listMicrovmImageVersions(input: ListMicrovmImageVersionsRequest): ListMicrovmImageVersionsResponse {
        // The two type arguments and the two class literals name the same request and response. An
        // edit to this operation has to change all four together with the serde pair.
        val op = SdkHttpOperationBuilder<ListMicrovmImageVersionsRequest, ListMicrovmImageVersionsResponse>(ListMicrovmImageVersionsRequest::class, ListMicrovmImageVersionsResponse::class).apply {
            this.serializeWith = ListMicrovmImageVersionsOperationSerializer()
            this.deserializeWith = ListMicrovmImageVersionsOperationDeserializer()
            this.operationName = "ListMicrovmImageVersions"
            this.serviceName = "Lambda Microvms"
            this.telemetry.provider = config.telemetryProvider
            this.telemetry.scope = telemetryScope
            this.telemetry.metrics = opMetrics
            this.telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }
            this.execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig )
            this.execution.endpointResolver = EndpointResolverAdapter(config)
            this.execution.retryStrategy = config.retryStrategy
            this.execution.retryPolicy = config.retryPolicy
        }.build()
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)

        return op.roundTrip(client, input)
    }

    override suspend fun listMicrovmImages(input: ListMicrovmImagesRequest): ListMicrovmImagesResponse {
        val op = SdkHttpOperationBuilder<ListMicrovmImagesRequest, ListMicrovmImagesResponse>(ListMicrovmImagesRequest::class, ListMicrovmImagesResponse::class).apply {
            this.serializeWith = ListMicrovmImagesOperationSerializer()
            this.deserializeWith = ListMicrovmImagesOperationDeserializer()
            this.operationName = "ListMicrovmImages"
            this.serviceName = "Lambda Microvms"
            this.telemetry.provider = config.telemetryProvider
            this.telemetry.scope = telemetryScope
            this.telemetry.metrics = opMetrics
            this.telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }
            this.execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig )
            this.execution.endpointResolver = EndpointResolverAdapter(config)
            this.execution.retryStrategy = config.retryStrategy
            this.execution.retryPolicy = config.retryPolicy
        }.build()
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        // The config's interceptors are added on every call, in the config's list order. The same
        // instances are reused across calls, so any state they hold is shared between concurrent
        // operations.
        op.interceptors.addAll(config.interceptors)

        return op.roundTrip(client, input)
    }

    override suspend fun listMicrovms(input: ListMicrovmsRequest): ListMicrovmsResponse {
        val op = SdkHttpOperationBuilder<ListMicrovmsRequest, ListMicrovmsResponse>(ListMicrovmsRequest::class, ListMicrovmsResponse::class).apply {
            this.serializeWith = ListMicrovmsOperationSerializer()
            this.deserializeWith = ListMicrovmsOperationDeserializer()
            // This is the exact string that anything reading the operation name from the call
            // sees, whatever the Kotlin method is named.
            this.operationName = "ListMicrovms"
            this.serviceName = "Lambda Microvms"
            this.telemetry.provider = config.telemetryProvider
            this.telemetry.scope = telemetryScope
            this.telemetry.metrics = opMetrics
            this.telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }
            this.execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig )
            this.execution.endpointResolver = EndpointResolverAdapter(config)
            this.execution.retryStrategy = config.retryStrategy
            this.execution.retryPolicy = config.retryPolicy
        }.build()
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)

        return op.roundTrip(client, input)
    }

    override suspend fun listTags(input: ListTagsRequest): ListTagsResponse {
        val op = SdkHttpOperationBuilder<ListTagsRequest, ListTagsResponse>(ListTagsRequest::class, ListTagsResponse::class).apply {
            this.serializeWith = ListTagsOperationSerializer()
            this.deserializeWith = ListTagsOperationDeserializer()
            this.operationName = "ListTags"
            this.serviceName = "Lambda Microvms"
            this.telemetry.provider = config.telemetryProvider
            this.telemetry.scope = telemetryScope
            this.telemetry.metrics = opMetrics
            this.telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }
            this.execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig )
            this.execution.endpointResolver = EndpointResolverAdapter(config)
            // Reads of tags use the same config retry settings as every other call; no
            // per-operation override is set.
            this.execution.retryStrategy = config.retryStrategy
            this.execution.retryPolicy = config.retryPolicy
        }.build()
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)

        return op.roundTrip(client, input)
    }

    override suspend fun resumeMicrovm(input: ResumeMicrovmRequest): ResumeMicrovmResponse {
        val op = SdkHttpOperationBuilder<ResumeMicrovmRequest, ResumeMicrovmResponse>(ResumeMicrovmRequest::class, ResumeMicrovmResponse::class).apply {
            this.serializeWith = ResumeMicrovmOperationSerializer()
            this.deserializeWith = ResumeMicrovmOperationDeserializer()
            this.operationName = "ResumeMicrovm"
            this.serviceName = "Lambda Microvms"
            this.telemetry.provider = config.telemetryProvider
            this.telemetry.scope = telemetryScope
            this.telemetry.metrics = opMetrics
            this.telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }
            this.execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig )
            this.execution.endpointResolver = EndpointResolverAdapter(config)
            this.execution.retryStrategy = config.retryStrategy
            this.execution.retryPolicy = config.retryPolicy
        }.build()
        // Moving this call after roundTrip would leave timeouts, region and signing settings unset
        // for the request, because the context would be filled only after the call had already
        // been sent.
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)

        return op.roundTrip(client, input)
    }

    /**
     * Sends RunMicrovm. The idempotency token provider, configured or default, is placed in the
     * context by mergeServiceDefaults before serialization.
     */
    override suspend fun runMicrovm(input: RunMicrovmRequest): RunMicrovmResponse {
        val op = SdkHttpOperationBuilder<RunMicrovmRequest, RunMicrovmResponse>(RunMicrovmRequest::class, RunMicrovmResponse::class).apply {
            this.serializeWith = RunMicrovmOperationSerializer()
            this.deserializeWith = RunMicrovmOperationDeserializer()
            this.operationName = "RunMicrovm"
            this.serviceName = "Lambda Microvms"
            this.telemetry.provider = config.telemetryProvider
            this.telemetry.scope = telemetryScope
            this.telemetry.metrics = opMetrics
            // This attribute set carries nothing specific to RunMicrovm; the operation name set
            // above is what tells it apart from the other operations.
            this.telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }
            this.execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig )
            this.execution.endpointResolver = EndpointResolverAdapter(config)
            this.execution.retryStrategy = config.retryStrategy
            this.execution.retryPolicy = config.retryPolicy
        }.build()
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)

        return op.roundTrip(client, input)
    }

    override suspend fun suspendMicrovm(input: SuspendMicrovmRequest): SuspendMicrovmResponse {
        val op = SdkHttpOperationBuilder<SuspendMicrovmRequest, SuspendMicrovmResponse>(SuspendMicrovmRequest::class, SuspendMicrovmResponse::class).apply {
            this.serializeWith = SuspendMicrovmOperationSerializer()
            this.deserializeWith = SuspendMicrovmOperationDeserializer()
            this.operationName = "SuspendMicrovm"
            this.serviceName = "Lambda Microvms"
            this.telemetry.provider = config.telemetryProvider
            this.telemetry.scope = telemetryScope
            this.telemetry.metrics = opMetrics
            this.telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }
            this.execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig )
            this.execution.endpointResolver = EndpointResolverAdapter(config)
            this.execution.retryStrategy = config.retryStrategy
            this.execution.retryPolicy = config.retryPolicy
        }.build()
        mergeServiceDefaults(op.context)
        // Middleware is installed on this operation's own pipeline, not on the shared client, so
        // adding something here affects only SuspendMicrovm calls.
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)

        return op.roundTrip(client, input)
    }

    override suspend fun tagResource(input: TagResourceRequest): TagResourceResponse {
        val op = SdkHttpOperationBuilder<TagResourceRequest, TagResourceResponse>(TagResourceRequest::class, TagResourceResponse::class).apply {
            this.serializeWith = TagResourceOperationSerializer()
            this.deserializeWith = TagResourceOperationDeserializer()
            this.operationName = "TagResource"
            this.serviceName = "Lambda Microvms"
            this.telemetry.provider = config.telemetryProvider
            this.telemetry.scope = telemetryScope
            this.telemetry.metrics = opMetrics
            this.telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }
            this.execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig )
            this.execution.endpointResolver = EndpointResolverAdapter(config)
            this.execution.retryStrategy = config.retryStrategy
            this.execution.retryPolicy = config.retryPolicy
        }.build()
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        // Referenced as an object, so tagResource and every other operation add the identical
        // instance.
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)

        return op.roundTrip(client, input)
    }

    override suspend fun terminateMicrovm(input: TerminateMicrovmRequest): TerminateMicrovmResponse {
        val op = SdkHttpOperationBuilder<TerminateMicrovmRequest, TerminateMicrovmResponse>(TerminateMicrovmRequest::class, TerminateMicrovmResponse::class).apply {
            this.serializeWith = TerminateMicrovmOperationSerializer()
            this.deserializeWith = TerminateMicrovmOperationDeserializer()
            this.operationName = "TerminateMicrovm"
            this.serviceName = "Lambda Microvms"
            this.telemetry.provider = config.telemetryProvider
            this.telemetry.scope = telemetryScope
            this.telemetry.metrics = opMetrics
            this.telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }
            this.execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig )
            this.execution.endpointResolver = EndpointResolverAdapter(config)
            this.execution.retryStrategy = config.retryStrategy
            this.execution.retryPolicy = config.retryPolicy
        }.build()
        // Region from config is written as both the AWS region and the signing region. With
        // config.region null, neither key is set by this step.
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)

        return op.roundTrip(client, input)
    }

    override suspend fun untagResource(input: UntagResourceRequest): UntagResourceResponse {
        val op = SdkHttpOperationBuilder<UntagResourceRequest, UntagResourceResponse>(UntagResourceRequest::class, UntagResourceResponse::class).apply {
            this.serializeWith = UntagResourceOperationSerializer()
            this.deserializeWith = UntagResourceOperationDeserializer()
            this.operationName = "UntagResource"
            this.serviceName = "Lambda Microvms"
            this.telemetry.provider = config.telemetryProvider
            this.telemetry.scope = telemetryScope
            this.telemetry.metrics = opMetrics
            this.telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }
            this.execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig )
            this.execution.endpointResolver = EndpointResolverAdapter(config)
            this.execution.retryStrategy = config.retryStrategy
            this.execution.retryPolicy = config.retryPolicy
        }.build()
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)

        // The untag response from roundTrip is returned as is; this method does no further
        // processing on it.
        return op.roundTrip(client, input)
    }

    override suspend fun updateMicrovmImage(input: UpdateMicrovmImageRequest): UpdateMicrovmImageResponse {
        val op = SdkHttpOperationBuilder<UpdateMicrovmImageRequest, UpdateMicrovmImageResponse>(UpdateMicrovmImageRequest::class, UpdateMicrovmImageResponse::class).apply {
            this.serializeWith = UpdateMicrovmImageOperationSerializer()
            this.deserializeWith = UpdateMicrovmImageOperationDeserializer()
            this.operationName = "UpdateMicrovmImage"
            this.serviceName = "Lambda Microvms"
            this.telemetry.provider = config.telemetryProvider
            this.telemetry.scope = telemetryScope
            this.telemetry.metrics = opMetrics
            this.telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }
            this.execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig )
            // The resolver adapter wraps config, so the endpoint settings read during the call
            // come from the same config object this client was built with.
            this.execution.endpointResolver = EndpointResolverAdapter(config)
            this.execution.retryStrategy = config.retryStrategy
            this.execution.retryPolicy = config.retryPolicy
        }.build()
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        op.interceptors.addAll(config.interceptors)

        return op.roundTrip(client, input)
    }

    override suspend fun updateMicrovmImageVersion(input: UpdateMicrovmImageVersionRequest): UpdateMicrovmImageVersionResponse {
        val op = SdkHttpOperationBuilder<UpdateMicrovmImageVersionRequest, UpdateMicrovmImageVersionResponse>(UpdateMicrovmImageVersionRequest::class, UpdateMicrovmImageVersionResponse::class).apply {
            this.serializeWith = UpdateMicrovmImageVersionOperationSerializer()
            this.deserializeWith = UpdateMicrovmImageVersionOperationDeserializer()
            this.operationName = "UpdateMicrovmImageVersion"
            this.serviceName = "Lambda Microvms"
            this.telemetry.provider = config.telemetryProvider
            this.telemetry.scope = telemetryScope
            this.telemetry.metrics = opMetrics
            this.telemetry.attributes = attributesOf { "rpc.system" to "aws-api" }
            this.execution.auth = OperationAuthConfig(authSchemeAdapter, configuredAuthSchemes, identityProviderConfig )
            this.execution.endpointResolver = EndpointResolverAdapter(config)
            this.execution.retryStrategy = config.retryStrategy
            this.execution.retryPolicy = config.retryPolicy
        }.build()
        mergeServiceDefaults(op.context)
        op.install(AwsRetryHeaderMiddleware())
        op.interceptors.add(AwsSpanInterceptor)
        op.interceptors.add(BusinessMetricsInterceptor())
        if (config.credentialsProvider is StaticCredentialsProvider) {
            op.context.emitBusinessMetric(AwsBusinessMetric.Credentials.CREDENTIALS_CODE)
        }
        op.install(UserAgent(awsUserAgentMetadata))
        op.install(RecursionDetection())
        // Appended after the SDK interceptors in this call's list. If the config list holds the
        // same interceptor twice, addAll adds both entries, so it runs twice.
        op.interceptors.addAll(config.interceptors)

        return op.roundTrip(client, input)
    }



    /**
     * Calls unshareAll on the group holding the HTTP client and credentials provider registered in
     * init. Resources that addIfManaged did not accept were never added to the group, so this call
     * does not touch them.
     */
    override fun close() {
        managedResources.unshareAll()
    }

    /**
     * Copies config values into the call's context without overwriting them. putIfAbsent writes
     * only when the key is missing, and putIfAbsentNotNull also skips null values. Each operation
     * calls this once, right after build.
     */
    private fun mergeServiceDefaults(ctx: ExecutionContext) {
        // Example: with attemptTimeout null and callTimeout set, only CallTimeout is added. With
        // both null, the context keeps whatever timeouts it already holds, if any.
        ctx.putIfAbsentNotNull(HttpOperationContext.AttemptTimeout, config.attemptTimeout)
        ctx.putIfAbsentNotNull(HttpOperationContext.CallTimeout, config.callTimeout)
        // These three use putIfAbsent, which writes the config value as given, so each of these
        // keys is present after this call, either the earlier value or the config's.
        ctx.putIfAbsent(SdkClientOption.ClientName, config.clientName)
        ctx.putIfAbsent(SdkClientOption.LogMode, config.logMode)
        ctx.putIfAbsent(SdkClientOption.LogRedactedHeaders, config.logRedactedHeaders)
        // The config falls back to IdempotencyTokenProvider.Default, so a provider is always
        // placed unless the context already holds one.
        ctx.putIfAbsentNotNull(SdkClientOption.IdempotencyTokenProvider, config.idempotencyTokenProvider)

        // Region and signing region both come from the same config value, so they differ only when
        // the context already held one of them.
        ctx.putIfAbsentNotNull(AwsAttributes.Region, config.region)
        ctx.putIfAbsentNotNull(AwsSigningAttributes.SigningRegion, config.region)
        // Fixed signing name "lambda", the same name given to the default SigV4 scheme in
        // configuredAuthSchemes.
        ctx.putIfAbsent(AwsSigningAttributes.SigningService, "lambda")
        // Stores the configured credentials provider for signing. This is the same provider each
        // operation checks against StaticCredentialsProvider.
        ctx.putIfAbsent(AwsSigningAttributes.CredentialsProvider, config.credentialsProvider)
        // Optional: a null applicationId leaves the key unset. The same value also went into
        // awsUserAgentMetadata at construction.
        ctx.putIfAbsentNotNull(AwsSdkClientOption.ApplicationId, config.applicationId)
    }
}
