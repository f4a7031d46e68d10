package aws.sdk.kotlin.services.lambdamicrovms.model

/**
 * Published so the inline hooks builder, once inlined into caller code, can still reach
 * Hooks.Companion.
 */
@PublishedApi
internal val awsSdkKotlinServicesLambdamicrovmsModelHooksDslBuilderRef = Hooks.Companion
