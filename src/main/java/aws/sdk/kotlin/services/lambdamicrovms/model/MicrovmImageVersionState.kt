/*
 * Maps the service's image-version state strings to singleton objects, one for each known state,
 * and SdkUnknown holds any other string. fromValue turns a wire string into an instance, value
 * turns it back, and values() lists the known states. Because the known states are objects, they
 * can be matched by identity or in a when, while SdkUnknown, a data class, compares by its string.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

/**
 * The state of an image version as it is created, updated and deleted. Any other wire string is
 * kept in SdkUnknown, so a state the service sends never fails to parse.
 */
public sealed class MicrovmImageVersionState {
    /**
     * The exact wire string. fromValue(state.value) returns the same object for each known state
     * and an equal SdkUnknown for any other.
     */
    public abstract val value: kotlin.String

    public object CreateFailed : MicrovmImageVersionState() {
        override val value: kotlin.String = "CREATE_FAILED"
        /**
         * toString gives the Kotlin name, not the wire string, so use value when sending the state
         * back.
         */
        override fun toString(): kotlin.String = "CreateFailed"
    }

    public object Created : MicrovmImageVersionState() {
        override val value: kotlin.String = "CREATED"
        override fun toString(): kotlin.String = "Created"
    }

    public object Creating : MicrovmImageVersionState() {
        override val value: kotlin.String = "CREATING"
        override fun toString(): kotlin.String = "Creating"
    }

    public object DeleteFailed : MicrovmImageVersionState() {
        override val value: kotlin.String = "DELETE_FAILED"
        override fun toString(): kotlin.String = "DeleteFailed"
    }

    public object Deleted : MicrovmImageVersionState() {
        override val value: kotlin.String = "DELETED"
        override fun toString(): kotlin.String = "Deleted"
    }

    public object Deleting : MicrovmImageVersionState() {
        override val value: kotlin.String = "DELETING"
        override fun toString(): kotlin.String = "Deleting"
    }

    public object UpdateFailed : MicrovmImageVersionState() {
        override val value: kotlin.String = "UPDATE_FAILED"
        override fun toString(): kotlin.String = "UpdateFailed"
    }

    public object Updated : MicrovmImageVersionState() {
        override val value: kotlin.String = "UPDATED"
        override fun toString(): kotlin.String = "Updated"
    }

    public object Updating : MicrovmImageVersionState() {
        override val value: kotlin.String = "UPDATING"
        override fun toString(): kotlin.String = "Updating"
    }

    /**
     * As a data class, SdkUnknown("X") equals any other SdkUnknown("X"), so unknown states still
     * compare by their string.
     */
    public data class SdkUnknown(override val value: kotlin.String) : MicrovmImageVersionState() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Matching is exact and case-sensitive: "creating" gives SdkUnknown("creating"), not
         * Creating. This never throws.
         */
        public fun fromValue(value: kotlin.String): MicrovmImageVersionState = when (value) {
            "CREATE_FAILED" -> CreateFailed
            "CREATED" -> Created
            "CREATING" -> Creating
            "DELETE_FAILED" -> DeleteFailed
            "DELETED" -> Deleted
            "DELETING" -> Deleting
            "UPDATE_FAILED" -> UpdateFailed
            "UPDATED" -> Updated
            "UPDATING" -> Updating
            else -> SdkUnknown(value)
        }

        /**
         * Returns the nine known states in the order listed below, and SdkUnknown is never
         * included.
         */
        public fun values(): List<MicrovmImageVersionState> = values

        /**
         * Built once on first access and then reused by every values() call.
         */
        private val values: List<MicrovmImageVersionState> by lazy {
            listOf(
                CreateFailed,
                Created,
                Creating,
                DeleteFailed,
                Deleted,
                Deleting,
                UpdateFailed,
                Updated,
                Updating,
            )
        }
    }
}
