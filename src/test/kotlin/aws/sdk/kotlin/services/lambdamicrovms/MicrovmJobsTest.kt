/*
 * Exercises the microVM lifecycle, auth-token and tagging operations of LambdaMicrovmsClient
 * against the shared in-process StandInService. Each test creates its own image with
 * createTestImage and runs microVMs on it with runVm, so the state changes it makes stay local to
 * that test. State checks read the microVM back with GetMicrovm after each transition, and
 * timestamps are compared to the current time with a five-second tolerance rather than exactly.
 */
package aws.sdk.kotlin.services.lambdamicrovms

import aws.sdk.kotlin.services.lambdamicrovms.model.Architecture
import aws.sdk.kotlin.services.lambdamicrovms.model.CpuConfiguration
import aws.sdk.kotlin.services.lambdamicrovms.model.IdlePolicy
import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmState
import aws.sdk.kotlin.services.lambdamicrovms.model.PortRange
import aws.sdk.kotlin.services.lambdamicrovms.model.PortSpecification
import aws.sdk.kotlin.services.lambdamicrovms.model.RunMicrovmResponse
import aws.smithy.kotlin.runtime.time.Instant
import org.junit.jupiter.api.Test
import kotlin.math.abs
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertTrue

/** One test per microVM, auth-token and tag job, each through the client against the stand-in. */
class MicrovmJobsTest {

    /**
     * Compared whole against responses: StandInService copies idlePolicy from the RunMicrovm body
     * into the microVM's settings and echoes it on run and get.
     */
    private val idle = IdlePolicy {
        autoResumeEnabled = true
        maxIdleDurationSeconds = 300
        suspendedDurationSeconds = 600
    }

    /**
     * Pins version 1, which createTestImage makes ACTIVE; StandInService refuses to run a version
     * that is not ACTIVE with a ConflictException.
     */
    private suspend fun LambdaMicrovmsClient.runVm(imageArn: String): RunMicrovmResponse = runMicrovm {
        imageIdentifier = imageArn
        imageVersion = "1"
        executionRoleArn = "arn:aws:iam::123456789012:role/run"
        maximumDurationInSeconds = 3600
        idlePolicy = idle
    }

    private suspend fun LambdaMicrovmsClient.stateOf(id: String): MicrovmState = getMicrovm { microvmIdentifier = id }.state

    /** Asserts [epochSeconds] is [expected] seconds from now, give or take a few seconds. */
    private fun assertNear(expected: Long, epochSeconds: Long) =
        assertTrue(abs(epochSeconds - Instant.now().epochSeconds - expected) <= 5, "$epochSeconds is not now + $expected s")

    @Test
    fun `run a microVM returns its id, endpoint, image, state and echoed settings`() = withClient { client ->
        val image = client.createTestImage("run")
        val vm = client.runVm(image.imageArn)
        assertTrue(vm.microvmId.isNotEmpty())
        // StandInService forms the endpoint as the id followed by .microvms.local.
        assertTrue(vm.endpoint.startsWith(vm.microvmId))
        assertEquals(image.imageArn, vm.imageArn)
        assertEquals("1", vm.imageVersion)
        assertEquals(MicrovmState.Running, vm.state)
        assertNear(0, vm.startedAt.epochSeconds)
        assertEquals("arn:aws:iam::123456789012:role/run", vm.executionRoleArn)
        assertEquals(3600, vm.maximumDurationInSeconds)
        assertEquals(idle, vm.idlePolicy)
        assertNull(vm.terminatedAt)
    }

    @Test
    fun `read a microVM returns the same fields`() = withClient { client ->
        val vm = client.runVm(client.createTestImage("get").imageArn)
        val got = client.getMicrovm { microvmIdentifier = vm.microvmId }
        assertEquals(vm.microvmId, got.microvmId)
        assertEquals(vm.endpoint, got.endpoint)
        assertEquals(vm.imageArn, got.imageArn)
        assertEquals(vm.imageVersion, got.imageVersion)
        assertEquals(MicrovmState.Running, got.state)
        assertEquals(vm.startedAt, got.startedAt)
        assertEquals(vm.executionRoleArn, got.executionRoleArn)
        assertEquals(3600, got.maximumDurationInSeconds)
        assertEquals(idle, got.idlePolicy)
    }

    @Test
    fun `list microVMs filtered by image and version`() = withClient { client ->
        val mine = client.createTestImage("list").imageArn
        val other = client.createTestImage("list-other").imageArn
        // microVMs are kept in run order, so the filtered list matches these ids in the same
        // order; the one on the other image must be excluded.
        val ids = listOf(client.runVm(mine).microvmId, client.runVm(mine).microvmId)
        client.runVm(other)
        val items = client.listMicrovms { imageIdentifier = mine; imageVersion = "1" }.items
        assertEquals(ids, items.map { it.microvmId })
        assertTrue(items.all { it.imageArn == mine && it.imageVersion == "1" && it.state == MicrovmState.Running })
    }

    @Test
    fun `suspend a microVM`() = withClient { client ->
        val id = client.runVm(client.createTestImage("suspend").imageArn).microvmId
        // Suspension is allowed only from RUNNING, which a freshly run microVM is.
        client.suspendMicrovm { microvmIdentifier = id }
        assertEquals(MicrovmState.Suspended, client.stateOf(id))
    }

    @Test
    fun `resume a microVM`() = withClient { client ->
        val id = client.runVm(client.createTestImage("resume").imageArn).microvmId
        // Resume is allowed only from SUSPENDED, so the suspend must come first or the resume
        // fails with ConflictException.
        client.suspendMicrovm { microvmIdentifier = id }
        client.resumeMicrovm { microvmIdentifier = id }
        assertEquals(MicrovmState.Running, client.stateOf(id))
    }

    @Test
    fun `terminate a microVM`() = withClient { client ->
        val id = client.runVm(client.createTestImage("terminate").imageArn).microvmId
        client.terminateMicrovm { microvmIdentifier = id }
        val got = client.getMicrovm { microvmIdentifier = id }
        assertEquals(MicrovmState.Terminated, got.state)
        // assertNotNull returns its non-null argument, so the termination time can be checked in
        // the same expression.
        assertNear(0, assertNotNull(got.terminatedAt).epochSeconds)
    }

    @Test
    fun `auth token reflects the allowed ports and expiry`() = withClient { client ->
        val id = client.runVm(client.createTestImage("token").imageArn).microvmId
        val token = client.createMicrovmAuthToken {
            microvmIdentifier = id
            allowedPorts = listOf(
                PortSpecification.Port(8080),
                PortSpecification.Range(PortRange { startPort = 9000; endPort = 9010 }),
                PortSpecification.AllPorts(aws.sdk.kotlin.services.lambdamicrovms.model.Unit { }),
            )
            expirationInMinutes = 15
        }.authToken
        assertEquals(id, token["microvmId"])
        // StandInService joins the specs in request order: a port as its number, a range as
        // start-end, allPorts as ALL.
        assertEquals("8080,9000-9010,ALL", token["allowedPorts"])
        // expiresAt is epoch seconds as a string; 15 minutes is 900 seconds ahead.
        assertNear(15 * 60, token.getValue("expiresAt").toLong())
        // 64 lowercase hex characters, the length of a SHA-256 digest written in hex.
        assertTrue(token.getValue("token").matches(Regex("[0-9a-f]{64}")))
    }

    @Test
    fun `shell auth token has the given expiry`() = withClient { client ->
        val id = client.runVm(client.createTestImage("shell").imageArn).microvmId
        val token = client.createMicrovmShellAuthToken { microvmIdentifier = id; expirationInMinutes = 5 }.authToken
        assertEquals(id, token["microvmId"])
        assertNear(5 * 60, token.getValue("expiresAt").toLong())
        assertTrue(token.getValue("token").matches(Regex("[0-9a-f]{64}")))
        // Shell tokens take no port list, so the key is absent.
        assertNull(token["allowedPorts"])
    }

    @Test
    fun `tag a resource`() = withClient { client ->
        val arn = client.createTestImage("tag").imageArn
        client.tagResource { resource = arn; tags = mapOf("team" to "core", "env" to "test") }
        assertEquals(mapOf("team" to "core", "env" to "test"), client.listTags { resource = arn }.tags)
    }

    @Test
    fun `untag a resource removes only the named keys`() = withClient { client ->
        val arn = client.createTestImage("untag").imageArn
        client.tagResource { resource = arn; tags = mapOf("a" to "1", "b" to "2", "c" to "3") }
        // tagKeys travel as a repeated query parameter; only a and c are removed, and b stays.
        client.untagResource { resource = arn; tagKeys = listOf("a", "c") }
        assertEquals(mapOf("b" to "2"), client.listTags { resource = arn }.tags)
    }

    @Test
    fun `list tags of an image created with tags`() = withClient { client ->
        val image = client.createMicrovmImage {
            name = uniqueName("tags")
            baseImageArn = "arn:aws:lambda:us-east-1:aws:microvm-image:al2023-minimal"
            buildRoleArn = "arn:aws:iam::123456789012:role/build"
            cpuConfigurations = listOf(CpuConfiguration { architecture = Architecture.Arm64 })
            // A key with a space and a value with a slash check that tags given at creation
            // survive the JSON round trip unchanged.
            tags = mapOf("owner" to "me", "cost center" to "42/a")
        }
        assertEquals(mapOf("owner" to "me", "cost center" to "42/a"), client.listTags { resource = image.imageArn }.tags)
    }
}
