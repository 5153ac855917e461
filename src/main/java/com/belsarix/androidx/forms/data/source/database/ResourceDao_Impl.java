/*
 * Implements the resource queries of ResourceDao on Room. The constructor builds one insert
 * adapter and one delete statement around the database, and every later call reuses them. Each
 * read acquires its own query object and releases it in finally. Writes run inside a transaction
 * that is begun and ended here. Reads go through DBUtil.query and turn cursor rows into
 * PersistentResource objects through one private converter that both finders share. Every method
 * blocks the calling thread.
 */
package com.belsarix.androidx.forms.data.source.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belsarix.androidx.forms.data.source.database.vo.PersistentResource;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourceDao_Impl extends ResourceDao {
  // The database that every statement, query and transaction of this class runs on.
  public final RoomDatabase __db;

  // Reused by every insert call; it binds one PersistentResource into the insert-or-replace
  // statement below.
  public final EntityInsertionAdapter<PersistentResource> __insertionAdapterOfPersistentResource;

  // The delete statement is compiled once, lent out by acquire() and taken back by release(), so
  // it is reused instead of compiled per call.
  public final SharedSQLiteStatement __preparedStmtOfDeleteResourceByIdentifierBlocking;

  public ResourceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersistentResource = new EntityInsertionAdapter<PersistentResource>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a localId of 0 into NULL, so SQLite picks a fresh id for a resource
        // not yet stored: binding 0 gives a new row, binding 7 inserts with localId 7. OR REPLACE
        // deletes a row the new one conflicts with instead of failing the insert.
        return "INSERT OR REPLACE INTO `Resource` (`localId`,`identifier`,`state`,`remoteId`,`localVersion`,`remoteVersion`,`originalMimeType`,`originalContentHash`,`generatedMimeType`,`generatedContentHash`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersistentResource value) {
        // Placeholder numbers follow the column list in createQuery, from 1 for localId to 11 for
        // description; changing the order in one place and not the other stores values in the
        // wrong columns.
        stmt.bindLong(1, value.getLocalId());
        if (value.getIdentifier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdentifier());
        }
        // The state is stored as the text Converters makes from it; a null result is bound as SQL
        // NULL.
        final String _tmp = Converters.INSTANCE.stringFromResourceState(value.getState());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // remoteId and remoteVersion are bound as numbers with no null check; of the numeric
        // columns only localVersion may be null.
        stmt.bindLong(4, value.getRemoteId());
        if (value.getLocalVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getLocalVersion());
        }
        stmt.bindLong(6, value.getRemoteVersion());
        if (value.getOriginalMimeType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOriginalMimeType());
        }
        if (value.getOriginalContentHash() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOriginalContentHash());
        }
        if (value.getGeneratedMimeType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGeneratedMimeType());
        }
        if (value.getGeneratedContentHash() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGeneratedContentHash());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription());
        }
      }
    };
    this.__preparedStmtOfDeleteResourceByIdentifierBlocking = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `Resource` WHERE `identifier` = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertOrReplaceResourcesBlocking(final List<PersistentResource> resources) {
    // This blocking method throws if it is called inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list is one transaction: if any row fails, setTransactionSuccessful is skipped and
    // endTransaction rolls back the rows already written, so a list is stored in full or not at
    // all.
    __db.beginTransaction();
    try {
      // One id per resource in list order, as SQLite reports each inserted row; an empty list
      // writes nothing and returns an empty list.
      final List<Long> _result = __insertionAdapterOfPersistentResource.insertAndReturnIdsList(resources);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteResourceByIdentifierBlocking(final String identifier) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteResourceByIdentifierBlocking.acquire();
    int _argIndex = 1;
    // A null identifier binds NULL, and `identifier = NULL` is never true in SQL, so the call
    // deletes nothing and returns 0.
    if (identifier == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, identifier);
    }
    __db.beginTransaction();
    try {
      // The number of rows removed, which is 0 when no resource has that identifier.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared holder after the transaction ends, on failure as
      // well, so the next call can acquire it.
      __preparedStmtOfDeleteResourceByIdentifierBlocking.release(_stmt);
    }
  }

  @Override
  public List<PersistentResource> findAllResourcesBlocking() {
    final String _sql = "SELECT * FROM `Resource` ORDER BY `localId`";
    // The query has no arguments to bind; the pooled query object goes back through release().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied, and null means there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, not once per row; a column missing
      // from the result throws.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfLocalVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "localVersion");
      final int _cursorIndexOfRemoteVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteVersion");
      final int _cursorIndexOfOriginalMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "originalMimeType");
      final int _cursorIndexOfOriginalContentHash = CursorUtil.getColumnIndexOrThrow(_cursor, "originalContentHash");
      final int _cursorIndexOfGeneratedMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "generatedMimeType");
      final int _cursorIndexOfGeneratedContentHash = CursorUtil.getColumnIndexOrThrow(_cursor, "generatedContentHash");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      // An empty table yields an empty list, never null, and rows arrive in localId order.
      final List<PersistentResource> _result = new ArrayList<PersistentResource>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PersistentResource _item;
        _item = __entityCursorConverter_PersistentResource(_cursor, _cursorIndexOfLocalId, _cursorIndexOfIdentifier, _cursorIndexOfState, _cursorIndexOfRemoteId, _cursorIndexOfLocalVersion, _cursorIndexOfRemoteVersion, _cursorIndexOfOriginalMimeType, _cursorIndexOfOriginalContentHash, _cursorIndexOfGeneratedMimeType, _cursorIndexOfGeneratedContentHash, _cursorIndexOfDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before its query object goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PersistentResource findResourceByIdentifierBlocking(final String identifier) {
    final String _sql = "SELECT * FROM `Resource` WHERE `identifier` = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in the delete above, a null identifier never matches, so the result is null.
    if (identifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identifier);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfLocalVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "localVersion");
      final int _cursorIndexOfRemoteVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteVersion");
      final int _cursorIndexOfOriginalMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "originalMimeType");
      final int _cursorIndexOfOriginalContentHash = CursorUtil.getColumnIndexOrThrow(_cursor, "originalContentHash");
      final int _cursorIndexOfGeneratedMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "generatedMimeType");
      final int _cursorIndexOfGeneratedContentHash = CursorUtil.getColumnIndexOrThrow(_cursor, "generatedContentHash");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final PersistentResource _result;
      // LIMIT 1 leaves at most one row. When there is none, moveToFirst is false and null is
      // returned.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_PersistentResource(_cursor, _cursorIndexOfLocalId, _cursorIndexOfIdentifier, _cursorIndexOfState, _cursorIndexOfRemoteId, _cursorIndexOfLocalVersion, _cursorIndexOfRemoteVersion, _cursorIndexOfOriginalMimeType, _cursorIndexOfOriginalContentHash, _cursorIndexOfGeneratedMimeType, _cursorIndexOfGeneratedContentHash, _cursorIndexOfDescription);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds a PersistentResource from the row the cursor is on, using column positions the caller
  // found. It does not move the cursor, which lets both finders share it.
  private PersistentResource __entityCursorConverter_PersistentResource(final Cursor _cursor,
      final int _cursorIndexOfLocalId, final int _cursorIndexOfIdentifier,
      final int _cursorIndexOfState, final int _cursorIndexOfRemoteId,
      final int _cursorIndexOfLocalVersion, final int _cursorIndexOfRemoteVersion,
      final int _cursorIndexOfOriginalMimeType, final int _cursorIndexOfOriginalContentHash,
      final int _cursorIndexOfGeneratedMimeType, final int _cursorIndexOfGeneratedContentHash,
      final int _cursorIndexOfDescription) {
    final PersistentResource _entity;
    final long _tmpLocalId;
    _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
    final String _tmpIdentifier;
    _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
    final PersistentResource.PersistentState _tmpState;
    final String _tmp;
    _tmp = _cursor.getString(_cursorIndexOfState);
    _tmpState = Converters.INSTANCE.resourceStateFromString(_tmp);
    final long _tmpRemoteId;
    _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
    final Integer _tmpLocalVersion;
    // Only localVersion is checked with isNull and kept as a nullable Integer; the other numbers
    // are read as primitives.
    if (_cursor.isNull(_cursorIndexOfLocalVersion)) {
      _tmpLocalVersion = null;
    } else {
      _tmpLocalVersion = _cursor.getInt(_cursorIndexOfLocalVersion);
    }
    final int _tmpRemoteVersion;
    _tmpRemoteVersion = _cursor.getInt(_cursorIndexOfRemoteVersion);
    final String _tmpOriginalMimeType;
    _tmpOriginalMimeType = _cursor.getString(_cursorIndexOfOriginalMimeType);
    final String _tmpOriginalContentHash;
    _tmpOriginalContentHash = _cursor.getString(_cursorIndexOfOriginalContentHash);
    final String _tmpGeneratedMimeType;
    _tmpGeneratedMimeType = _cursor.getString(_cursorIndexOfGeneratedMimeType);
    final String _tmpGeneratedContentHash;
    _tmpGeneratedContentHash = _cursor.getString(_cursorIndexOfGeneratedContentHash);
    final String _tmpDescription;
    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
    // Arguments follow the constructor's parameter order, which is also the order of the column
    // lookups above.
    _entity = new PersistentResource(_tmpLocalId,_tmpIdentifier,_tmpState,_tmpRemoteId,_tmpLocalVersion,_tmpRemoteVersion,_tmpOriginalMimeType,_tmpOriginalContentHash,_tmpGeneratedMimeType,_tmpGeneratedContentHash,_tmpDescription);
    return _entity;
  }
}
