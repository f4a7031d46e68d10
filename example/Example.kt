/**
 * A short example of the library: it builds a client from the environment, creates an image from
 * the first managed image, runs a microVM from it, reads it back, lists microVMs, terminates the
 * microVM, and closes the client.
 * The README says how to run it and which environment variables it reads.
 */
package example

import aws.sdk.kotlin.services.lambdamicrovms.LambdaMicrovmsClient
import aws.sdk.kotlin.services.lambdamicrovms.createMicrovmImage
import aws.sdk.kotlin.services.lambdamicrovms.getMicrovm
import aws.sdk.kotlin.services.lambdamicrovms.listManagedMicrovmImages
import aws.sdk.kotlin.services.lambdamicrovms.listMicrovms
import aws.sdk.kotlin.services.lambdamicrovms.model.Architecture
import aws.sdk.kotlin.services.lambdamicrovms.model.CodeArtifact
import aws.sdk.kotlin.services.lambdamicrovms.model.CpuConfiguration
import aws.sdk.kotlin.services.lambdamicrovms.runMicrovm
import aws.sdk.kotlin.services.lambdamicrovms.terminateMicrovm
import kotlinx.coroutines.runBlocking

fun main(): Unit = runBlocking {
    LambdaMicrovmsClient.fromEnvironment { }.use { client ->
        val base = client.listManagedMicrovmImages { maxResults = 1 }.items.first()
        val image = client.createMicrovmImage {
            name = "example-image"
            baseImageArn = base.imageArn
            buildRoleArn = "arn:aws:iam::123456789012:role/example-build-role"
            codeArtifact = CodeArtifact.Uri("s3://example-bucket/app.zip")
            cpuConfigurations = listOf(CpuConfiguration { architecture = Architecture.Arm64 })
            tags = mapOf("team" to "example")
        }
        println("created image ${image.imageArn} version ${image.imageVersion}: ${image.state}")

        val run = client.runMicrovm {
            imageIdentifier = image.imageArn
            imageVersion = image.imageVersion
        }
        println("ran microVM ${run.microvmId} at ${run.endpoint}: ${run.state}")

        val read = client.getMicrovm { microvmIdentifier = run.microvmId }
        println("read microVM ${read.microvmId}: ${read.state}, started ${read.startedAt}")

        val listed = client.listMicrovms { imageIdentifier = image.imageArn }
        listed.items.forEach { println("listed microVM ${it.microvmId}: ${it.state}") }

        client.terminateMicrovm { microvmIdentifier = run.microvmId }
        val terminated = client.getMicrovm { microvmIdentifier = run.microvmId }
        println("terminated microVM ${terminated.microvmId}: ${terminated.state} at ${terminated.terminatedAt}")
    }
}
