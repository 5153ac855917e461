package com.belsarix.androidx.forms.data.source.database.vo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A resource known from the server's resources list; at most one row per [identifier].
 */
@Entity(
    tableName = DB_TABLE_NAME_RESOURCE,
    indices = [Index(value = [DB_COLUMN_NAME_RESOURCE_IDENTIFIER], unique = true)]
)
/**
 * The unique index makes SQLite refuse a second row with the same identifier, unless the insert's
 * conflict strategy replaces or ignores it. localVersion may be null, while remoteVersion may not.
 */
data class PersistentResource(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID) var localId: Id,
    @ColumnInfo(name = DB_COLUMN_NAME_RESOURCE_IDENTIFIER) val identifier: Identifier,
    @ColumnInfo(name = DB_COLUMN_NAME_RESOURCE_STATE) val state: PersistentState,
    @ColumnInfo(name = DB_COLUMN_NAME_RESOURCE_REMOTE_ID) val remoteId: Long,
    @ColumnInfo(name = DB_COLUMN_NAME_RESOURCE_LOCAL_VERSION) val localVersion: Int?,
    @ColumnInfo(name = DB_COLUMN_NAME_RESOURCE_REMOTE_VERSION) val remoteVersion: Int,
    @ColumnInfo(name = DB_COLUMN_NAME_RESOURCE_ORIGINAL_MIME_TYPE) val originalMimeType: String,
    @ColumnInfo(name = DB_COLUMN_NAME_RESOURCE_ORIGINAL_CONTENT_HASH) val originalContentHash: String,
    @ColumnInfo(name = DB_COLUMN_NAME_RESOURCE_GENERATED_MIME_TYPE) val generatedMimeType: String,
    @ColumnInfo(name = DB_COLUMN_NAME_RESOURCE_GENERATED_CONTENT_HASH) val generatedContentHash: String,
    @ColumnInfo(name = DB_COLUMN_NAME_RESOURCE_DESCRIPTION) val description: String
) : PersistentEntity {

    /**
     * REMOTE: known from the server only; UPDATING: its content is being downloaded; SAVED: its
     * content is stored on the device.
     */
    enum class PersistentState {
        REMOTE, UPDATING, SAVED
    }

    /**
     * Same rule as the form entity: from 0 it takes the stored id, an equal id is a no-op, and a
     * different id throws.
     */
    override fun onPersistedWithLocalId(persistedLocalId: Id) {
        if (localId == 0L) {
            localId = persistedLocalId
        } else if (localId != persistedLocalId) {
            throw PersistentEntity.LocalIdAlreadySetException(PersistentResource::class, localId, persistedLocalId)
        }
    }
}
