package com.belsarix.androidx.forms.data.source.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belsarix.androidx.forms.data.source.database.vo.PersistentResource

/**
 * Access to the stored resources list. The queries live in [ResourceDao_Impl].
 */
@Dao
abstract class ResourceDao {

    @Query("SELECT * FROM `Resource` ORDER BY `localId`")
    abstract fun findAllResourcesBlocking(): List<PersistentResource>

    @Query("SELECT * FROM `Resource` WHERE `identifier` = ? LIMIT 1")
    abstract fun findResourceByIdentifierBlocking(identifier: String): PersistentResource?

    /**
     * A resource whose identifier is already stored replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertOrReplaceResourcesBlocking(resources: List<PersistentResource>): List<Long>

    @Query("DELETE FROM `Resource` WHERE `identifier` = ?")
    abstract fun deleteResourceByIdentifierBlocking(identifier: String): Int
}
