package aws.sdk.kotlin.services.lambdamicrovms

import aws.sdk.kotlin.runtime.auth.credentials.DefaultChainCredentialsProvider
import aws.sdk.kotlin.runtime.auth.credentials.internal.manage
import aws.sdk.kotlin.runtime.config.AbstractAwsSdkClientFactory
import aws.sdk.kotlin.runtime.config.AwsSdkClientConfig
import aws.sdk.kotlin.runtime.config.endpoints.resolveEndpointUrl
import aws.sdk.kotlin.runtime.config.profile.AwsSharedConfig
import aws.sdk.kotlin.runtime.config.profile.ConfigSection
import aws.sdk.kotlin.runtime.http.retries.AwsRetryPolicy
import aws.sdk.kotlin.runtime.region.DefaultRegionProviderChain
import aws.sdk.kotlin.services.lambdamicrovms.auth.DefaultLambdaMicrovmsAuthSchemeProvider
import aws.sdk.kotlin.services.lambdamicrovms.auth.LambdaMicrovmsAuthSchemeProvider
import aws.sdk.kotlin.services.lambdamicrovms.endpoints.DefaultLambdaMicrovmsEndpointProvider
import aws.sdk.kotlin.services.lambdamicrovms.endpoints.LambdaMicrovmsEndpointProvider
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
import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageBuildRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageBuildResponse
import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageVersionRequest
import aws.sdk.kotlin.services.lambdamicrovms.model.GetMicrovmImageVersionResponse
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
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.auth.awscredentials.CredentialsProvider
import aws.smithy.kotlin.runtime.auth.awscredentials.CredentialsProviderConfig
import aws.smithy.kotlin.runtime.client.AbstractSdkClientBuilder
import aws.smithy.kotlin.runtime.client.IdempotencyTokenConfig
import aws.smithy.kotlin.runtime.client.IdempotencyTokenProvider
import aws.smithy.kotlin.runtime.client.LogMode
import aws.smithy.kotlin.runtime.client.LogRedactionConfig
import aws.smithy.kotlin.runtime.client.RetryClientConfig
import aws.smithy.kotlin.runtime.client.RetryStrategyClientConfig
import aws.smithy.kotlin.runtime.client.RetryStrategyClientConfigImpl
import aws.smithy.kotlin.runtime.client.SdkClient
import aws.smithy.kotlin.runtime.client.SdkClientConfig
import aws.smithy.kotlin.runtime.client.region.RegionProvider
import aws.smithy.kotlin.runtime.http.auth.AuthScheme
import aws.smithy.kotlin.runtime.http.auth.HttpAuthConfig
import aws.smithy.kotlin.runtime.http.config.HttpClientConfig
import aws.smithy.kotlin.runtime.http.config.HttpEngineConfig
import aws.smithy.kotlin.runtime.http.config.TimeoutConfig
import aws.smithy.kotlin.runtime.http.engine.HttpEngineConfigImpl
import aws.smithy.kotlin.runtime.http.interceptors.HttpInterceptor
import aws.smithy.kotlin.runtime.net.url.Url
import aws.smithy.kotlin.runtime.retries.policy.RetryPolicy
import aws.smithy.kotlin.runtime.telemetry.TelemetryConfig
import aws.smithy.kotlin.runtime.telemetry.TelemetryProvider
import aws.smithy.kotlin.runtime.util.LazyAsyncValue
import kotlin.time.Duration

/**
 * A client for the Lambda Microvms service: microVM images, their versions and builds, managed
 * images, microVMs, auth tokens and tags. Build one with `LambdaMicrovmsClient { ... }` or
 * `LambdaMicrovmsClient.fromEnvironment { ... }`, and close it when done.
 */
public interface LambdaMicrovmsClient : SdkClient {
    /**
     * The configuration this client was built with.
     */
    override val config: Config

    /**
     * Creates clients. `invoke` uses only the settings given in the block; `fromEnvironment` also
     * resolves the region (and other AWS settings) from the environment and the active profile.
     */
    public companion object : AbstractAwsSdkClientFactory<Config, Config.Builder, LambdaMicrovmsClient, Builder>() {
        /**
         * The service id, also the name sent in the user agent.
         */
        public const val ServiceId: String = "Lambda Microvms"

        /**
         * The version of this client, sent in the user agent.
         */
        public const val SdkVersion: String = "1.8.41"

        @JvmStatic
        override fun builder(): Builder = Builder()

        /**
         * Adds the endpoint URL from the environment (AWS_ENDPOINT_URL_LAMBDA_MICROVMS,
         * AWS_ENDPOINT_URL, or the profile) when the caller set none.
         */
        override suspend fun finalizeEnvironmentalConfig(builder: Builder, sharedConfig: LazyAsyncValue<AwsSharedConfig>, activeProfile: LazyAsyncValue<ConfigSection>) {
            super.finalizeEnvironmentalConfig(builder, sharedConfig, activeProfile)
            builder.config.endpointUrl = builder.config.endpointUrl ?: resolveEndpointUrl(sharedConfig, "LambdaMicrovms", "LAMBDA_MICROVMS", "lambda_microvms")
        }
    }

    /**
     * Builds a [DefaultLambdaMicrovmsClient] from a [Config.Builder].
     */
    public class Builder internal constructor() : AbstractSdkClientBuilder<Config, Config.Builder, LambdaMicrovmsClient>() {
        override val config: Config.Builder = Config.Builder()
        override fun newClient(config: Config): LambdaMicrovmsClient = DefaultLambdaMicrovmsClient(config)
    }

    /**
     * Settings read by the client on every call. Unset values take the runtime's defaults: the
     * default HTTP engine, the default credentials chain, standard retries with the AWS retry
     * policy, no telemetry, and this package's auth scheme and endpoint providers.
     */
    public class Config private constructor(builder: Builder) : AwsSdkClientConfig, CredentialsProviderConfig, HttpAuthConfig, HttpClientConfig, HttpEngineConfig by builder.buildHttpEngineConfig(), IdempotencyTokenConfig, LogRedactionConfig, RetryClientConfig, RetryStrategyClientConfig by builder.buildRetryStrategyClientConfig(), SdkClientConfig, TelemetryConfig, TimeoutConfig {
        override val clientName: String = builder.clientName
        override val region: String? = builder.region
        override val regionProvider: RegionProvider = builder.regionProvider ?: DefaultRegionProviderChain()
        override val useFips: Boolean = builder.useFips ?: false
        override val useDualStack: Boolean = builder.useDualStack ?: false
        override val applicationId: String? = builder.applicationId
        override val attemptTimeout: Duration? = builder.attemptTimeout
        override val authSchemePreference: List<AuthSchemeId>? = builder.authSchemePreference
        override val authSchemes: List<AuthScheme> = builder.authSchemes
        /**
         * Picks the auth scheme for each operation; SigV4 for all of them by default.
         */
        public val authSchemeProvider: LambdaMicrovmsAuthSchemeProvider = builder.authSchemeProvider ?: DefaultLambdaMicrovmsAuthSchemeProvider()
        override val callTimeout: Duration? = builder.callTimeout
        override val credentialsProvider: CredentialsProvider = builder.credentialsProvider ?: DefaultChainCredentialsProvider(httpClient = httpClient, region = region).manage()
        /**
         * Turns [region] and [endpointUrl] into the endpoint each call is sent to.
         */
        public val endpointProvider: LambdaMicrovmsEndpointProvider = builder.endpointProvider ?: DefaultLambdaMicrovmsEndpointProvider()
        /**
         * When set, every call is sent to this URL instead of the one derived from [region].
         */
        public val endpointUrl: Url? = builder.endpointUrl
        override val idempotencyTokenProvider: IdempotencyTokenProvider = builder.idempotencyTokenProvider ?: IdempotencyTokenProvider.Default
        override val interceptors: List<HttpInterceptor> = builder.interceptors
        override val logMode: LogMode = builder.logMode ?: LogMode.Default
        override val logRedactedHeaders: Set<String> = builder.logRedactedHeaders
        override val retryPolicy: RetryPolicy<Any?> = builder.retryPolicy ?: AwsRetryPolicy.Default
        override val telemetryProvider: TelemetryProvider = builder.telemetryProvider ?: TelemetryProvider.None

        /**
         * Collects the settings for a [Config]; every setting is optional.
         */
        public class Builder : AwsSdkClientConfig.Builder, CredentialsProviderConfig.Builder, HttpAuthConfig.Builder, HttpClientConfig.Builder, HttpEngineConfig.Builder by HttpEngineConfigImpl.BuilderImpl(), IdempotencyTokenConfig.Builder, LogRedactionConfig.Builder, RetryClientConfig.Builder, RetryStrategyClientConfig.Builder by RetryStrategyClientConfigImpl.BuilderImpl(), SdkClientConfig.Builder<Config>, TelemetryConfig.Builder, TimeoutConfig.Builder {
            override var clientName: String = "LambdaMicrovms"
            override var region: String? = null
            override var regionProvider: RegionProvider? = null
            override var useFips: Boolean? = null
            override var useDualStack: Boolean? = null
            override var applicationId: String? = null
            override var attemptTimeout: Duration? = null
            override var authSchemePreference: List<AuthSchemeId>? = null
            override var authSchemes: List<AuthScheme> = emptyList()
            /**
             * Overrides the auth scheme chosen for each operation.
             */
            public var authSchemeProvider: LambdaMicrovmsAuthSchemeProvider? = null
            override var callTimeout: Duration? = null
            override var credentialsProvider: CredentialsProvider? = null
            /**
             * Overrides how the endpoint is derived from [region] and [endpointUrl].
             */
            public var endpointProvider: LambdaMicrovmsEndpointProvider? = null
            /**
             * Sends every call to this URL, e.g. a local stand-in service.
             */
            public var endpointUrl: Url? = null
            override var idempotencyTokenProvider: IdempotencyTokenProvider? = null
            override var interceptors: MutableList<HttpInterceptor> = mutableListOf()
            override var logMode: LogMode? = null
            override var logRedactedHeaders: MutableSet<String> = mutableSetOf("Authorization", "X-Amz-Security-Token")
            override var retryPolicy: RetryPolicy<Any?>? = null
            override var telemetryProvider: TelemetryProvider? = null

            override fun build(): Config = Config(this)
        }
    }

    /**
     * Creates an auth token for reaching the given ports of a microVM.
     */
    public suspend fun createMicrovmAuthToken(input: CreateMicrovmAuthTokenRequest): CreateMicrovmAuthTokenResponse

    /**
     * Creates a microVM image and its first version.
     */
    public suspend fun createMicrovmImage(input: CreateMicrovmImageRequest): CreateMicrovmImageResponse

    /**
     * Creates an auth token for a shell session on a microVM.
     */
    public suspend fun createMicrovmShellAuthToken(input: CreateMicrovmShellAuthTokenRequest): CreateMicrovmShellAuthTokenResponse

    /**
     * Deletes a microVM image.
     */
    public suspend fun deleteMicrovmImage(input: DeleteMicrovmImageRequest): DeleteMicrovmImageResponse

    /**
     * Deletes one version of a microVM image.
     */
    public suspend fun deleteMicrovmImageVersion(input: DeleteMicrovmImageVersionRequest): DeleteMicrovmImageVersionResponse

    /**
     * Returns a microVM and its current state.
     */
    public suspend fun getMicrovm(input: GetMicrovmRequest): GetMicrovmResponse

    /**
     * Returns a microVM image.
     */
    public suspend fun getMicrovmImage(input: GetMicrovmImageRequest): GetMicrovmImageResponse

    /**
     * Returns one build of a microVM image version.
     */
    public suspend fun getMicrovmImageBuild(input: GetMicrovmImageBuildRequest): GetMicrovmImageBuildResponse

    /**
     * Returns one version of a microVM image.
     */
    public suspend fun getMicrovmImageVersion(input: GetMicrovmImageVersionRequest): GetMicrovmImageVersionResponse

    /**
     * Lists the versions of a managed microVM image.
     */
    public suspend fun listManagedMicrovmImageVersions(input: ListManagedMicrovmImageVersionsRequest): ListManagedMicrovmImageVersionsResponse

    /**
     * Lists the managed microVM images the service provides.
     */
    public suspend fun listManagedMicrovmImages(input: ListManagedMicrovmImagesRequest): ListManagedMicrovmImagesResponse

    /**
     * Lists the builds of a microVM image version.
     */
    public suspend fun listMicrovmImageBuilds(input: ListMicrovmImageBuildsRequest): ListMicrovmImageBuildsResponse

    /**
     * Lists the versions of a microVM image.
     */
    public suspend fun listMicrovmImageVersions(input: ListMicrovmImageVersionsRequest): ListMicrovmImageVersionsResponse

    /**
     * Lists microVM images.
     */
    public suspend fun listMicrovmImages(input: ListMicrovmImagesRequest): ListMicrovmImagesResponse

    /**
     * Lists microVMs.
     */
    public suspend fun listMicrovms(input: ListMicrovmsRequest): ListMicrovmsResponse

    /**
     * Lists the tags of a resource.
     */
    public suspend fun listTags(input: ListTagsRequest): ListTagsResponse

    /**
     * Resumes a suspended microVM.
     */
    public suspend fun resumeMicrovm(input: ResumeMicrovmRequest): ResumeMicrovmResponse

    /**
     * Starts a microVM from an image version.
     */
    public suspend fun runMicrovm(input: RunMicrovmRequest): RunMicrovmResponse

    /**
     * Suspends a running microVM.
     */
    public suspend fun suspendMicrovm(input: SuspendMicrovmRequest): SuspendMicrovmResponse

    /**
     * Adds tags to a resource.
     */
    public suspend fun tagResource(input: TagResourceRequest): TagResourceResponse

    /**
     * Terminates a microVM.
     */
    public suspend fun terminateMicrovm(input: TerminateMicrovmRequest): TerminateMicrovmResponse

    /**
     * Removes tags from a resource.
     */
    public suspend fun untagResource(input: UntagResourceRequest): UntagResourceResponse

    /**
     * Updates a microVM image, creating a new image version.
     */
    public suspend fun updateMicrovmImage(input: UpdateMicrovmImageRequest): UpdateMicrovmImageResponse

    /**
     * Changes the status of a microVM image version.
     */
    public suspend fun updateMicrovmImageVersion(input: UpdateMicrovmImageVersionRequest): UpdateMicrovmImageVersionResponse
}

/**
 * Creates an auth token for reaching the given ports of a microVM.
 */
public suspend inline fun LambdaMicrovmsClient.createMicrovmAuthToken(crossinline block: CreateMicrovmAuthTokenRequest.Builder.() -> Unit): CreateMicrovmAuthTokenResponse = createMicrovmAuthToken(CreateMicrovmAuthTokenRequest.Builder().apply(block).build())

/**
 * Creates a microVM image and its first version.
 */
public suspend inline fun LambdaMicrovmsClient.createMicrovmImage(crossinline block: CreateMicrovmImageRequest.Builder.() -> Unit): CreateMicrovmImageResponse = createMicrovmImage(CreateMicrovmImageRequest.Builder().apply(block).build())

/**
 * Creates an auth token for a shell session on a microVM.
 */
public suspend inline fun LambdaMicrovmsClient.createMicrovmShellAuthToken(crossinline block: CreateMicrovmShellAuthTokenRequest.Builder.() -> Unit): CreateMicrovmShellAuthTokenResponse = createMicrovmShellAuthToken(CreateMicrovmShellAuthTokenRequest.Builder().apply(block).build())

/**
 * Deletes a microVM image.
 */
public suspend inline fun LambdaMicrovmsClient.deleteMicrovmImage(crossinline block: DeleteMicrovmImageRequest.Builder.() -> Unit): DeleteMicrovmImageResponse = deleteMicrovmImage(DeleteMicrovmImageRequest.Builder().apply(block).build())

/**
 * Deletes one version of a microVM image.
 */
public suspend inline fun LambdaMicrovmsClient.deleteMicrovmImageVersion(crossinline block: DeleteMicrovmImageVersionRequest.Builder.() -> Unit): DeleteMicrovmImageVersionResponse = deleteMicrovmImageVersion(DeleteMicrovmImageVersionRequest.Builder().apply(block).build())

/**
 * Returns a microVM and its current state.
 */
public suspend inline fun LambdaMicrovmsClient.getMicrovm(crossinline block: GetMicrovmRequest.Builder.() -> Unit): GetMicrovmResponse = getMicrovm(GetMicrovmRequest.Builder().apply(block).build())

/**
 * Returns a microVM image.
 */
public suspend inline fun LambdaMicrovmsClient.getMicrovmImage(crossinline block: GetMicrovmImageRequest.Builder.() -> Unit): GetMicrovmImageResponse = getMicrovmImage(GetMicrovmImageRequest.Builder().apply(block).build())

/**
 * Returns one build of a microVM image version.
 */
public suspend inline fun LambdaMicrovmsClient.getMicrovmImageBuild(crossinline block: GetMicrovmImageBuildRequest.Builder.() -> Unit): GetMicrovmImageBuildResponse = getMicrovmImageBuild(GetMicrovmImageBuildRequest.Builder().apply(block).build())

/**
 * Returns one version of a microVM image.
 */
public suspend inline fun LambdaMicrovmsClient.getMicrovmImageVersion(crossinline block: GetMicrovmImageVersionRequest.Builder.() -> Unit): GetMicrovmImageVersionResponse = getMicrovmImageVersion(GetMicrovmImageVersionRequest.Builder().apply(block).build())

/**
 * Lists the versions of a managed microVM image.
 */
public suspend inline fun LambdaMicrovmsClient.listManagedMicrovmImageVersions(crossinline block: ListManagedMicrovmImageVersionsRequest.Builder.() -> Unit): ListManagedMicrovmImageVersionsResponse = listManagedMicrovmImageVersions(ListManagedMicrovmImageVersionsRequest.Builder().apply(block).build())

/**
 * Lists the managed microVM images the service provides.
 */
public suspend inline fun LambdaMicrovmsClient.listManagedMicrovmImages(crossinline block: ListManagedMicrovmImagesRequest.Builder.() -> Unit): ListManagedMicrovmImagesResponse = listManagedMicrovmImages(ListManagedMicrovmImagesRequest.Builder().apply(block).build())

/**
 * Lists the builds of a microVM image version.
 */
public suspend inline fun LambdaMicrovmsClient.listMicrovmImageBuilds(crossinline block: ListMicrovmImageBuildsRequest.Builder.() -> Unit): ListMicrovmImageBuildsResponse = listMicrovmImageBuilds(ListMicrovmImageBuildsRequest.Builder().apply(block).build())

/**
 * Lists the versions of a microVM image.
 */
public suspend inline fun LambdaMicrovmsClient.listMicrovmImageVersions(crossinline block: ListMicrovmImageVersionsRequest.Builder.() -> Unit): ListMicrovmImageVersionsResponse = listMicrovmImageVersions(ListMicrovmImageVersionsRequest.Builder().apply(block).build())

/**
 * Lists microVM images.
 */
public suspend inline fun LambdaMicrovmsClient.listMicrovmImages(crossinline block: ListMicrovmImagesRequest.Builder.() -> Unit): ListMicrovmImagesResponse = listMicrovmImages(ListMicrovmImagesRequest.Builder().apply(block).build())

/**
 * Lists microVMs.
 */
public suspend inline fun LambdaMicrovmsClient.listMicrovms(crossinline block: ListMicrovmsRequest.Builder.() -> Unit): ListMicrovmsResponse = listMicrovms(ListMicrovmsRequest.Builder().apply(block).build())

/**
 * Lists the tags of a resource.
 */
public suspend inline fun LambdaMicrovmsClient.listTags(crossinline block: ListTagsRequest.Builder.() -> Unit): ListTagsResponse = listTags(ListTagsRequest.Builder().apply(block).build())

/**
 * Resumes a suspended microVM.
 */
public suspend inline fun LambdaMicrovmsClient.resumeMicrovm(crossinline block: ResumeMicrovmRequest.Builder.() -> Unit): ResumeMicrovmResponse = resumeMicrovm(ResumeMicrovmRequest.Builder().apply(block).build())

/**
 * Starts a microVM from an image version.
 */
public suspend inline fun LambdaMicrovmsClient.runMicrovm(crossinline block: RunMicrovmRequest.Builder.() -> Unit): RunMicrovmResponse = runMicrovm(RunMicrovmRequest.Builder().apply(block).build())

/**
 * Suspends a running microVM.
 */
public suspend inline fun LambdaMicrovmsClient.suspendMicrovm(crossinline block: SuspendMicrovmRequest.Builder.() -> Unit): SuspendMicrovmResponse = suspendMicrovm(SuspendMicrovmRequest.Builder().apply(block).build())

/**
 * Adds tags to a resource.
 */
public suspend inline fun LambdaMicrovmsClient.tagResource(crossinline block: TagResourceRequest.Builder.() -> Unit): TagResourceResponse = tagResource(TagResourceRequest.Builder().apply(block).build())

/**
 * Terminates a microVM.
 */
public suspend inline fun LambdaMicrovmsClient.terminateMicrovm(crossinline block: TerminateMicrovmRequest.Builder.() -> Unit): TerminateMicrovmResponse = terminateMicrovm(TerminateMicrovmRequest.Builder().apply(block).build())

/**
 * Removes tags from a resource.
 */
public suspend inline fun LambdaMicrovmsClient.untagResource(crossinline block: UntagResourceRequest.Builder.() -> Unit): UntagResourceResponse = untagResource(UntagResourceRequest.Builder().apply(block).build())

/**
 * Updates a microVM image, creating a new image version.
 */
public suspend inline fun LambdaMicrovmsClient.updateMicrovmImage(crossinline block: UpdateMicrovmImageRequest.Builder.() -> Unit): UpdateMicrovmImageResponse = updateMicrovmImage(UpdateMicrovmImageRequest.Builder().apply(block).build())

/**
 * Changes the status of a microVM image version.
 */
public suspend inline fun LambdaMicrovmsClient.updateMicrovmImageVersion(crossinline block: UpdateMicrovmImageVersionRequest.Builder.() -> Unit): UpdateMicrovmImageVersionResponse = updateMicrovmImageVersion(UpdateMicrovmImageVersionRequest.Builder().apply(block).build())
