package aws.sdk.kotlin.services.lambdamicrovms.model

/**
 * Companion of Hooks, used by the hooks builder function to build Hooks.
 */
internal val awsSdkKotlinServicesLambdamicrovmsModelHooksDslBuilderRef = Hooks.Companion
