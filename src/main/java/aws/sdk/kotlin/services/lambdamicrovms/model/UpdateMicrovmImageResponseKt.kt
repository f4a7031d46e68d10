package aws.sdk.kotlin.services.lambdamicrovms.model

/**
 * Gives the hooks { } builder a handle on the Hooks companion, whose invoke turns a block into a
 * Hooks.
 */
internal val awsSdkKotlinServicesLambdamicrovmsModelHooksDslBuilderRef: Hooks.Companion = Hooks
