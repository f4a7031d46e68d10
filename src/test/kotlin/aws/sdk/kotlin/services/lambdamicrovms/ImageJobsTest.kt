/*
 * Exercises the image, image-version, build and managed-image operations of LambdaMicrovmsClient
 * end to end. Each test opens a fresh client with withClient, which points it at the shared
 * in-process StandInService, sends real requests and checks the deserialized responses. Tests that
 * create images name them through uniqueName or createTestImage, so images other tests leave in
 * the shared service never match their filters or identifiers. Expected values follow from how
 * StandInService numbers versions, carries settings from one version to the next and sizes builds,
 * so a change there changes these assertions.
 */
package aws.sdk.kotlin.services.lambdamicrovms

import aws.sdk.kotlin.services.lambdamicrovms.model.Architecture
import aws.sdk.kotlin.services.lambdamicrovms.model.BuildState
import aws.sdk.kotlin.services.lambdamicrovms.model.Chipset
import aws.sdk.kotlin.services.lambdamicrovms.model.CodeArtifact
import aws.sdk.kotlin.services.lambdamicrovms.model.CpuConfiguration
import aws.sdk.kotlin.services.lambdamicrovms.model.ManagedMicrovmImageVersionStatus
import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageState
import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageVersionState
import aws.sdk.kotlin.services.lambdamicrovms.model.MicrovmImageVersionStatus
import aws.sdk.kotlin.services.lambdamicrovms.model.ResourceNotFoundException
import aws.smithy.kotlin.runtime.time.Instant
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlin.test.assertTrue
import org.junit.jupiter.api.Test

/** One test per image, image version, build and managed-image job, each through the client against the stand-in service. */
class ImageJobsTest {
    /**
     * A managed image ARN, used as the base of created images and, in the managed-versions test,
     * as the identifier StandInService matches in full against its managed image list.
     */
    private val base = "arn:aws:lambda:us-east-1:aws:microvm-image:al2023-minimal"
    private val role = "arn:aws:iam::123456789012:role/build"
    /**
     * One ARM_64 configuration, so every version made with it gets exactly one build;
     * StandInService knows a chipset only for ARM_64 and answers ValidationException for any other
     * architecture at creation.
     */
    private val arm = listOf(CpuConfiguration { architecture = Architecture.Arm64 })

    @Test
    fun `create an image returns its ARN, first version, state and echoed settings`() = withClient { client ->
        val imageName = uniqueName("create")
        val image = client.createMicrovmImage {
            name = imageName
            baseImageArn = base
            buildRoleArn = role
            cpuConfigurations = arm
            description = "first"
            codeArtifact = CodeArtifact.Uri("s3://bucket/app.zip")
            environmentVariables = mapOf("MODE" to "test")
            tags = mapOf("team" to "core")
        }
        // StandInService builds the ARN from its fixed region and account plus the name, so a name
        // such as create-7 gives arn:aws:lambda:us-east-1:123456789012:microvm-image:create-7.
        assertEquals("arn:aws:lambda:us-east-1:123456789012:microvm-image:$imageName", image.imageArn)
        assertEquals(imageName, image.name)
        // The first version is numbered 1: with no versions yet, the highest number defaults to 0
        // and one is added.
        assertEquals("1", image.imageVersion)
        assertEquals(MicrovmImageState.Created, image.state)
        assertEquals(base, image.baseImageArn)
        assertEquals(role, image.buildRoleArn)
        assertEquals(arm, image.cpuConfigurations)
        assertEquals("first", image.description)
        // The CodeArtifact union and the maps are stored as given and copied back into the
        // response, so equality checks the round trip through JSON.
        assertEquals(CodeArtifact.Uri("s3://bucket/app.zip"), image.codeArtifact)
        assertEquals(mapOf("MODE" to "test"), image.environmentVariables)
        assertEquals(mapOf("team" to "core"), image.tags)
    }

    @Test
    fun `read an image`() = withClient { client ->
        val created = client.createMicrovmImage {
            name = uniqueName("get")
            baseImageArn = base
            buildRoleArn = role
            cpuConfigurations = arm
            tags = mapOf("env" to "dev")
        }
        val image = client.getMicrovmImage { imageIdentifier = created.imageArn }
        assertEquals(created.name, image.name)
        assertEquals(created.imageArn, image.imageArn)
        assertEquals(MicrovmImageState.Created, image.state)
        // The only version is ACTIVE, so it is also the latest active one; tags are answered by
        // GetMicrovmImage as well.
        assertEquals("1", image.latestActiveImageVersion)
        assertEquals(mapOf("env" to "dev"), image.tags)
    }

    @Test
    fun `list images filtered by name`() = withClient { client ->
        val prefix = uniqueName("listed")
        val first = client.createTestImage(prefix)
        val second = client.createTestImage(prefix)
        client.createTestImage("other")
        // nameFilter is a substring match in StandInService, so only the two images named after
        // this test's unique prefix come back, and never the one named other.
        val items = client.listMicrovmImages { nameFilter = prefix }.items
        // Images are kept in insertion order, so the list order is the creation order.
        assertEquals(listOf(first.name, second.name), items.map { it.name })
        assertEquals(listOf(first.imageArn, second.imageArn), items.map { it.imageArn })
        assertTrue(items.all { it.state == MicrovmImageState.Created && it.latestActiveImageVersion == "1" })
    }

    @Test
    fun `update an image adds a version with the changed settings`() = withClient { client ->
        val created = client.createTestImage("update")
        // Only description and environmentVariables are sent; the new version starts from a copy
        // of the previous version's settings and overrides just the members present.
        val updated = client.updateMicrovmImage {
            imageIdentifier = created.imageArn
            description = "second"
            environmentVariables = mapOf("LEVEL" to "2")
        }
        assertEquals(created.imageArn, updated.imageArn)
        // The update adds version 2 (highest existing number 1, plus one) and marks the image
        // UPDATED.
        assertEquals("2", updated.imageVersion)
        assertEquals(MicrovmImageState.Updated, updated.state)
        assertEquals("second", updated.description)
        assertEquals(mapOf("LEVEL" to "2"), updated.environmentVariables)
        // cpuConfigurations was not sent, so it is inherited from version 1.
        assertEquals(arm, updated.cpuConfigurations)
    }

    @Test
    fun `delete an image`() = withClient { client ->
        val created = client.createTestImage("delete")
        val deleted = client.deleteMicrovmImage { imageIdentifier = created.imageArn }
        assertEquals(created.imageArn, deleted.imageIdentifier)
        // Either deleting state is accepted here; StandInService itself answers DELETED at once.
        assertTrue(deleted.state == MicrovmImageState.Deleting || deleted.state == MicrovmImageState.Deleted)
        // A deleted image is treated as absent by every later lookup, so the read fails with a 404
        // that the client maps to ResourceNotFoundException.
        assertFailsWith<ResourceNotFoundException> { client.getMicrovmImage { imageIdentifier = created.imageArn } }
    }

    @Test
    fun `read an image version`() = withClient { client ->
        val created = client.createTestImage("version")
        val version = client.getMicrovmImageVersion {
            imageIdentifier = created.imageArn
            imageVersion = "1"
        }
        assertEquals(created.imageArn, version.imageArn)
        assertEquals("1", version.imageVersion)
        assertEquals(base, version.baseImageArn)
        assertEquals(role, version.buildRoleArn)
        assertEquals(arm, version.cpuConfigurations)
        assertEquals(MicrovmImageVersionState.Created, version.state)
        // A new version starts ACTIVE with state CREATED.
        assertEquals(MicrovmImageVersionStatus.Active, version.status)
    }

    @Test
    fun `list image versions`() = withClient { client ->
        val created = client.createTestImage("versions")
        client.updateMicrovmImage {
            imageIdentifier = created.imageArn
            description = "second"
        }
        val items = client.listMicrovmImageVersions { imageIdentifier = created.imageArn }.items
        assertEquals(listOf("1", "2"), items.map { it.imageVersion })
        // Version 1 was created without a description, so its field is absent and reads as null;
        // version 2 got one from the update.
        assertEquals(listOf(null, "second"), items.map { it.description })
        assertTrue(items.all { it.imageArn == created.imageArn && it.status == MicrovmImageVersionStatus.Active })
    }

    @Test
    fun `change a version's status`() = withClient { client ->
        val created = client.createTestImage("status")
        val version = client.updateMicrovmImageVersion {
            imageIdentifier = created.imageArn
            imageVersion = "1"
            status = MicrovmImageVersionStatus.Inactive
        }
        assertEquals("1", version.imageVersion)
        assertEquals(MicrovmImageVersionStatus.Inactive, version.status)
        // With its only version INACTIVE the image has no active version, so
        // latestActiveImageVersion is left out of the response and reads as null.
        assertNull(client.getMicrovmImage { imageIdentifier = created.imageArn }.latestActiveImageVersion)
    }

    @Test
    fun `delete an image version`() = withClient { client ->
        val created = client.createTestImage("delversion")
        // An update with no settings still adds version 2 as a copy of version 1, so deleting
        // version 1 leaves one live version to list.
        client.updateMicrovmImage { imageIdentifier = created.imageArn }
        val deleted = client.deleteMicrovmImageVersion {
            imageIdentifier = created.imageArn
            imageVersion = "1"
        }
        assertEquals(created.imageArn, deleted.imageIdentifier)
        assertEquals("1", deleted.imageVersion)
        assertEquals(MicrovmImageVersionState.Deleted, deleted.state)
        val left = client.listMicrovmImageVersions { imageIdentifier = created.imageArn }.items
        // Deleted versions are only marked DELETED and are filtered out of listings.
        assertEquals(listOf("2"), left.map { it.imageVersion })
    }

    @Test
    fun `read an image build`() = withClient { client ->
        val created = client.createTestImage("build")
        // One CPU configuration means exactly one build, which single() asserts; its id is then
        // used for the detail call.
        val buildId = client.listMicrovmImageBuilds {
            imageIdentifier = created.imageArn
            imageVersion = "1"
        }.items.single().buildId
        val build = client.getMicrovmImageBuild {
            imageIdentifier = created.imageArn
            imageVersion = "1"
            this.buildId = buildId
        }
        assertEquals(buildId, build.buildId)
        assertEquals(Architecture.Arm64, build.architecture)
        assertEquals(Chipset.Graviton, build.chipset)
        assertEquals(BuildState.Successful, build.buildState)
        // Only the detail call includes snapshotBuild, so the non-null assertion holds here and
        // not on list items.
        val snapshot = build.snapshotBuild!!
        // createTestImage sets no codeArtifact, so the code install size is 0.
        assertEquals(0L, snapshot.codeInstallSizeInBytes)
        // The disk snapshot is 1024 MiB plus the code install size; with 0 that is exactly 1 GiB.
        assertEquals(1024L * 1024 * 1024, snapshot.diskSnapshotSizeInBytes)
        // No resources were given, so the memory size falls back to 512 MiB.
        assertEquals(512L * 1024 * 1024, snapshot.memorySnapshotSizeInBytes)
    }

    @Test
    fun `list image builds filtered by architecture`() = withClient { client ->
        val created = client.createTestImage("builds")
        // A local suspend function so both queries share the image and version and differ only in
        // the architecture filter.
        suspend fun builds(filter: Architecture) = client.listMicrovmImageBuilds {
            imageIdentifier = created.imageArn
            imageVersion = "1"
            architecture = filter
        }.items
        val arm64 = builds(Architecture.Arm64).single()
        assertEquals(created.imageArn, arm64.imageArn)
        assertEquals("1", arm64.imageVersion)
        assertEquals(Architecture.Arm64, arm64.architecture)
        assertEquals(Chipset.Graviton, arm64.chipset)
        // Chipset GRAVITON and generation 3 come from StandInService's fixed ARM_64 entry.
        assertEquals("3", arm64.chipsetGeneration)
        // SdkUnknown sends its raw value X86_64 as the query filter; the listing only filters
        // existing builds, so no match gives an empty list and not an error.
        assertEquals(emptyList(), builds(Architecture.SdkUnknown("X86_64")))
    }

    @Test
    fun `list managed images`() = withClient { client ->
        val first = client.listManagedMicrovmImages { maxResults = 2 }
        // The token is the offset of the next item; the second call uses the default page size,
        // takes the remaining item and returns no further token.
        val rest = client.listManagedMicrovmImages { nextToken = first.nextToken }
        assertNull(rest.nextToken)
        val items = first.items + rest.items
        val prefix = "arn:aws:lambda:us-east-1:aws:microvm-image:"
        // The expected order is the order of StandInService's managed image list, passed through
        // unchanged.
        assertEquals(listOf("al2023-minimal", "al2023-python3.12", "al2023-nodejs22").map { prefix + it }, items.map { it.imageArn })
        assertEquals(Instant.fromEpochSeconds(1735689600), items[0].createdAt)
        assertEquals(Instant.fromEpochSeconds(1746057600), items[0].updatedAt)
    }

    @Test
    fun `list managed image versions`() = withClient { client ->
        val items = client.listManagedMicrovmImageVersions { imageIdentifier = base }.items
        assertEquals(listOf("1", "2", "3"), items.map { it.imageVersion })
        val active = ManagedMicrovmImageVersionStatus.Active
        assertEquals(listOf(ManagedMicrovmImageVersionStatus.Inactive, active, active), items.map { it.status })
        assertTrue(items.all { it.imageArn == base })
        // items[1] is version 2; timestamps are epoch seconds passed through unchanged.
        assertEquals(Instant.fromEpochSeconds(1740787200), items[1].createdAt)
    }
}
