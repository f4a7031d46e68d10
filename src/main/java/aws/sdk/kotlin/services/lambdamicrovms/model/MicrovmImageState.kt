/*
 * Models the lifecycle states of a MicrovM image as a closed set of singleton objects, each
 * pairing a wire string in value with a readable toString name. fromValue turns a wire string back
 * into its object, and any text it does not recognize becomes an SdkUnknown that keeps the raw
 * string, so parsing never fails on a new state.
 */
package aws.sdk.kotlin.services.lambdamicrovms.model

sealed class MicrovmImageState {
    abstract val value: String

    object Created : MicrovmImageState() {
        override val value: String = "CREATED"
        override fun toString(): String = "Created"
    }

    object CreateFailed : MicrovmImageState() {
        override val value: String = "CREATE_FAILED"
        override fun toString(): String = "CreateFailed"
    }

    object Creating : MicrovmImageState() {
        override val value: String = "CREATING"
        override fun toString(): String = "Creating"
    }

    object Deleted : MicrovmImageState() {
        override val value: String = "DELETED"
        override fun toString(): String = "Deleted"
    }

    object DeleteFailed : MicrovmImageState() {
        override val value: String = "DELETE_FAILED"
        override fun toString(): String = "DeleteFailed"
    }

    object Deleting : MicrovmImageState() {
        override val value: String = "DELETING"
        override fun toString(): String = "Deleting"
    }

    object Updated : MicrovmImageState() {
        override val value: String = "UPDATED"
        override fun toString(): String = "Updated"
    }

    object UpdateFailed : MicrovmImageState() {
        override val value: String = "UPDATE_FAILED"
        override fun toString(): String = "UpdateFailed"
    }

    object Updating : MicrovmImageState() {
        override val value: String = "UPDATING"
        override fun toString(): String = "Updating"
    }

    /**
     * Being a data class, two unknowns with the same text are equal; for example,
     * fromValue("ARCHIVED") gives SdkUnknown("ARCHIVED"), whose value is "ARCHIVED".
     */
    data class SdkUnknown(override val value: String) : MicrovmImageState() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, so "created" does not match "CREATED" and yields
         * SdkUnknown("created").
         */
        fun fromValue(value: String): MicrovmImageState = when (value) {
            "DELETED" -> Deleted
            "CREATING" -> Creating
            "CREATE_FAILED" -> CreateFailed
            "UPDATE_FAILED" -> UpdateFailed
            "UPDATED" -> Updated
            "DELETE_FAILED" -> DeleteFailed
            "DELETING" -> Deleting
            "CREATED" -> Created
            "UPDATING" -> Updating
            else -> SdkUnknown(value)
        }

        fun values(): List<MicrovmImageState> = values

        /**
         * Holds only the nine known states and never an SdkUnknown; it is built lazily on first
         * use, and the same list is returned on every later call.
         */
        private val values: List<MicrovmImageState> by lazy {
            listOf(
                Created,
                CreateFailed,
                Creating,
                Deleted,
                DeleteFailed,
                Deleting,
                Updated,
                UpdateFailed,
                Updating,
            )
        }
    }
}
