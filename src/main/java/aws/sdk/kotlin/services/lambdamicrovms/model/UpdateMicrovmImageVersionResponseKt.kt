@file:JvmName("UpdateMicrovmImageVersionResponseKt")

package aws.sdk.kotlin.services.lambdamicrovms.model

// Reference to the Hooks DSL builder, used by UpdateMicrovmImageVersionResponse.Builder.hooks
@PublishedApi
internal val awsSdkKotlinServicesLambdamicrovmsModelHooksDslBuilderRef: Hooks.Companion = Hooks
