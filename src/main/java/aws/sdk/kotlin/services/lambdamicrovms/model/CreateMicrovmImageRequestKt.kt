@file:JvmName("CreateMicrovmImageRequestKt")

package aws.sdk.kotlin.services.lambdamicrovms.model

/**
 * Gives the hooks DSL in Builder a direct reference to the Hooks companion.
 */
internal val awsSdkKotlinServicesLambdamicrovmsModelHooksDslBuilderRef: Hooks.Companion = Hooks.Companion
