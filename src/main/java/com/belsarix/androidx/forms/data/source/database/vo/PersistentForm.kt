package com.belsarix.androidx.forms.data.source.database.vo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.belsarix.androidx.forms.data.questions.RootQuestion
import org.threeten.bp.Instant

/**
 * A form declaration. [dependentResourceIdentifiers] holds the identifiers separated by commas,
 * [locationCoordinates] a serialized location and [locationGeofenceRadius] a radius like "50m".
 */
@Entity(tableName = DB_TABLE_NAME_FORM)
data class PersistentForm(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID) var localId: Id,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_REMOTE_ID) val remoteId: Long,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_TITLE, collate = ColumnInfo.UNICODE) val title: String,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_VERSION) val version: String,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_DESCRIPTION, collate = ColumnInfo.UNICODE) val description: String,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_MODEL_NAME) val modelName: String?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_MODEL_NAMESPACE) val modelNamespace: String?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_IS_DELETED) val isDeleted: Boolean,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_IS_ONESHOT) val isOneshot: Boolean,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_STATE) val state: RootQuestion.PersistentState,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_LAST_UPDATED_AT) val lastUpdatedAt: Instant,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_LAST_ERROR_MESSAGE) val lastErrorMessage: String,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_CUSTOM_SUBMISSION_URL) val customSubmissionUrl: String,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_DEPENDENT_RESOURCE_IDENTIFIERS) val dependentResourceIdentifiers: String,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_LOCATION_COORDINATES) val locationCoordinates: String?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_LOCATION_ADDRESS) val locationAddress: String?,
    @ColumnInfo(name = DB_COLUMN_NAME_FORM_LOCATION_GEOFENCE_RADIUS) val locationGeofenceRadius: String?
) : PersistentEntity {
    // Adopts the database-assigned id once and rejects a different one later. Starting from 0, a
    // call with 17 sets localId to 17, a repeat with 17 does nothing, and a later call with 18
    // throws.
    override fun onPersistedWithLocalId(persistedLocalId: Id) {
        // 0 marks a row that is not stored yet, because autoGenerate makes Room assign a new key
        // on insert when the key is 0.
        if (localId == 0L) {
            localId = persistedLocalId
        } else if (localId != persistedLocalId) {
            // Keeping either id quietly would leave this object and its row out of step, so the
            // clash is raised with the class and both ids.
            throw PersistentEntity.LocalIdAlreadySetException(PersistentForm::class, localId, persistedLocalId)
        }
    }
}
