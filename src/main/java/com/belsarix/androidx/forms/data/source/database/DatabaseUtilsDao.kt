package com.belsarix.androidx.forms.data.source.database

import androidx.room.Dao
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Maintenance statements on the database file itself. The queries live in
 * [DatabaseUtilsDao_Impl].
 */
@Dao
abstract class DatabaseUtilsDao {

    @RawQuery
    abstract fun rawQueryForIntBlocking(query: SupportSQLiteQuery): Int

    /**
     * Copies the write-ahead log into the database file and truncates the log, so that the file
     * alone holds the current data (and deleted rows are gone from the log).
     */
    fun checkpointBlocking(): Int = rawQueryForIntBlocking(SimpleSQLiteQuery("PRAGMA wal_checkpoint(TRUNCATE)"))
}
