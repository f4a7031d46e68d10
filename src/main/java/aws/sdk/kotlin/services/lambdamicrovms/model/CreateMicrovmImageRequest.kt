package aws.sdk.kotlin.services.lambdamicrovms.model

import aws.smithy.kotlin.runtime.SdkDsl
import kotlin.PublishedApi
import kotlin.Unit

/**
 * Immutable value built only through Builder. Every member is optional, so build() never throws
 * for a missing field.
 */
public class CreateMicrovmImageRequest private constructor(builder: Builder) {
  /**
   * Additional OS capabilities to enable.
   */
  public val additionalOsCapabilities: List<Capability>? = builder.additionalOsCapabilities

  /**
   * The ARN of the base image to build on.
   */
  public val baseImageArn: String? = builder.baseImageArn

  /**
   * The version of the base image to build on.
   */
  public val baseImageVersion: String? = builder.baseImageVersion

  /**
   * The ARN of the IAM role that the build uses.
   */
  public val buildRoleArn: String? = builder.buildRoleArn

  /**
   * The client token for the request.
   */
  public val clientToken: String? = builder.clientToken

  /**
   * The location of your code artifact.
   */
  public val codeArtifact: CodeArtifact? = builder.codeArtifact

  /**
   * The CPU configurations to enable for the MicroVM.
   */
  public val cpuConfigurations: List<CpuConfiguration>? = builder.cpuConfigurations

  /**
   * A description for the image.
   */
  public val description: String? = builder.description

  /**
   * The connector names to allow egress access to.
   */
  public val egressNetworkConnectors: List<String>? = builder.egressNetworkConnectors

  /**
   * Environment variables to be accessible inside the MicroVM during build.
   */
  public val environmentVariables: Map<String, String>? = builder.environmentVariables

  /**
   * The build lifecycle hooks for the Image.
   */
  public val hooks: Hooks? = builder.hooks

  /**
   * The logging configuration for the Image.
   */
  public val logging: Logging? = builder.logging

  /**
   * The name of the MicroVM image.
   */
  public val name: String? = builder.name

  /**
   * The list of resources to attach to the MicroVM.
   */
  public val resources: List<Resources>? = builder.resources

  /**
   * The tags to apply to the MicroVM image.
   */
  public val tags: Map<String, String>? = builder.tags

  public companion object {
    public inline operator fun invoke(block: Builder.() -> Unit): CreateMicrovmImageRequest = Builder().apply(block).build()
  }

  override fun toString(): String = buildString {
    append("CreateMicrovmImageRequest(")
    append("additionalOsCapabilities=$additionalOsCapabilities,")
    append("baseImageArn=$baseImageArn,")
    append("baseImageVersion=$baseImageVersion,")
    append("buildRoleArn=$buildRoleArn,")
    append("clientToken=$clientToken,")
    append("codeArtifact=$codeArtifact,")
    append("cpuConfigurations=$cpuConfigurations,")
    append("description=$description,")
    append("egressNetworkConnectors=$egressNetworkConnectors,")
    // Only the environment variables are redacted. Tags, the description and every other field are
    // printed as they are.
    append("environmentVariables=*** Sensitive Data Redacted ***,")
    append("hooks=$hooks,")
    append("logging=$logging,")
    append("name=$name,")
    append("resources=$resources,")
    append("tags=$tags")
    append(")")
  }

  override fun hashCode(): Int {
    // Null fields count as 0 and each step multiplies by 31. When every field is null, the result
    // is 0. This must cover the same fields as equals(), or equal requests could hash differently.
    var result = additionalOsCapabilities?.hashCode() ?: 0
    result = 31 * result + (baseImageArn?.hashCode() ?: 0)
    result = 31 * result + (baseImageVersion?.hashCode() ?: 0)
    result = 31 * result + (buildRoleArn?.hashCode() ?: 0)
    result = 31 * result + (clientToken?.hashCode() ?: 0)
    result = 31 * result + (codeArtifact?.hashCode() ?: 0)
    result = 31 * result + (cpuConfigurations?.hashCode() ?: 0)
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (egressNetworkConnectors?.hashCode() ?: 0)
    result = 31 * result + (environmentVariables?.hashCode() ?: 0)
    result = 31 * result + (hooks?.hashCode() ?: 0)
    result = 31 * result + (logging?.hashCode() ?: 0)
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (resources?.hashCode() ?: 0)
    result = 31 * result + (tags?.hashCode() ?: 0)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // A null other gives a null class here, so null and other types both return false.
    if (javaClass != other?.javaClass) return false

    other as CreateMicrovmImageRequest

    if (additionalOsCapabilities != other.additionalOsCapabilities) return false
    if (baseImageArn != other.baseImageArn) return false
    if (baseImageVersion != other.baseImageVersion) return false
    if (buildRoleArn != other.buildRoleArn) return false
    if (clientToken != other.clientToken) return false
    if (codeArtifact != other.codeArtifact) return false
    if (cpuConfigurations != other.cpuConfigurations) return false
    if (description != other.description) return false
    if (egressNetworkConnectors != other.egressNetworkConnectors) return false
    if (environmentVariables != other.environmentVariables) return false
    if (hooks != other.hooks) return false
    if (logging != other.logging) return false
    if (name != other.name) return false
    if (resources != other.resources) return false
    if (tags != other.tags) return false

    return true
  }

  /**
   * Builder(this) starts with every current value and the block then overrides the ones it sets.
   * Lists and maps are carried over as the same instances, not copied.
   */
  public inline fun copy(block: Builder.() -> Unit = {}): CreateMicrovmImageRequest = Builder(this).apply(block).build()

  @SdkDsl
  public class Builder {
    /**
     * Additional OS capabilities to enable.
     */
    public var additionalOsCapabilities: List<Capability>? = null

    /**
     * The ARN of the base image to build on.
     */
    public var baseImageArn: String? = null

    /**
     * The version of the base image to build on.
     */
    public var baseImageVersion: String? = null

    /**
     * The ARN of the IAM role that the build uses.
     */
    public var buildRoleArn: String? = null

    /**
     * The client token for the request.
     */
    public var clientToken: String? = null

    /**
     * The location of your code artifact.
     */
    public var codeArtifact: CodeArtifact? = null

    /**
     * The CPU configurations to enable for the MicroVM.
     */
    public var cpuConfigurations: List<CpuConfiguration>? = null

    /**
     * A description for the image.
     */
    public var description: String? = null

    /**
     * The connector names to allow egress access to.
     */
    public var egressNetworkConnectors: List<String>? = null

    /**
     * Environment variables to be accessible inside the MicroVM during build.
     */
    public var environmentVariables: Map<String, String>? = null

    /**
     * The build lifecycle hooks for the Image.
     */
    public var hooks: Hooks? = null

    /**
     * The logging configuration for the Image.
     */
    public var logging: Logging? = null

    /**
     * The name of the MicroVM image.
     */
    public var name: String? = null

    /**
     * The list of resources to attach to the MicroVM.
     */
    public var resources: List<Resources>? = null

    /**
     * The tags to apply to the MicroVM image.
     */
    public var tags: Map<String, String>? = null

    @PublishedApi
    internal constructor()

    @PublishedApi
    internal constructor(x: CreateMicrovmImageRequest) : this() {
      // Every field must be carried over here. A field left out would silently become null in the
      // result of copy().
      this.additionalOsCapabilities = x.additionalOsCapabilities
      this.baseImageArn = x.baseImageArn
      this.baseImageVersion = x.baseImageVersion
      this.buildRoleArn = x.buildRoleArn
      this.clientToken = x.clientToken
      this.codeArtifact = x.codeArtifact
      this.cpuConfigurations = x.cpuConfigurations
      this.description = x.description
      this.egressNetworkConnectors = x.egressNetworkConnectors
      this.environmentVariables = x.environmentVariables
      this.hooks = x.hooks
      this.logging = x.logging
      this.name = x.name
      this.resources = x.resources
      this.tags = x.tags
    }

    @PublishedApi
    internal fun build(): CreateMicrovmImageRequest = CreateMicrovmImageRequest(this)

    // This replaces any earlier hooks value with a new one built from block. It does not merge
    // with the old value.
    public fun hooks(block: Hooks.Builder.() -> Unit) {
      hooks = Hooks.invoke(block)
    }

    // No member is required, so there is nothing to fill in.
    internal fun correctErrors(): Builder {
      return this
    }
  }
}
