/*
 * Room migration base whose migrate only writes an info log with the database path and the start
 * and end versions taken from the Migration fields. It runs no schema changes itself.
 */
package com.belsarix.androidx.forms.data.source.database.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.belsarix.androidx.forms.FormsLog;

/**
 * Abstract migration that logs the database path and the versions it migrates between.
 */
public abstract class LoggingMigration extends Migration {

    public LoggingMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // The log tag is the runtime class name, so each concrete migration step appears under its
        // own subclass name in the log.
        FormsLog.logInfo(
                this.getClass().getName(),
                "Migrating database version " + database.getPath() + " from " + startVersion + " to " + endVersion
        );
    }

}
