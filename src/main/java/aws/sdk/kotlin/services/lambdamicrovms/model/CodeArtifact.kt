package aws.sdk.kotlin.services.lambdamicrovms.model

/**
 * Sealed, so a when over Uri and SdkUnknown can be exhaustive without an else branch.
 */
public sealed class CodeArtifact {
    public data class Uri(
        val value: String,
    ) : CodeArtifact()
    /**
     * Holds no value, so asUri throws ClassCastException on it and asUriOrNull returns null.
     */
    public object SdkUnknown : CodeArtifact()

    /**
     * Casts this as a [CodeArtifact.Uri] type.
     * @return this as [CodeArtifact.Uri].
     * @note this function will only cast the object, no semantic conversion takes place.
     * @throws [ClassCastException] if this is not a type of [CodeArtifact.Uri].
     */
    public fun asUri(): kotlin.String = (this as Uri).value

    /**
     * Casts this as a [CodeArtifact.Uri] type or null if this is not a type of [CodeArtifact.Uri].
     * @return this object as [CodeArtifact.Uri] or null.
     * @note this function will only cast the object, no semantic conversion takes place.
     */
    public fun asUriOrNull(): kotlin.String? = (this as? Uri)?.value
}
