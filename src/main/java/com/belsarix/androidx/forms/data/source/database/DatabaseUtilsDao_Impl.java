/*
 * Carries out rawQueryForIntBlocking for DatabaseUtilsDao by running the given query synchronously
 * on the caller's thread against the RoomDatabase passed to the constructor and returning the
 * first column of the first row as an int.
 */
package com.belsarix.androidx.forms.data.source.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseUtilsDao_Impl extends DatabaseUtilsDao {
  public final RoomDatabase __db;

  public DatabaseUtilsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public int rawQueryForIntBlocking(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        // An empty result also gives 0, which callers cannot tell apart from a first column
        // holding 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
