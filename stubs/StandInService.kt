/**
 * A stand-in for the Lambda Microvms service, for the library's tests and example. It is NOT the
 * real service: it commands no machine, keeps images, image versions, builds and microVMs in
 * memory, and computes every answer from the requests it was sent. It checks no signature and
 * accepts any request. It listens on 127.0.0.1 only.
 *
 * Routes are those of the REST+JSON protocol under /2025-09-09; success answers are 200 with a
 * JSON body, errors carry their code in the `X-Amzn-Errortype` header and `{"message": ...}` in
 * the body. Timestamps are epoch seconds.
 */
package standin

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.Instant

private const val PREFIX = "2025-09-09"
private const val REGION = "us-east-1"
private const val ACCOUNT = "123456789012"
private const val MIB = 1024L * 1024L
private const val DEFAULT_MEMORY_MIB = 512L
private const val DEFAULT_MAX_RESULTS = 100
private const val DEFAULT_TOKEN_MINUTES = 60L

/** The settings an image version keeps from CreateMicrovmImage / UpdateMicrovmImage and echoes back. */
private val VERSION_SETTINGS = listOf(
    "additionalOsCapabilities", "baseImageArn", "baseImageVersion", "buildRoleArn", "codeArtifact", "cpuConfigurations",
    "description", "egressNetworkConnectors", "environmentVariables", "hooks", "logging", "resources",
)

/** The RunMicrovm members a microVM keeps and echoes back. */
private val MICROVM_SETTINGS = listOf(
    "egressNetworkConnectors", "executionRoleArn", "idlePolicy", "ingressNetworkConnectors", "maximumDurationInSeconds",
)

/** Architecture wire value -> (chipset, chipset generation) a build for it runs on. */
private val CHIPSETS = mapOf("ARM_64" to ("GRAVITON" to "3"))

/** A failure answered as a modeled service error. */
private class ApiError(
    val status: Int,
    val code: String,
    message: String,
    val resourceId: String? = null,
    val resourceType: String? = null,
) : Exception(message)

private fun notFound(type: String, id: String) = ApiError(404, "ResourceNotFoundException", "$type '$id' does not exist", id, type)
private fun conflict(type: String, id: String, message: String) = ApiError(409, "ConflictException", message, id, type)
private fun invalid(message: String) = ApiError(400, "ValidationException", message)

private fun now(): Long = Instant.now().epochSecond

private fun sha256Hex(text: String): String =
    MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

/** Percent-decodes one path segment or query part ('+' stays a plus sign). */
private fun decode(part: String): String = URLDecoder.decode(part.replace("+", "%2B"), Charsets.UTF_8)

private fun ObjectNode.text(name: String): String? = get(name)?.takeIf { it.isTextual }?.asText()

private class Build(
    val buildId: String,
    val architecture: String,
    val chipset: String,
    val chipsetGeneration: String,
    val codeInstallSizeInBytes: Long,
    val diskSnapshotSizeInBytes: Long,
    val memorySnapshotSizeInBytes: Long,
)

private class ImageVersion(val number: Int, val settings: ObjectNode, val createdAt: Long, val builds: List<Build>) {
    var state = "CREATED"
    var status = "ACTIVE"
    var updatedAt = createdAt
}

private class Image(val name: String, val arn: String, val createdAt: Long) {
    var state = "CREATED"
    var updatedAt = createdAt
    val tags = linkedMapOf<String, String>()
    val versions = mutableListOf<ImageVersion>()

    fun liveVersions() = versions.filter { it.state != "DELETED" }
    fun latestActive() = liveVersions().lastOrNull { it.status == "ACTIVE" }
}

private class Microvm(
    val id: String,
    val arn: String,
    val image: Image,
    val version: ImageVersion,
    val settings: ObjectNode,
    val startedAt: Long,
) {
    var state = "RUNNING"
    var terminatedAt: Long? = null
    val tags = linkedMapOf<String, String>()
}

/** One decoded request: the path labels in order, the query parameters and the JSON body. */
private class Call(val labels: List<String>, val query: Map<String, List<String>>, val body: ObjectNode) {
    fun query(name: String): String? = query[name]?.firstOrNull()
}

private class Route(val method: String, val pattern: List<String>, val handler: (Call) -> ObjectNode) {
    /** The labels ('*' segments) of [segments] when they fit this route's pattern, else null. */
    fun match(method: String, segments: List<String>): List<String>? {
        if (method != this.method || segments.size != pattern.size) return null
        val labels = mutableListOf<String>()
        for ((want, got) in pattern.zip(segments)) {
            if (want == "*") labels += got else if (want != got) return null
        }
        return labels
    }
}

/**
 * The stand-in service, bound to 127.0.0.1 on [port] (0 picks a free port) when made; [start]
 * begins serving; [endpointUrl] is the URL to configure the client with; [stop] shuts it down.
 */
class StandInService(port: Int = 0) {
    private val mapper = ObjectMapper()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** The port actually bound. */
    val port: Int get() = server.address.port

    private val images = linkedMapOf<String, Image>() // by ARN
    private val microvms = linkedMapOf<String, Microvm>() // by id
    private var microvmCounter = 0

    /** The service's own base images, read from managed-images.json. */
    private val managedImages: List<ObjectNode> =
        (StandInService::class.java.getResourceAsStream("/managed-images.json") ?: error("managed-images.json is not on the classpath"))
            .use { input -> mapper.readTree(input).path("images").map { it as ObjectNode } }

    private val routes = listOf(
        route("POST", "microvm-images", ::createImage),
        route("GET", "microvm-images", ::listImages),
        route("GET", "microvm-images/*", ::getImage),
        route("PUT", "microvm-images/*", ::updateImage),
        route("DELETE", "microvm-images/*", ::deleteImage),
        route("GET", "microvm-images/*/versions", ::listVersions),
        route("GET", "microvm-images/*/versions/*", ::getVersion),
        route("PATCH", "microvm-images/*/versions/*", ::updateVersion),
        route("DELETE", "microvm-images/*/versions/*", ::deleteVersion),
        route("GET", "microvm-images/*/versions/*/builds", ::listBuilds),
        route("GET", "microvm-images/*/versions/*/builds/*", ::getBuild),
        route("GET", "managed-microvm-images", ::listManagedImages),
        route("GET", "managed-microvm-images/*/versions", ::listManagedVersions),
        route("POST", "microvms", ::runMicrovm),
        route("GET", "microvms", ::listMicrovms),
        route("GET", "microvms/*", ::getMicrovm),
        route("POST", "microvms/*/suspend") { move(it, "SUSPENDED") { state -> state == "RUNNING" } },
        route("POST", "microvms/*/resume") { move(it, "RUNNING") { state -> state == "SUSPENDED" } },
        route("POST", "microvms/*/terminate") { move(it, "TERMINATED") { state -> state != "TERMINATED" } },
        route("POST", "microvms/*/auth-token") { authToken(it, shell = false) },
        route("POST", "microvms/*/shell-auth-token") { authToken(it, shell = true) },
        route("GET", "tags/*", ::listTags),
        route("POST", "tags/*", ::tagResource),
        route("DELETE", "tags/*", ::untagResource),
    )

    private fun route(method: String, path: String, handler: (Call) -> ObjectNode) = Route(method, path.split('/'), handler)

    fun start(): StandInService {
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
        return this
    }

    /**
     * Plain HTTP on loopback, whereas public AWS service endpoints are reached over HTTPS.
     */
    fun endpointUrl(): String = "http://127.0.0.1:$port"

    fun stop() {
        server.stop(0)
    }

    // ---- HTTP plumbing ----

    private fun handle(exchange: HttpExchange) {
        var status = 200
        var errorCode: String? = null
        val body: ObjectNode = try {
            dispatch(exchange)
        } catch (e: ApiError) {
            status = e.status
            errorCode = e.code
            errorBody(e.message, e.resourceId, e.resourceType)
        } catch (e: Exception) {
            status = 500
            errorCode = "InternalServerException"
            errorBody(e.message ?: e.javaClass.name, null, null)
        }
        try {
            val bytes = mapper.writeValueAsBytes(body)
            exchange.responseHeaders.add("Content-Type", "application/json")
            errorCode?.let { exchange.responseHeaders.add("X-Amzn-Errortype", it) }
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        } catch (e: Exception) {
            exchange.close() // the client went away; nothing more to answer
        }
    }

    private fun dispatch(exchange: HttpExchange): ObjectNode {
        val raw = exchange.requestBody.readBytes()
        val segments = exchange.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map(::decode)
        val method = exchange.requestMethod.uppercase()
        val match = if (segments.firstOrNull() != PREFIX) null else routes.firstNotNullOfOrNull { route ->
            route.match(method, segments.drop(1))?.let { route to it }
        }
        match ?: throw ApiError(404, "UnknownOperationException", "no operation at $method ${exchange.requestURI.rawPath}")
        val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }
            .map { decode(it.substringBefore('=')) to decode(it.substringAfter('=', "")) }
            .groupBy({ it.first }, { it.second })
        val body = if (raw.isEmpty()) mapper.createObjectNode() else try {
            mapper.readTree(raw) as? ObjectNode ?: throw invalid("the request body must be a JSON object")
        } catch (e: JsonProcessingException) {
            throw invalid("the request body is not valid JSON: ${e.originalMessage}")
        }
        return synchronized(this) { match.first.handler(Call(match.second, query, body)) }
    }

    private fun errorBody(message: String?, resourceId: String?, resourceType: String?) = obj().apply {
        put("message", message)
        resourceId?.let { put("resourceId", it) }
        resourceType?.let { put("resourceType", it) }
    }

    private fun obj(): ObjectNode = mapper.createObjectNode()

    private fun tagsNode(tags: Map<String, String>) = obj().apply { tags.forEach { (k, v) -> put(k, v) } }

    /** One page of [items]: nextToken is the offset of the next item, absent on the last page. */
    private fun page(items: List<JsonNode>, call: Call): ObjectNode {
        val start = call.query("nextToken")?.let { token ->
            token.toIntOrNull()?.takeIf { it in 0..items.size } ?: throw invalid("nextToken '$token' is not valid")
        } ?: 0
        val max = call.query("maxResults")?.let { value ->
            value.toIntOrNull()?.takeIf { it > 0 } ?: throw invalid("maxResults must be a positive integer")
        } ?: DEFAULT_MAX_RESULTS
        val end = minOf(items.size, start + max)
        return obj().apply {
            putArray("items").addAll(items.subList(start, end))
            if (end < items.size) put("nextToken", end.toString())
        }
    }

    // ---- images ----

    private fun imageArn(name: String) = "arn:aws:lambda:$REGION:$ACCOUNT:microvm-image:$name"

    /** The ARN of the image that [identifier], a name or an ARN, names. */
    private fun imageArnOf(identifier: String) = if (identifier.startsWith("arn:")) identifier else imageArn(identifier)

    /** The live image named by [identifier], a name or an ARN; a deleted image is not found. */
    private fun image(identifier: String): Image =
        images[imageArnOf(identifier)]?.takeIf { it.state != "DELETED" } ?: throw notFound("MicrovmImage", identifier)

    private fun version(image: Image, number: String): ImageVersion =
        image.liveVersions().firstOrNull { it.number.toString() == number }
            ?: throw notFound("MicrovmImageVersion", "${image.arn}:$number")

    /** Copies the members of [body] named in [names] that are set, over those already in [into]. */
    private fun copySettings(body: ObjectNode, names: List<String>, into: ObjectNode): ObjectNode {
        for (name in names) body.get(name)?.takeUnless { it.isNull }?.let { into.set<JsonNode>(name, it.deepCopy()) }
        return into
    }

    /** The settings of [body], laid over [base] (the previous version's settings) when given. */
    private fun settingsOf(body: ObjectNode, base: ObjectNode?): ObjectNode = copySettings(body, VERSION_SETTINGS, base?.deepCopy() ?: obj())

    /** Adds the next version of [image] with [settings] and one build per CPU configuration. */
    private fun newVersion(image: Image, settings: ObjectNode): ImageVersion {
        val number = (image.versions.maxOfOrNull { it.number } ?: 0) + 1
        val memoryMib = settings.path("resources").maxOfOrNull { it.path("minimumMemoryInMiB").asLong() } ?: DEFAULT_MEMORY_MIB
        val codeInstall = if (settings.has("codeArtifact")) 64 * MIB else 0L
        val builds = settings.path("cpuConfigurations").mapIndexed { i, cpu ->
            val architecture = cpu.path("architecture").asText()
            val (chipset, generation) = CHIPSETS[architecture] ?: throw invalid("architecture '$architecture' is not supported")
            Build("build-$number-${i + 1}", architecture, chipset, generation, codeInstall, 1024 * MIB + codeInstall, memoryMib * MIB)
        }
        return ImageVersion(number, settings, now(), builds).also { image.versions += it }
    }

    private fun imageNode(image: Image) = obj().apply {
        put("name", image.name)
        put("imageArn", image.arn)
        put("state", image.state)
        put("createdAt", image.createdAt)
        put("updatedAt", image.updatedAt)
        image.latestActive()?.let { put("latestActiveImageVersion", it.number.toString()) }
    }

    /** The image with one version's settings, as CreateMicrovmImage and UpdateMicrovmImage answer. */
    private fun imageWithVersion(image: Image, version: ImageVersion) = imageNode(image).apply {
        setAll<ObjectNode>(version.settings.deepCopy())
        put("imageVersion", version.number.toString())
    }

    private fun versionNode(image: Image, version: ImageVersion) = version.settings.deepCopy().apply {
        put("imageArn", image.arn)
        put("imageVersion", version.number.toString())
        put("state", version.state)
        put("status", version.status)
        put("createdAt", version.createdAt)
        put("updatedAt", version.updatedAt)
        set<ObjectNode>("tags", tagsNode(image.tags))
    }

    private fun createImage(call: Call): ObjectNode {
        val name = call.body.text("name") ?: throw invalid("name is required")
        val arn = imageArn(name)
        if (images[arn]?.state?.let { it != "DELETED" } == true) throw conflict("MicrovmImage", arn, "image '$name' already exists")
        val image = Image(name, arn, now())
        val version = newVersion(image, settingsOf(call.body, null))
        call.body.path("tags").properties().forEach { (k, v) -> image.tags[k] = v.asText() }
        images[arn] = image
        return imageWithVersion(image, version).set("tags", tagsNode(image.tags))
    }

    private fun getImage(call: Call): ObjectNode {
        val image = image(call.labels[0])
        return imageNode(image).set("tags", tagsNode(image.tags))
    }

    private fun listImages(call: Call): ObjectNode {
        val filter = call.query("nameFilter")
        val live = images.values.filter { it.state != "DELETED" && (filter == null || it.name.contains(filter)) }
        return page(live.map(::imageNode), call)
    }

    private fun updateImage(call: Call): ObjectNode {
        val image = image(call.labels[0])
        val version = newVersion(image, settingsOf(call.body, image.liveVersions().lastOrNull()?.settings))
        image.state = "UPDATED"
        image.updatedAt = version.createdAt
        return imageWithVersion(image, version)
    }

    private fun deleteImage(call: Call): ObjectNode {
        val image = image(call.labels[0])
        image.state = "DELETED"
        image.updatedAt = now()
        image.versions.forEach { it.state = "DELETED"; it.updatedAt = image.updatedAt }
        return obj().put("imageIdentifier", image.arn).put("state", image.state)
    }

    private fun listVersions(call: Call): ObjectNode {
        val image = image(call.labels[0])
        return page(image.liveVersions().map { versionNode(image, it) }, call)
    }

    private fun getVersion(call: Call): ObjectNode {
        val image = image(call.labels[0])
        return versionNode(image, version(image, call.labels[1]))
    }

    private fun updateVersion(call: Call): ObjectNode {
        val image = image(call.labels[0])
        val version = version(image, call.labels[1])
        val status = call.body.text("status") ?: throw invalid("status is required")
        if (status != "ACTIVE" && status != "INACTIVE") throw invalid("status must be ACTIVE or INACTIVE, not '$status'")
        version.status = status
        version.state = "UPDATED"
        version.updatedAt = now()
        return versionNode(image, version)
    }

    private fun deleteVersion(call: Call): ObjectNode {
        val image = image(call.labels[0])
        val version = version(image, call.labels[1])
        version.state = "DELETED"
        version.updatedAt = now()
        return obj().put("imageIdentifier", image.arn).put("imageVersion", version.number.toString()).put("state", version.state)
    }

    // ---- builds ----

    private fun buildNode(image: Image, version: ImageVersion, build: Build, withSnapshot: Boolean) = obj().apply {
        put("buildId", build.buildId)
        put("imageArn", image.arn)
        put("imageVersion", version.number.toString())
        put("architecture", build.architecture)
        put("chipset", build.chipset)
        put("chipsetGeneration", build.chipsetGeneration)
        put("buildState", "SUCCESSFUL")
        put("createdAt", version.createdAt)
        if (withSnapshot) {
            putObject("snapshotBuild")
                .put("codeInstallSizeInBytes", build.codeInstallSizeInBytes)
                .put("diskSnapshotSizeInBytes", build.diskSnapshotSizeInBytes)
                .put("memorySnapshotSizeInBytes", build.memorySnapshotSizeInBytes)
        }
    }

    private fun listBuilds(call: Call): ObjectNode {
        val image = image(call.labels[0])
        val version = version(image, call.labels[1])
        val architecture = call.query("architecture")
        val chipset = call.query("chipset")
        val generation = call.query("chipsetGeneration")
        val builds = version.builds.filter {
            (architecture == null || it.architecture == architecture) &&
                (chipset == null || it.chipset == chipset) &&
                (generation == null || it.chipsetGeneration == generation)
        }
        return page(builds.map { buildNode(image, version, it, withSnapshot = false) }, call)
    }

    private fun getBuild(call: Call): ObjectNode {
        val image = image(call.labels[0])
        val version = version(image, call.labels[1])
        val build = version.builds.firstOrNull { it.buildId == call.labels[2] } ?: throw notFound("MicrovmImageBuild", call.labels[2])
        return buildNode(image, version, build, withSnapshot = true)
    }

    // ---- managed images ----

    private fun listManagedImages(call: Call): ObjectNode =
        page(managedImages.map { it.deepCopy().apply { remove("versions") } }, call)

    private fun listManagedVersions(call: Call): ObjectNode {
        val identifier = call.labels[0]
        val image = managedImages.firstOrNull {
            val arn = it.path("imageArn").asText()
            arn == identifier || arn.substringAfterLast(':') == identifier
        } ?: throw notFound("ManagedMicrovmImage", identifier)
        val versions = image.path("versions").map { (it.deepCopy() as ObjectNode).put("imageArn", image.path("imageArn").asText()) }
        return page(versions, call)
    }

    // ---- microVMs ----

    private fun microvm(identifier: String): Microvm =
        microvms[identifier] ?: microvms.values.firstOrNull { it.arn == identifier } ?: throw notFound("Microvm", identifier)

    private fun microvmItem(microvm: Microvm) = obj().apply {
        put("microvmId", microvm.id)
        put("imageArn", microvm.image.arn)
        put("imageVersion", microvm.version.number.toString())
        put("state", microvm.state)
        put("startedAt", microvm.startedAt)
    }

    private fun microvmNode(microvm: Microvm) = microvmItem(microvm).apply {
        setAll<ObjectNode>(microvm.settings.deepCopy())
        put("endpoint", "${microvm.id}.microvms.local")
        microvm.terminatedAt?.let { put("terminatedAt", it) }
    }

    private fun runMicrovm(call: Call): ObjectNode {
        val image = image(call.body.text("imageIdentifier") ?: throw invalid("imageIdentifier is required"))
        val version = call.body.text("imageVersion")?.let { version(image, it) }
            ?: image.latestActive()
            ?: throw conflict("MicrovmImage", image.arn, "image '${image.name}' has no active version")
        if (version.status != "ACTIVE") {
            throw conflict("MicrovmImageVersion", "${image.arn}:${version.number}", "image version ${version.number} is ${version.status}")
        }
        val settings = copySettings(call.body, MICROVM_SETTINGS, obj())
        val id = "mvm-%05d".format(++microvmCounter)
        val microvm = Microvm(id, "arn:aws:lambda:$REGION:$ACCOUNT:microvm:$id", image, version, settings, now())
        microvms[id] = microvm
        return microvmNode(microvm)
    }

    private fun getMicrovm(call: Call): ObjectNode = microvmNode(microvm(call.labels[0]))

    private fun listMicrovms(call: Call): ObjectNode {
        val imageArn = call.query("imageIdentifier")?.let(::imageArnOf)
        val version = call.query("imageVersion")
        val found = microvms.values.filter {
            (imageArn == null || it.image.arn == imageArn) && (version == null || it.version.number.toString() == version)
        }
        return page(found.map(::microvmItem), call)
    }

    /** Moves the microVM to [target] when its current state is [allowed], else answers ConflictException. */
    private fun move(call: Call, target: String, allowed: (String) -> Boolean): ObjectNode {
        val microvm = microvm(call.labels[0])
        if (!allowed(microvm.state)) throw conflict("Microvm", microvm.id, "microVM ${microvm.id} is ${microvm.state} and cannot become $target")
        microvm.state = target
        if (target == "TERMINATED") microvm.terminatedAt = now()
        return obj()
    }

    private fun authToken(call: Call, shell: Boolean): ObjectNode {
        val microvm = microvm(call.labels[0])
        if (microvm.state != "RUNNING") throw conflict("Microvm", microvm.id, "microVM ${microvm.id} is ${microvm.state}, not RUNNING")
        val minutes = call.body.get("expirationInMinutes")?.takeUnless { it.isNull }?.let {
            if (!it.canConvertToLong() || it.asLong() <= 0) throw invalid("expirationInMinutes must be a positive integer")
            it.asLong()
        } ?: DEFAULT_TOKEN_MINUTES
        val expiresAt = now() + minutes * 60
        val ports = if (shell) null else call.body.path("allowedPorts").joinToString(",") { spec ->
            when {
                spec.has("port") -> spec["port"].asText()
                spec.has("range") -> "${spec["range"].path("startPort").asInt()}-${spec["range"].path("endPort").asInt()}"
                spec.has("allPorts") -> "ALL"
                else -> throw invalid("allowedPorts entries need port, range or allPorts")
            }
        }
        val kind = if (shell) "shell" else "microvm"
        val token = obj().apply {
            put("microvmId", microvm.id)
            put("token", sha256Hex("${microvm.id}|$kind|$expiresAt|${ports ?: ""}"))
            put("expiresAt", expiresAt.toString())
            ports?.let { put("allowedPorts", it) }
        }
        return obj().set("authToken", token)
    }

    // ---- tags ----

    /** The tag map of the live image or the microVM whose ARN is [resource]. */
    private fun tagsOf(resource: String): MutableMap<String, String> =
        images[resource]?.takeIf { it.state != "DELETED" }?.tags
            ?: microvms.values.firstOrNull { it.arn == resource }?.tags
            ?: throw notFound("Resource", resource)

    private fun listTags(call: Call): ObjectNode = obj().set("tags", tagsNode(tagsOf(call.labels[0])))

    private fun tagResource(call: Call): ObjectNode {
        val tags = tagsOf(call.labels[0])
        val given = call.body.get("tags")?.takeIf { it.isObject } ?: throw invalid("tags is required")
        given.properties().forEach { (k, v) -> tags[k] = v.asText() }
        return obj()
    }

    private fun untagResource(call: Call): ObjectNode {
        val tags = tagsOf(call.labels[0])
        val keys = call.query["tagKeys"] ?: throw invalid("tagKeys is required")
        keys.forEach { tags.remove(it) }
        return obj()
    }
}

/** Runs the stand-in on 127.0.0.1 at the port given as the first argument (0 or none: a free port). */
fun main(args: Array<String>) {
    val service = StandInService(args.firstOrNull()?.toInt() ?: 0).start()
    println("Lambda Microvms stand-in listening on ${service.endpointUrl()}")
}
