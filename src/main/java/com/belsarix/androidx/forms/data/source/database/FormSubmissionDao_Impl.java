/*
 * Persists form submissions, their answers, submission drafts with their answer drafts, and a list
 * of unchecked submission ids in SQLite through Room. The constructor builds one insert, update,
 * delete or shared-statement adapter per write operation against the shared RoomDatabase. Each
 * blocking write method wraps a single adapter or statement call in its own transaction. The read
 * methods bind their arguments up front and hand a Callable to LiveData, Observable, Flowable or
 * Single factories. The observing factories re-run that Callable when one of the listed tables
 * changes. Two relation fetchers attach Answer or AnswerDraft rows to submissions whose localId
 * equals the answer's submissionLocalId, and each pooled query is released in finalize once its
 * Callable is collected.
 */
package com.belsarix.androidx.forms.data.source.database;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belsarix.androidx.forms.data.answers.Submittable;
import com.belsarix.androidx.forms.data.source.database.view.AnswerWithFileValue;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswer;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswerDraft;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmission;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmissionDraft;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmissionDraftView;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmissionView;
import com.belsarix.androidx.forms.data.source.database.vo.UncheckedFormSubmission;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.threeten.bp.Instant;

/**
 * Implements FormSubmissionDao and keeps no per-call state. Every field is final and is set once
 * in the constructor, so all calls share the same database handle and the same prepared adapters.
 * Write methods run on the calling thread and block. Query methods return sources that run their
 * SQL later, on subscription or observation, and on every re-run triggered by a change to the
 * tables passed to the factory.
 */
public final class FormSubmissionDao_Impl extends FormSubmissionDao {
  /**
   * Database that every adapter, shared statement and query runs against. It also supplies the
   * transactions used by the write methods and the invalidation tracker that drives the LiveData
   * counts.
   */
  public final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter for FormSubmission rows, used only by insertSubmissionBlocking.
   */
  public final EntityInsertionAdapter<PersistentFormSubmission> __insertionAdapterOfPersistentFormSubmission;

  /**
   * INSERT OR REPLACE adapter for FormSubmissionDraft rows, used only by
   * insertSubmissionDraftBlocking.
   */
  public final EntityInsertionAdapter<PersistentFormSubmissionDraft> __insertionAdapterOfPersistentFormSubmissionDraft;

  /**
   * INSERT OR REPLACE adapter for Answer rows. Both insertAnswersBlocking and
   * updateAnswersBlocking write through it, so the two behave the same.
   */
  public final EntityInsertionAdapter<PersistentAnswer> __insertionAdapterOfPersistentAnswer;

  /**
   * INSERT OR REPLACE adapter for AnswerDraft rows. Both insertAnswerDraftsBlocking and
   * updateAnswerDraftsBlocking use it.
   */
  public final EntityInsertionAdapter<PersistentAnswerDraft> __insertionAdapterOfPersistentAnswerDraft;

  /**
   * INSERT OR IGNORE adapter for UncheckedFormSubmission rows. Unlike the other insert adapters, a
   * conflicting row is skipped, not replaced.
   */
  public final EntityInsertionAdapter<UncheckedFormSubmission> __insertionAdapterOfUncheckedFormSubmission;

  /**
   * Delete adapter that removes a FormSubmission by localId alone. It backs deleteSubmissions.
   */
  public final EntityDeletionOrUpdateAdapter<PersistentFormSubmission> __deletionAdapterOfPersistentFormSubmission;

  /**
   * UPDATE OR REPLACE adapter that rewrites every FormSubmission column of the row with the
   * entity's localId. It backs updateSubmissionBlocking.
   */
  public final EntityDeletionOrUpdateAdapter<PersistentFormSubmission> __updateAdapterOfPersistentFormSubmission;

  /**
   * UPDATE OR REPLACE adapter for FormSubmissionDraft rows, keyed by localId. It backs
   * updateSubmissionDraftBlocking.
   */
  public final EntityDeletionOrUpdateAdapter<PersistentFormSubmissionDraft> __updateAdapterOfPersistentFormSubmissionDraft;

  /**
   * Shared DELETE on Answer filtered by form and submission ids. Its statement is acquired and
   * released around each deletePreviousAnswersBlocking call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeletePreviousAnswersBlocking;

  /**
   * Shared DELETE with no WHERE clause, so it empties FormSubmissionDraft. It is used by
   * deleteSubmissionDraftBlocking.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteSubmissionDraftBlocking;

  /**
   * Shared DELETE of one FormSubmission row by localId, used by deleteSubmissionByIdBlocking.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteSubmissionByIdBlocking;

  /**
   * Shared DELETE with no WHERE clause that empties UncheckedFormSubmission. It is used by
   * clearUncheckedFormSubmissionsList.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearUncheckedFormSubmissionsList;

  /**
   * Wires each adapter to the given database. No SQL runs here: each anonymous class only supplies
   * its SQL text through createQuery and, for entity adapters, a bind method that maps entity
   * getters to the 1-based statement parameters in the column order of that SQL.
   */
  public FormSubmissionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersistentFormSubmission = new EntityInsertionAdapter<PersistentFormSubmission>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a localId of 0 into SQL NULL, so an entity that has not been saved
        // yet is inserted without an explicit key. For an integer primary key, SQLite then assigns
        // the next row id. Any non-zero localId is written as given, and OR REPLACE deletes an
        // existing row with the same key before inserting.
        return "INSERT OR REPLACE INTO `FormSubmission` (`localId`,`formLocalId`,`state`,`title`,`description`,`lastUpdatedAt`,`lastErrorMessage`,`generatedRemoteId`,`submittedAt`,`completionTotalQuestions`,`completionCompletedQuestions`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersistentFormSubmission value) {
        // Parameter positions must follow the column list in createQuery exactly. localId and
        // formLocalId are primitives, so they are always bound as longs, and the 0-to-NULL mapping
        // for localId happens in SQL, not here.
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getFormLocalId());
        // The state enum goes through Converters. Whenever the converter yields null, the column
        // gets SQL NULL, not a string.
        final String _tmp = Converters.INSTANCE.stringFromSubmissionState(value.getState());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        // Instants are stored as Long values produced by Converters. A null Long, for example from
        // an unset lastUpdatedAt, binds NULL so the column stays empty.
        final Long _tmp_1 = Converters.INSTANCE.integerFromInstant(value.getLastUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.getLastErrorMessage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastErrorMessage());
        }
        if (value.getGeneratedRemoteId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGeneratedRemoteId());
        }
        final Long _tmp_2 = Converters.INSTANCE.integerFromInstant(value.getSubmittedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        // The completion counts are nullable Integers widened to long for binding. Null means "not
        // computed" and is stored as SQL NULL, not 0.
        if (value.getCompletionTotalQuestions() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getCompletionTotalQuestions());
        }
        if (value.getCompletionCompletedQuestions() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCompletionCompletedQuestions());
        }
      }
    };
    this.__insertionAdapterOfPersistentFormSubmissionDraft = new EntityInsertionAdapter<PersistentFormSubmissionDraft>(__db) {
      @Override
      public String createQuery() {
        // Same nullif key handling as the FormSubmission insert, over the eight draft columns. The
        // draft carries sourceLocalId in place of state, submittedAt and the completion counts.
        return "INSERT OR REPLACE INTO `FormSubmissionDraft` (`localId`,`formLocalId`,`sourceLocalId`,`title`,`description`,`lastUpdatedAt`,`lastErrorMessage`,`generatedRemoteId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersistentFormSubmissionDraft value) {
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getFormLocalId());
        // sourceLocalId is a primitive long, so it is always bound. A draft never stores NULL
        // here, though it may store 0.
        stmt.bindLong(3, value.getSourceLocalId());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        final Long _tmp = Converters.INSTANCE.integerFromInstant(value.getLastUpdatedAt());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getLastErrorMessage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastErrorMessage());
        }
        if (value.getGeneratedRemoteId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGeneratedRemoteId());
        }
      }
    };
    this.__insertionAdapterOfPersistentAnswer = new EntityInsertionAdapter<PersistentAnswer>(__db) {
      @Override
      public String createQuery() {
        // Inserts or replaces an Answer row. localId 0 becomes NULL through nullif so a new row id
        // is assigned, and a non-zero localId overwrites the row that has that key.
        return "INSERT OR REPLACE INTO `Answer` (`localId`,`submissionLocalId`,`formLocalId`,`questionLocalId`,`answerValue`,`answerPath`,`extraAttributes`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersistentAnswer value) {
        stmt.bindLong(1, value.getLocalId());
        // Answer rows may have no submission. A null submissionLocalId is stored as NULL, and such
        // rows never match the submission-based DELETE or relation query, because NULL equals
        // nothing in SQL.
        if (value.getSubmissionLocalId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSubmissionLocalId());
        }
        stmt.bindLong(3, value.getFormLocalId());
        stmt.bindLong(4, value.getQuestionLocalId());
        if (value.getAnswerValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAnswerValue());
        }
        if (value.getAnswerPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnswerPath());
        }
        // extraAttributes, a map, is turned into one String by JsonConverters before binding. A
        // null result is stored as NULL.
        final String _tmp = JsonConverters.INSTANCE.stringFromExtraAttributes(value.getExtraAttributes());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
      }
    };
    this.__insertionAdapterOfPersistentAnswerDraft = new EntityInsertionAdapter<PersistentAnswerDraft>(__db) {
      @Override
      public String createQuery() {
        // Same shape as the Answer insert, but into AnswerDraft.
        return "INSERT OR REPLACE INTO `AnswerDraft` (`localId`,`submissionLocalId`,`formLocalId`,`questionLocalId`,`answerValue`,`answerPath`,`extraAttributes`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersistentAnswerDraft value) {
        stmt.bindLong(1, value.getLocalId());
        // Unlike Answer, an AnswerDraft always has a submissionLocalId, since the getter returns a
        // primitive that is bound unconditionally.
        stmt.bindLong(2, value.getSubmissionLocalId());
        stmt.bindLong(3, value.getFormLocalId());
        stmt.bindLong(4, value.getQuestionLocalId());
        if (value.getAnswerValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAnswerValue());
        }
        if (value.getAnswerPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnswerPath());
        }
        final String _tmp = JsonConverters.INSTANCE.stringFromExtraAttributes(value.getExtraAttributes());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
      }
    };
    this.__insertionAdapterOfUncheckedFormSubmission = new EntityInsertionAdapter<UncheckedFormSubmission>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means an insert that would break a unique or primary-key constraint is
        // silently dropped. Adding the same entry twice therefore leaves the first row in place
        // and raises no error.
        return "INSERT OR IGNORE INTO `UncheckedFormSubmission` (`localId`,`formSubmissionLocalId`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UncheckedFormSubmission value) {
        // With localId 0, nullif lets SQLite assign the key. Whether a second entry for the same
        // formSubmissionLocalId counts as a conflict depends on the table's constraints, not on
        // this code.
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getFormSubmissionLocalId());
      }
    };
    this.__deletionAdapterOfPersistentFormSubmission = new EntityDeletionOrUpdateAdapter<PersistentFormSubmission>(__db) {
      @Override
      public String createQuery() {
        // Only localId reaches the statement. All other fields of the entity passed to delete are
        // ignored, so a stale copy still deletes the current row.
        return "DELETE FROM `FormSubmission` WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersistentFormSubmission value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfPersistentFormSubmission = new EntityDeletionOrUpdateAdapter<PersistentFormSubmission>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, including localId to its own value, for the row matched by the
        // trailing WHERE parameter. OR REPLACE means that if the new values clash with another
        // row's unique constraint, that other row is deleted so the update succeeds. When no row
        // has the localId, nothing changes and nothing is inserted.
        return "UPDATE OR REPLACE `FormSubmission` SET `localId` = ?,`formLocalId` = ?,`state` = ?,`title` = ?,`description` = ?,`lastUpdatedAt` = ?,`lastErrorMessage` = ?,`generatedRemoteId` = ?,`submittedAt` = ?,`completionTotalQuestions` = ?,`completionCompletedQuestions` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersistentFormSubmission value) {
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getFormLocalId());
        final String _tmp = Converters.INSTANCE.stringFromSubmissionState(value.getState());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        final Long _tmp_1 = Converters.INSTANCE.integerFromInstant(value.getLastUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.getLastErrorMessage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastErrorMessage());
        }
        if (value.getGeneratedRemoteId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGeneratedRemoteId());
        }
        final Long _tmp_2 = Converters.INSTANCE.integerFromInstant(value.getSubmittedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        if (value.getCompletionTotalQuestions() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getCompletionTotalQuestions());
        }
        if (value.getCompletionCompletedQuestions() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCompletionCompletedQuestions());
        }
        // Parameter 12 is the WHERE key, bound from the same getter as parameter 1. For example,
        // an entity with localId 7 rewrites row 7 and the update reports 1 changed row, or 0 if
        // row 7 does not exist.
        stmt.bindLong(12, value.getLocalId());
      }
    };
    this.__updateAdapterOfPersistentFormSubmissionDraft = new EntityDeletionOrUpdateAdapter<PersistentFormSubmissionDraft>(__db) {
      @Override
      public String createQuery() {
        // Draft counterpart of the FormSubmission update. All eight columns are rewritten for the
        // row whose localId equals the ninth parameter.
        return "UPDATE OR REPLACE `FormSubmissionDraft` SET `localId` = ?,`formLocalId` = ?,`sourceLocalId` = ?,`title` = ?,`description` = ?,`lastUpdatedAt` = ?,`lastErrorMessage` = ?,`generatedRemoteId` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersistentFormSubmissionDraft value) {
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getFormLocalId());
        stmt.bindLong(3, value.getSourceLocalId());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        final Long _tmp = Converters.INSTANCE.integerFromInstant(value.getLastUpdatedAt());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getLastErrorMessage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastErrorMessage());
        }
        if (value.getGeneratedRemoteId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGeneratedRemoteId());
        }
        // The ninth parameter repeats localId as the WHERE key, so an update can never move a
        // draft to a different id.
        stmt.bindLong(9, value.getLocalId());
      }
    };
    this.__preparedStmtOfDeletePreviousAnswersBlocking = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the answers that belong to both the given form and the given submission.
        // Answers with NULL submissionLocalId are never deleted by it, because the equality test
        // is not true for NULL.
        final String _query = "\n        DELETE FROM `Answer`\n        WHERE `formLocalId` = ? \n        AND `submissionLocalId` = ?\n        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSubmissionDraftBlocking = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every FormSubmissionDraft row is removed, not just one.
        final String _query = "DELETE FROM `FormSubmissionDraft`";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSubmissionByIdBlocking = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keyed delete. A localId that matches no row deletes nothing and raises no error.
        final String _query = "DELETE FROM `FormSubmission` WHERE `localId` = ?";
        return _query;
      }
    };
    // Created but never kept or used.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n        DELETE FROM `Answer` \n        WHERE `formLocalId` = ? \n        AND `submissionLocalId` = ?\n        AND EXISTS (\n            SELECT 1 FROM `FormSubmission` fs\n            WHERE `fs`.`state` = 'SAVED_AND_SUBMISSION_CONFIRMED'\n            AND `fs`.`localId` = ?\n        )\n        ";
        return _query;
      }
    };
    this.__preparedStmtOfClearUncheckedFormSubmissionsList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties the whole UncheckedFormSubmission table in one statement.
        final String _query = "DELETE FROM `UncheckedFormSubmission`";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one submission and returns the row id that SQLite reports for it. For a
   * new submission with localId 0, that is the freshly assigned id. If the insert throws,
   * setTransactionSuccessful is skipped, so endTransaction rolls the change back and the exception
   * propagates to the caller.
   */
  @Override
  public long insertSubmissionBlocking(final PersistentFormSubmission submission) {
    // Fails fast when called from inside a suspending Room transaction, where this blocking
    // transaction would not be allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPersistentFormSubmission.insertAndReturnId(submission);
      // Without this mark before endTransaction, the transaction would end with a rollback and the
      // insert would be lost even though the returned id was already computed.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as insertSubmissionBlocking for a draft. The returned id is the new or replaced draft row
   * id.
   */
  @Override
  public long insertSubmissionDraftBlocking(final PersistentFormSubmissionDraft draft) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPersistentFormSubmissionDraft.insertAndReturnId(draft);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every answer in one transaction and returns their row ids in list order. If one row
   * fails, none of the rows are kept. An empty list returns an empty list and commits a
   * transaction that changes nothing.
   */
  @Override
  public List<Long> insertAnswersBlocking(final List<PersistentAnswer> answers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfPersistentAnswer.insertAndReturnIdsList(answers);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as insertAnswersBlocking, but for AnswerDraft rows.
   */
  @Override
  public List<Long> insertAnswerDraftsBlocking(final List<PersistentAnswerDraft> answerDrafts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfPersistentAnswerDraft.insertAndReturnIdsList(answerDrafts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the INSERT OR REPLACE adapter, not an update adapter. A draft with an existing non-zero
   * localId replaces that row, while one with localId 0 or an unknown id is inserted as a new row.
   * The result is the list of row ids, not a count of changed rows.
   */
  @Override
  public List<Long> updateAnswerDraftsBlocking(final List<PersistentAnswerDraft> answerDrafts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfPersistentAnswerDraft.insertAndReturnIdsList(answerDrafts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Like updateAnswerDraftsBlocking, this writes Answer rows through INSERT OR REPLACE. Missing
   * rows are created and the row ids are returned in list order.
   */
  @Override
  public List<Long> updateAnswersBlocking(final List<PersistentAnswer> answers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfPersistentAnswer.insertAndReturnIdsList(answers);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Adds one entry through the OR IGNORE adapter. A conflicting duplicate is dropped silently and
   * the call still returns normally.
   */
  @Override
  public void addUncheckedFormSubmissionBlocking(final UncheckedFormSubmission uncheckedFormSubmission) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUncheckedFormSubmission.insert(uncheckedFormSubmission);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a Completable that does nothing until it is subscribed. On subscription, it deletes
   * each submission by localId inside a single transaction, so either all deletes commit or, if
   * one throws, none do. The Completable then errors with that exception.
   */
  @Override
  public Completable deleteSubmissions(final List<PersistentFormSubmission> submissions) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the keyed DELETE once per entity. Submissions whose localId is
          // absent simply match no row.
          __deletionAdapterOfPersistentFormSubmission.handleMultiple(submissions);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Returns the number of rows the UPDATE changed. That is 1 when the submission's localId exists
   * and 0 when it does not, so callers can tell whether anything was written.
   */
  @Override
  public int updateSubmissionBlocking(final PersistentFormSubmission submission) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfPersistentFormSubmission.handle(submission);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Draft counterpart of updateSubmissionBlocking. It returns 1 or 0 depending on whether a draft
   * with that localId exists.
   */
  @Override
  public int updateSubmissionDraftBlocking(final PersistentFormSubmissionDraft draft) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfPersistentFormSubmissionDraft.handle(draft);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds both ids before opening the transaction, then runs the DELETE inside it. The shared
   * statement is released in the finally block after endTransaction, so it goes back for reuse
   * even when the delete throws.
   */
  @Override
  public void deletePreviousAnswersBlocking(final long formLocalId, final long submissionLocalId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the adapter's shared compiled statement. Every acquire is paired with a
    // release in the finally block below, and the same pairing holds in the other shared-statement
    // methods.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePreviousAnswersBlocking.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, formLocalId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, submissionLocalId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePreviousAnswersBlocking.release(_stmt);
    }
  }

  /**
   * Clears every submission draft in one transaction. The statement itself touches only
   * FormSubmissionDraft, not AnswerDraft.
   */
  @Override
  public void deleteSubmissionDraftBlocking() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubmissionDraftBlocking.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSubmissionDraftBlocking.release(_stmt);
    }
  }

  /**
   * Deletes the FormSubmission row with this localId. An unknown id leaves the table unchanged
   * without an error.
   */
  @Override
  public void deleteSubmissionByIdBlocking(final long localId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubmissionByIdBlocking.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, localId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSubmissionByIdBlocking.release(_stmt);
    }
  }

  /**
   * Deferred like deleteSubmissions. The table is emptied only when the Completable is subscribed,
   * and each new subscription empties it again.
   */
  @Override
  public Completable clearUncheckedFormSubmissionsList() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearUncheckedFormSubmissionsList.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearUncheckedFormSubmissionsList.release(_stmt);
        }
      }
    });
  }

  /**
   * LiveData of how many submissions are FRESH or SAVED_AS_DRAFT. The invalidation tracker re-runs
   * the Callable whenever FormSubmission changes. count(*) always yields one row, so the value is
   * a number, and the null branches are reached only if the cursor is unexpectedly empty.
   */
  @Override
  public LiveData<Integer> countDrafts() {
    final String _sql = "\n        SELECT count(*) FROM `FormSubmission`\n        WHERE `state` IN ('FRESH', 'SAVED_AS_DRAFT')\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction. Only FormSubmission is watched, which
    // is the only table the count reads.
    return __db.getInvalidationTracker().createLiveData(new String[] {"FormSubmission"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is shared by every re-run of the Callable. It is released only when the
      // Callable itself is garbage collected, not after each call.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits a list of at most one view for the submission with this localId, together with its
   * answers. The list is empty when no such row exists. The Observable re-queries whenever
   * FormSubmission or Answer changes, so edits to answers also produce a new emission.
   */
  @Override
  public Observable<List<PersistentFormSubmissionView>> findFormSubmissionByLocalIdInner(
      final long localId) {
    // localId is matched by equality, so ORDER BY and LIMIT 1 cap the result at one row even if
    // the key were not unique.
    final String _sql = "SELECT * FROM `FormSubmission` WHERE `localId` = ? ORDER BY `localId` DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    return RxRoom.createObservable(__db, false, new String[] {"Answer","FormSubmission"}, new Callable<List<PersistentFormSubmissionView>>() {
      @Override
      public List<PersistentFormSubmissionView> call() throws Exception {
        // The cursor is read twice, first to collect keys and then to build items, and true lets
        // DBUtil copy it into memory before those passes.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfFormLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "formLocalId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
          final int _cursorIndexOfLastErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorMessage");
          final int _cursorIndexOfGeneratedRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "generatedRemoteId");
          final int _cursorIndexOfSubmittedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedAt");
          final int _cursorIndexOfCompletionTotalQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "completionTotalQuestions");
          final int _cursorIndexOfCompletionCompletedQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "completionCompletedQuestions");
          // Maps each submission localId to an empty list that the relation fetcher fills. It is
          // keyed by the parent row, so for row 7 the answers whose submissionLocalId is 7 end up
          // in the list under key 7.
          final LongSparseArray<ArrayList<PersistentAnswer>> _collectionAnswers = new LongSparseArray<ArrayList<PersistentAnswer>>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfLocalId);
            ArrayList<PersistentAnswer> _tmpAnswersCollection = _collectionAnswers.get(_tmpKey);
            if (_tmpAnswersCollection == null) {
              _tmpAnswersCollection = new ArrayList<PersistentAnswer>();
              _collectionAnswers.put(_tmpKey, _tmpAnswersCollection);
            }
          }
          // Rewinds to before the first row so the second loop's moveToNext starts again at row 0.
          // Without this, the build loop would see no rows.
          _cursor.moveToPosition(-1);
          // Fills every list in the map in place with matching Answer rows. This must run before
          // the second pass, which reads those lists.
          __fetchRelationshipAnswerAscomBelsarixAndroidxFormsDataSourceDatabaseVoPersistentAnswer(_collectionAnswers);
          final List<PersistentFormSubmissionView> _result = new ArrayList<PersistentFormSubmissionView>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersistentFormSubmissionView _item;
            final PersistentFormSubmission _tmpSubmission;
            // A PersistentFormSubmission is built only if at least one column is non-null. A row
            // with every column NULL yields a view whose submission is null but which still gets
            // an answer list.
            if (! (_cursor.isNull(_cursorIndexOfLocalId) && _cursor.isNull(_cursorIndexOfFormLocalId) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastUpdatedAt) && _cursor.isNull(_cursorIndexOfLastErrorMessage) && _cursor.isNull(_cursorIndexOfGeneratedRemoteId) && _cursor.isNull(_cursorIndexOfSubmittedAt) && _cursor.isNull(_cursorIndexOfCompletionTotalQuestions) && _cursor.isNull(_cursorIndexOfCompletionCompletedQuestions))) {
              final long _tmpLocalId;
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
              final long _tmpFormLocalId;
              _tmpFormLocalId = _cursor.getLong(_cursorIndexOfFormLocalId);
              final Submittable.PersistentState _tmpState;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfState);
              }
              _tmpState = Converters.INSTANCE.submissionStateFromString(_tmp);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final Instant _tmpLastUpdatedAt;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
              }
              _tmpLastUpdatedAt = Converters.INSTANCE.instantFromInteger(_tmp_1);
              final String _tmpLastErrorMessage;
              _tmpLastErrorMessage = _cursor.getString(_cursorIndexOfLastErrorMessage);
              final String _tmpGeneratedRemoteId;
              _tmpGeneratedRemoteId = _cursor.getString(_cursorIndexOfGeneratedRemoteId);
              final Instant _tmpSubmittedAt;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfSubmittedAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfSubmittedAt);
              }
              _tmpSubmittedAt = Converters.INSTANCE.instantFromInteger(_tmp_2);
              final Integer _tmpCompletionTotalQuestions;
              if (_cursor.isNull(_cursorIndexOfCompletionTotalQuestions)) {
                _tmpCompletionTotalQuestions = null;
              } else {
                _tmpCompletionTotalQuestions = _cursor.getInt(_cursorIndexOfCompletionTotalQuestions);
              }
              final Integer _tmpCompletionCompletedQuestions;
              if (_cursor.isNull(_cursorIndexOfCompletionCompletedQuestions)) {
                _tmpCompletionCompletedQuestions = null;
              } else {
                _tmpCompletionCompletedQuestions = _cursor.getInt(_cursorIndexOfCompletionCompletedQuestions);
              }
              _tmpSubmission = new PersistentFormSubmission(_tmpLocalId,_tmpFormLocalId,_tmpState,_tmpTitle,_tmpDescription,_tmpLastUpdatedAt,_tmpLastErrorMessage,_tmpGeneratedRemoteId,_tmpSubmittedAt,_tmpCompletionTotalQuestions,_tmpCompletionCompletedQuestions);
            }  else  {
              _tmpSubmission = null;
            }
            ArrayList<PersistentAnswer> _tmpAnswersCollection_1 = null;
            final long _tmpKey_1;
            // Looks the answers up again by the row's localId. A key with no list falls back to a
            // fresh empty list, so answers is never null.
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfLocalId);
            _tmpAnswersCollection_1 = _collectionAnswers.get(_tmpKey_1);
            if (_tmpAnswersCollection_1 == null) {
              _tmpAnswersCollection_1 = new ArrayList<PersistentAnswer>();
            }
            _item = new PersistentFormSubmissionView();
            _item.submission = _tmpSubmission;
            _item.answers = _tmpAnswersCollection_1;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Flowable of FRESH and SAVED_AS_DRAFT submissions whose form is not marked isOneshot. It
   * re-queries when FormSubmission or Form changes, because the join reads both tables.
   */
  @Override
  public Flowable<List<PersistentFormSubmission>> findFormSubmissionDraftsInner() {
    // The INNER JOIN drops any submission whose formLocalId has no Form row. Results are sorted by
    // title A to Z, and submissions with the same title are ordered newest lastUpdatedAt first.
    final String _sql = "\n"
            + "SELECT `FormSubmission`.* FROM `FormSubmission`\n"
            + "INNER JOIN `Form` \n"
            + "    ON `FormSubmission`.`formLocalId` = `Form`.`localId`\n"
            + "WHERE `FormSubmission`.`state` IN ('SAVED_AS_DRAFT', 'FRESH')\n"
            + "AND `Form`.`isOneshot` = 0 \n"
            + "ORDER BY `FormSubmission`.`title` ASC, `FormSubmission`.`lastUpdatedAt` DESC\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"FormSubmission","Form"}, new Callable<List<PersistentFormSubmission>>() {
      @Override
      public List<PersistentFormSubmission> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfFormLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "formLocalId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
          final int _cursorIndexOfLastErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorMessage");
          final int _cursorIndexOfGeneratedRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "generatedRemoteId");
          final int _cursorIndexOfSubmittedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedAt");
          final int _cursorIndexOfCompletionTotalQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "completionTotalQuestions");
          final int _cursorIndexOfCompletionCompletedQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "completionCompletedQuestions");
          // Rows are read in SQL order and each becomes one PersistentFormSubmission. Nullable
          // columns are checked with isNull before being read as primitives.
          final List<PersistentFormSubmission> _result = new ArrayList<PersistentFormSubmission>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersistentFormSubmission _item;
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final long _tmpFormLocalId;
            _tmpFormLocalId = _cursor.getLong(_cursorIndexOfFormLocalId);
            final Submittable.PersistentState _tmpState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfState);
            }
            _tmpState = Converters.INSTANCE.submissionStateFromString(_tmp);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Instant _tmpLastUpdatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
            }
            _tmpLastUpdatedAt = Converters.INSTANCE.instantFromInteger(_tmp_1);
            final String _tmpLastErrorMessage;
            _tmpLastErrorMessage = _cursor.getString(_cursorIndexOfLastErrorMessage);
            final String _tmpGeneratedRemoteId;
            _tmpGeneratedRemoteId = _cursor.getString(_cursorIndexOfGeneratedRemoteId);
            final Instant _tmpSubmittedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSubmittedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfSubmittedAt);
            }
            _tmpSubmittedAt = Converters.INSTANCE.instantFromInteger(_tmp_2);
            final Integer _tmpCompletionTotalQuestions;
            if (_cursor.isNull(_cursorIndexOfCompletionTotalQuestions)) {
              _tmpCompletionTotalQuestions = null;
            } else {
              _tmpCompletionTotalQuestions = _cursor.getInt(_cursorIndexOfCompletionTotalQuestions);
            }
            final Integer _tmpCompletionCompletedQuestions;
            if (_cursor.isNull(_cursorIndexOfCompletionCompletedQuestions)) {
              _tmpCompletionCompletedQuestions = null;
            } else {
              _tmpCompletionCompletedQuestions = _cursor.getInt(_cursorIndexOfCompletionCompletedQuestions);
            }
            _item = new PersistentFormSubmission(_tmpLocalId,_tmpFormLocalId,_tmpState,_tmpTitle,_tmpDescription,_tmpLastUpdatedAt,_tmpLastErrorMessage,_tmpGeneratedRemoteId,_tmpSubmittedAt,_tmpCompletionTotalQuestions,_tmpCompletionCompletedQuestions);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same as the unfiltered drafts query, but keeps only rows whose title or description contains
   * searchText. With no match the Flowable emits an empty list rather than completing.
   */
  @Override
  public Flowable<List<PersistentFormSubmission>> findFormSubmissionDraftsInner(
      final String searchText) {
    // '%' || ? || '%' builds a contains pattern: for example, "tax" matches the title "Q1 tax
    // return". No ESCAPE clause is given, so % or _ typed by the user act as wildcards. A NULL
    // argument makes the pattern NULL, LIKE then never returns true, and no rows come back.
    final String _sql = "\n"
            + "SELECT `FormSubmission`.* FROM `FormSubmission`\n"
            + "INNER JOIN `Form` \n"
            + "    ON `FormSubmission`.`formLocalId` = `Form`.`localId`\n"
            + "WHERE `FormSubmission`.`state` IN ('SAVED_AS_DRAFT', 'FRESH')\n"
            + "AND (`FormSubmission`.`title` LIKE '%' || ? || '%' \n"
            + "    OR `FormSubmission`.`description` LIKE '%' || ? || '%') \n"
            + "AND `Form`.`isOneshot` = 0 \n"
            + "ORDER BY `FormSubmission`.`title` ASC, `FormSubmission`.`lastUpdatedAt` DESC\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same searchText is bound twice, once for the title test and once for the description
    // test, because the SQL has two placeholders.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 2;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    return RxRoom.createFlowable(__db, false, new String[] {"FormSubmission","Form"}, new Callable<List<PersistentFormSubmission>>() {
      @Override
      public List<PersistentFormSubmission> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfFormLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "formLocalId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
          final int _cursorIndexOfLastErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorMessage");
          final int _cursorIndexOfGeneratedRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "generatedRemoteId");
          final int _cursorIndexOfSubmittedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedAt");
          final int _cursorIndexOfCompletionTotalQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "completionTotalQuestions");
          final int _cursorIndexOfCompletionCompletedQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "completionCompletedQuestions");
          final List<PersistentFormSubmission> _result = new ArrayList<PersistentFormSubmission>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersistentFormSubmission _item;
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final long _tmpFormLocalId;
            _tmpFormLocalId = _cursor.getLong(_cursorIndexOfFormLocalId);
            final Submittable.PersistentState _tmpState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfState);
            }
            _tmpState = Converters.INSTANCE.submissionStateFromString(_tmp);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Instant _tmpLastUpdatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
            }
            _tmpLastUpdatedAt = Converters.INSTANCE.instantFromInteger(_tmp_1);
            final String _tmpLastErrorMessage;
            _tmpLastErrorMessage = _cursor.getString(_cursorIndexOfLastErrorMessage);
            final String _tmpGeneratedRemoteId;
            _tmpGeneratedRemoteId = _cursor.getString(_cursorIndexOfGeneratedRemoteId);
            final Instant _tmpSubmittedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSubmittedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfSubmittedAt);
            }
            _tmpSubmittedAt = Converters.INSTANCE.instantFromInteger(_tmp_2);
            final Integer _tmpCompletionTotalQuestions;
            if (_cursor.isNull(_cursorIndexOfCompletionTotalQuestions)) {
              _tmpCompletionTotalQuestions = null;
            } else {
              _tmpCompletionTotalQuestions = _cursor.getInt(_cursorIndexOfCompletionTotalQuestions);
            }
            final Integer _tmpCompletionCompletedQuestions;
            if (_cursor.isNull(_cursorIndexOfCompletionCompletedQuestions)) {
              _tmpCompletionCompletedQuestions = null;
            } else {
              _tmpCompletionCompletedQuestions = _cursor.getInt(_cursorIndexOfCompletionCompletedQuestions);
            }
            _item = new PersistentFormSubmission(_tmpLocalId,_tmpFormLocalId,_tmpState,_tmpTitle,_tmpDescription,_tmpLastUpdatedAt,_tmpLastErrorMessage,_tmpGeneratedRemoteId,_tmpSubmittedAt,_tmpCompletionTotalQuestions,_tmpCompletionCompletedQuestions);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Flowable of every submission that is neither FRESH nor SAVED_AS_DRAFT, newest lastUpdatedAt
   * first. Only FormSubmission is watched.
   */
  @Override
  public Flowable<List<PersistentFormSubmission>> findCompletedFormSubmissionsInner() {
    // A row with NULL state is excluded too, because NULL NOT IN (...) is not true in SQL. Rows
    // with NULL lastUpdatedAt sort last under DESC in SQLite.
    final String _sql = "\n"
            + "SELECT `FormSubmission`.`localId` AS `localId`, `FormSubmission`.`formLocalId` AS `formLocalId`, `FormSubmission`.`state` AS `state`, `FormSubmission`.`title` AS `title`, `FormSubmission`.`description` AS `description`, `FormSubmission`.`lastUpdatedAt` AS `lastUpdatedAt`, `FormSubmission`.`lastErrorMessage` AS `lastErrorMessage`, `FormSubmission`.`generatedRemoteId` AS `generatedRemoteId`, `FormSubmission`.`submittedAt` AS `submittedAt`, `FormSubmission`.`completionTotalQuestions` AS `completionTotalQuestions`, `FormSubmission`.`completionCompletedQuestions` AS `completionCompletedQuestions` FROM `FormSubmission` \n"
            + "WHERE `state` NOT IN ('SAVED_AS_DRAFT', 'FRESH')\n"
            + "ORDER BY `lastUpdatedAt` DESC\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"FormSubmission"}, new Callable<List<PersistentFormSubmission>>() {
      @Override
      public List<PersistentFormSubmission> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfFormLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "formLocalId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
          final int _cursorIndexOfLastErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorMessage");
          final int _cursorIndexOfGeneratedRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "generatedRemoteId");
          final int _cursorIndexOfSubmittedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedAt");
          final int _cursorIndexOfCompletionTotalQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "completionTotalQuestions");
          final int _cursorIndexOfCompletionCompletedQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "completionCompletedQuestions");
          final List<PersistentFormSubmission> _result = new ArrayList<PersistentFormSubmission>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersistentFormSubmission _item;
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final long _tmpFormLocalId;
            _tmpFormLocalId = _cursor.getLong(_cursorIndexOfFormLocalId);
            final Submittable.PersistentState _tmpState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfState);
            }
            _tmpState = Converters.INSTANCE.submissionStateFromString(_tmp);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Instant _tmpLastUpdatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
            }
            _tmpLastUpdatedAt = Converters.INSTANCE.instantFromInteger(_tmp_1);
            final String _tmpLastErrorMessage;
            _tmpLastErrorMessage = _cursor.getString(_cursorIndexOfLastErrorMessage);
            final String _tmpGeneratedRemoteId;
            _tmpGeneratedRemoteId = _cursor.getString(_cursorIndexOfGeneratedRemoteId);
            final Instant _tmpSubmittedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSubmittedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfSubmittedAt);
            }
            _tmpSubmittedAt = Converters.INSTANCE.instantFromInteger(_tmp_2);
            final Integer _tmpCompletionTotalQuestions;
            if (_cursor.isNull(_cursorIndexOfCompletionTotalQuestions)) {
              _tmpCompletionTotalQuestions = null;
            } else {
              _tmpCompletionTotalQuestions = _cursor.getInt(_cursorIndexOfCompletionTotalQuestions);
            }
            final Integer _tmpCompletionCompletedQuestions;
            if (_cursor.isNull(_cursorIndexOfCompletionCompletedQuestions)) {
              _tmpCompletionCompletedQuestions = null;
            } else {
              _tmpCompletionCompletedQuestions = _cursor.getInt(_cursorIndexOfCompletionCompletedQuestions);
            }
            _item = new PersistentFormSubmission(_tmpLocalId,_tmpFormLocalId,_tmpState,_tmpTitle,_tmpDescription,_tmpLastUpdatedAt,_tmpLastErrorMessage,_tmpGeneratedRemoteId,_tmpSubmittedAt,_tmpCompletionTotalQuestions,_tmpCompletionCompletedQuestions);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Search variant of the completed list. The title or description must contain searchText, with
   * the same LIKE rules as the draft search: a NULL argument matches nothing, and % or _ act as
   * wildcards.
   */
  @Override
  public Flowable<List<PersistentFormSubmission>> findCompletedFormSubmissionsInner(
      final String searchText) {
    final String _sql = "\n"
            + "SELECT * FROM `FormSubmission` \n"
            + "WHERE `state` NOT IN ('SAVED_AS_DRAFT', 'FRESH')\n"
            + "AND (`title` LIKE '%' || ? || '%' \n"
            + "    OR `description` LIKE '%' || ? || '%') \n"
            + "ORDER BY `lastUpdatedAt` DESC\n";
    // Two placeholders, both filled with searchText below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 2;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    return RxRoom.createFlowable(__db, false, new String[] {"FormSubmission"}, new Callable<List<PersistentFormSubmission>>() {
      @Override
      public List<PersistentFormSubmission> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfFormLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "formLocalId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
          final int _cursorIndexOfLastErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorMessage");
          final int _cursorIndexOfGeneratedRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "generatedRemoteId");
          final int _cursorIndexOfSubmittedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedAt");
          final int _cursorIndexOfCompletionTotalQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "completionTotalQuestions");
          final int _cursorIndexOfCompletionCompletedQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "completionCompletedQuestions");
          final List<PersistentFormSubmission> _result = new ArrayList<PersistentFormSubmission>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersistentFormSubmission _item;
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final long _tmpFormLocalId;
            _tmpFormLocalId = _cursor.getLong(_cursorIndexOfFormLocalId);
            final Submittable.PersistentState _tmpState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfState);
            }
            _tmpState = Converters.INSTANCE.submissionStateFromString(_tmp);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Instant _tmpLastUpdatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
            }
            _tmpLastUpdatedAt = Converters.INSTANCE.instantFromInteger(_tmp_1);
            final String _tmpLastErrorMessage;
            _tmpLastErrorMessage = _cursor.getString(_cursorIndexOfLastErrorMessage);
            final String _tmpGeneratedRemoteId;
            _tmpGeneratedRemoteId = _cursor.getString(_cursorIndexOfGeneratedRemoteId);
            final Instant _tmpSubmittedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSubmittedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfSubmittedAt);
            }
            _tmpSubmittedAt = Converters.INSTANCE.instantFromInteger(_tmp_2);
            final Integer _tmpCompletionTotalQuestions;
            if (_cursor.isNull(_cursorIndexOfCompletionTotalQuestions)) {
              _tmpCompletionTotalQuestions = null;
            } else {
              _tmpCompletionTotalQuestions = _cursor.getInt(_cursorIndexOfCompletionTotalQuestions);
            }
            final Integer _tmpCompletionCompletedQuestions;
            if (_cursor.isNull(_cursorIndexOfCompletionCompletedQuestions)) {
              _tmpCompletionCompletedQuestions = null;
            } else {
              _tmpCompletionCompletedQuestions = _cursor.getInt(_cursorIndexOfCompletionCompletedQuestions);
            }
            _item = new PersistentFormSubmission(_tmpLocalId,_tmpFormLocalId,_tmpState,_tmpTitle,_tmpDescription,_tmpLastUpdatedAt,_tmpLastErrorMessage,_tmpGeneratedRemoteId,_tmpSubmittedAt,_tmpCompletionTotalQuestions,_tmpCompletionCompletedQuestions);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits a list of at most one submission draft with all its answer drafts. The Observable
   * re-queries when FormSubmissionDraft or AnswerDraft changes, and an empty draft table gives an
   * empty list.
   */
  @Override
  public Observable<List<PersistentFormSubmissionDraftView>> findActiveFormSubmissionDraftInner() {
    // LIMIT 1 without ORDER BY returns at most one draft. If several exist, SQLite chooses which
    // one.
    final String _sql = "SELECT `FormSubmissionDraft`.`localId` AS `localId`, `FormSubmissionDraft`.`formLocalId` AS `formLocalId`, `FormSubmissionDraft`.`sourceLocalId` AS `sourceLocalId`, `FormSubmissionDraft`.`title` AS `title`, `FormSubmissionDraft`.`description` AS `description`, `FormSubmissionDraft`.`lastUpdatedAt` AS `lastUpdatedAt`, `FormSubmissionDraft`.`lastErrorMessage` AS `lastErrorMessage`, `FormSubmissionDraft`.`generatedRemoteId` AS `generatedRemoteId` FROM `FormSubmissionDraft` LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, false, new String[] {"AnswerDraft","FormSubmissionDraft"}, new Callable<List<PersistentFormSubmissionDraftView>>() {
      @Override
      public List<PersistentFormSubmissionDraftView> call() throws Exception {
        // The cursor is read twice, first to collect keys and then to build views, and true lets
        // DBUtil copy it into memory for those passes.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfFormLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "formLocalId");
          final int _cursorIndexOfSourceLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLocalId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
          final int _cursorIndexOfLastErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorMessage");
          final int _cursorIndexOfGeneratedRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "generatedRemoteId");
          // Maps each draft localId to a list that the AnswerDraft fetcher fills with rows whose
          // submissionLocalId equals that id.
          final LongSparseArray<ArrayList<PersistentAnswerDraft>> _collectionAnswerDrafts = new LongSparseArray<ArrayList<PersistentAnswerDraft>>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfLocalId);
            ArrayList<PersistentAnswerDraft> _tmpAnswerDraftsCollection = _collectionAnswerDrafts.get(_tmpKey);
            if (_tmpAnswerDraftsCollection == null) {
              _tmpAnswerDraftsCollection = new ArrayList<PersistentAnswerDraft>();
              _collectionAnswerDrafts.put(_tmpKey, _tmpAnswerDraftsCollection);
            }
          }
          // Rewinds so the build loop below starts again at the first row after the key pass.
          _cursor.moveToPosition(-1);
          __fetchRelationshipAnswerDraftAscomBelsarixAndroidxFormsDataSourceDatabaseVoPersistentAnswerDraft(_collectionAnswerDrafts);
          final List<PersistentFormSubmissionDraftView> _result = new ArrayList<PersistentFormSubmissionDraftView>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersistentFormSubmissionDraftView _item;
            final PersistentFormSubmissionDraft _tmpSubmissionDraft;
            // The draft is left null only when all eight columns are NULL. Otherwise every column
            // is read, and a NULL in a primitive column is read as 0 by getLong.
            if (! (_cursor.isNull(_cursorIndexOfLocalId) && _cursor.isNull(_cursorIndexOfFormLocalId) && _cursor.isNull(_cursorIndexOfSourceLocalId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLastUpdatedAt) && _cursor.isNull(_cursorIndexOfLastErrorMessage) && _cursor.isNull(_cursorIndexOfGeneratedRemoteId))) {
              final long _tmpLocalId;
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
              final long _tmpFormLocalId;
              _tmpFormLocalId = _cursor.getLong(_cursorIndexOfFormLocalId);
              final long _tmpSourceLocalId;
              _tmpSourceLocalId = _cursor.getLong(_cursorIndexOfSourceLocalId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
              }
              final Instant _tmpLastUpdatedAt;
              _tmpLastUpdatedAt = Converters.INSTANCE.instantFromInteger(_tmp);
              final String _tmpLastErrorMessage;
              _tmpLastErrorMessage = _cursor.getString(_cursorIndexOfLastErrorMessage);
              final String _tmpGeneratedRemoteId;
              _tmpGeneratedRemoteId = _cursor.getString(_cursorIndexOfGeneratedRemoteId);
              _tmpSubmissionDraft = new PersistentFormSubmissionDraft(_tmpLocalId,_tmpFormLocalId,_tmpSourceLocalId,_tmpTitle,_tmpDescription,_tmpLastUpdatedAt,_tmpLastErrorMessage,_tmpGeneratedRemoteId);
            }  else  {
              _tmpSubmissionDraft = null;
            }
            ArrayList<PersistentAnswerDraft> _tmpAnswerDraftsCollection_1 = null;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfLocalId);
            // A key with no collected list falls back to an empty list, so answerDrafts is never
            // null.
            _tmpAnswerDraftsCollection_1 = _collectionAnswerDrafts.get(_tmpKey_1);
            if (_tmpAnswerDraftsCollection_1 == null) {
              _tmpAnswerDraftsCollection_1 = new ArrayList<PersistentAnswerDraft>();
            }
            _item = new PersistentFormSubmissionDraftView();
            _item.submissionDraft = _tmpSubmissionDraft;
            _item.answerDrafts = _tmpAnswerDraftsCollection_1;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData of the number of rows in UncheckedFormSubmission, refreshed whenever that table
   * changes. count(*) always returns one row, so the value is a number.
   */
  @Override
  public LiveData<Integer> countUncheckedFormSubmissions() {
    final String _sql = "SELECT count(*) FROM `UncheckedFormSubmission`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"UncheckedFormSubmission"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot read of submissions in SAVED_AND_SUBMISSION_CONFIRMED or ARCHIVED state whose
   * submittedAt is strictly before the given instant. Unlike the Flowable queries, the Single runs
   * once per subscription and does not watch any table.
   */
  @Override
  public Single<List<PersistentFormSubmission>> findGarbageFormSubmissions(
      final Instant submittedBefore) {
    // Rows with NULL submittedAt never match, because NULL compared with < is not true. The same
    // holds for every row when the bound limit itself is NULL.
    final String _sql = "\n"
            + "SELECT * FROM `FormSubmission` \n"
            + "WHERE `state` IN ('SAVED_AND_SUBMISSION_CONFIRMED', 'ARCHIVED')\n"
            + "AND `submittedAt` < ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit goes through the same converter as stored submittedAt values, so both sides of <
    // are in the same Long encoding. A null Instant binds NULL, and the query then returns an
    // empty list.
    final Long _tmp = Converters.INSTANCE.integerFromInstant(submittedBefore);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The read runs inside a transaction so all rows come from one consistent snapshot.
    // setTransactionSuccessful is reached only after every row is built, so a failure while
    // reading ends the transaction as a rollback and errors the Single.
    return RxRoom.createSingle(new Callable<List<PersistentFormSubmission>>() {
      @Override
      public List<PersistentFormSubmission> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfFormLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "formLocalId");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
            final int _cursorIndexOfLastErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorMessage");
            final int _cursorIndexOfGeneratedRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "generatedRemoteId");
            final int _cursorIndexOfSubmittedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedAt");
            final int _cursorIndexOfCompletionTotalQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "completionTotalQuestions");
            final int _cursorIndexOfCompletionCompletedQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "completionCompletedQuestions");
            final List<PersistentFormSubmission> _result = new ArrayList<PersistentFormSubmission>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PersistentFormSubmission _item;
              final long _tmpLocalId;
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
              final long _tmpFormLocalId;
              _tmpFormLocalId = _cursor.getLong(_cursorIndexOfFormLocalId);
              final Submittable.PersistentState _tmpState;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfState);
              }
              _tmpState = Converters.INSTANCE.submissionStateFromString(_tmp_1);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final Instant _tmpLastUpdatedAt;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
              }
              _tmpLastUpdatedAt = Converters.INSTANCE.instantFromInteger(_tmp_2);
              final String _tmpLastErrorMessage;
              _tmpLastErrorMessage = _cursor.getString(_cursorIndexOfLastErrorMessage);
              final String _tmpGeneratedRemoteId;
              _tmpGeneratedRemoteId = _cursor.getString(_cursorIndexOfGeneratedRemoteId);
              final Instant _tmpSubmittedAt;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfSubmittedAt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfSubmittedAt);
              }
              _tmpSubmittedAt = Converters.INSTANCE.instantFromInteger(_tmp_3);
              final Integer _tmpCompletionTotalQuestions;
              if (_cursor.isNull(_cursorIndexOfCompletionTotalQuestions)) {
                _tmpCompletionTotalQuestions = null;
              } else {
                _tmpCompletionTotalQuestions = _cursor.getInt(_cursorIndexOfCompletionTotalQuestions);
              }
              final Integer _tmpCompletionCompletedQuestions;
              if (_cursor.isNull(_cursorIndexOfCompletionCompletedQuestions)) {
                _tmpCompletionCompletedQuestions = null;
              } else {
                _tmpCompletionCompletedQuestions = _cursor.getInt(_cursorIndexOfCompletionCompletedQuestions);
              }
              _item = new PersistentFormSubmission(_tmpLocalId,_tmpFormLocalId,_tmpState,_tmpTitle,_tmpDescription,_tmpLastUpdatedAt,_tmpLastErrorMessage,_tmpGeneratedRemoteId,_tmpSubmittedAt,_tmpCompletionTotalQuestions,_tmpCompletionCompletedQuestions);
              _result.add(_item);
            }
            // The transaction is marked successful after the whole list is built but before the
            // cursor is closed and the transaction ended in the finally blocks.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot Single that reads only the answerValue column of AnswerWithFileValue and wraps each
   * value, possibly null, in an AnswerWithFileValue. Each subscription runs the query once.
   */
  @Override
  public Single<List<AnswerWithFileValue>> findAllAnswersWithFileValue() {
    final String _sql = "SELECT `answerValue` FROM `AnswerWithFileValue`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<AnswerWithFileValue>>() {
      @Override
      public List<AnswerWithFileValue> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAnswerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "answerValue");
          final List<AnswerWithFileValue> _result = new ArrayList<AnswerWithFileValue>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AnswerWithFileValue _item;
            _item = new AnswerWithFileValue(_cursor.getString(_cursorIndexOfAnswerValue));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fills each list in _map with the Answer rows whose submissionLocalId equals that list's key.
   * It mutates the caller's lists and returns nothing, and an empty map returns at once without
   * querying.
   */
  public final void __fetchRelationshipAnswerAscomBelsarixAndroidxFormsDataSourceDatabaseVoPersistentAnswer(
      final LongSparseArray<ArrayList<PersistentAnswer>> _map) throws IOException {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits how many parameters one statement can bind, so a map larger than
    // RoomDatabase.MAX_BIND_PARAMETER_CNT is split into batches. Each batch is handled by a
    // recursive call with a smaller map. For example, with a limit of 999, 2000 keys become calls
    // with 999, 999 and 2 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<PersistentAnswer>> _tmpInnerMap = new LongSparseArray<ArrayList<PersistentAnswer>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The batch holds the same list objects as _map, so rows added inside the recursive call
        // land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipAnswerAscomBelsarixAndroidxFormsDataSourceDatabaseVoPersistentAnswer(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PersistentAnswer>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial batch. With the example above, this is the call with the final 2
      // keys.
      if(_tmpIndex > 0) {
        __fetchRelationshipAnswerAscomBelsarixAndroidxFormsDataSourceDatabaseVoPersistentAnswer(_tmpInnerMap);
      }
      return;
    }
    // Builds an IN clause with one ? per key. For three keys the SQL ends with IN (?,?,?), and
    // each key is bound in the order keyAt returns.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `localId`,`submissionLocalId`,`formLocalId`,`questionLocalId`,`answerValue`,`answerPath`,`extraAttributes` FROM `Answer` WHERE `submissionLocalId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no submissionLocalId column, the method returns and every list stays as
      // it was, empty for fresh maps.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "submissionLocalId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The fixed positions 0 to 6 rely on the SELECT list above naming the columns in exactly
      // this order. Changing that list without changing these indexes would read the wrong
      // columns.
      final int _cursorIndexOfLocalId = 0;
      final int _cursorIndexOfSubmissionLocalId = 1;
      final int _cursorIndexOfFormLocalId = 2;
      final int _cursorIndexOfQuestionLocalId = 3;
      final int _cursorIndexOfAnswerValue = 4;
      final int _cursorIndexOfAnswerPath = 5;
      final int _cursorIndexOfExtraAttributes = 6;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only rows whose key is in the map are added. Rows appear in each list in cursor order,
        // and the query has no ORDER BY.
        final ArrayList<PersistentAnswer> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PersistentAnswer _item_1;
          final long _tmpLocalId;
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
          final Long _tmpSubmissionLocalId;
          // submissionLocalId is nullable in PersistentAnswer, so NULL is kept as null instead of
          // being read as 0. Rows found through IN always have a non-null value here.
          if (_cursor.isNull(_cursorIndexOfSubmissionLocalId)) {
            _tmpSubmissionLocalId = null;
          } else {
            _tmpSubmissionLocalId = _cursor.getLong(_cursorIndexOfSubmissionLocalId);
          }
          final long _tmpFormLocalId;
          _tmpFormLocalId = _cursor.getLong(_cursorIndexOfFormLocalId);
          final long _tmpQuestionLocalId;
          _tmpQuestionLocalId = _cursor.getLong(_cursorIndexOfQuestionLocalId);
          final String _tmpAnswerValue;
          _tmpAnswerValue = _cursor.getString(_cursorIndexOfAnswerValue);
          final String _tmpAnswerPath;
          _tmpAnswerPath = _cursor.getString(_cursorIndexOfAnswerPath);
          final Map<String, String> _tmpExtraAttributes;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfExtraAttributes);
          // extraAttributes is rebuilt from its stored String by JsonConverters, which reverses
          // the serialization done at insert time.
          _tmpExtraAttributes = JsonConverters.INSTANCE.extraAttributesFromString(_tmp);
          _item_1 = new PersistentAnswer(_tmpLocalId,_tmpSubmissionLocalId,_tmpFormLocalId,_tmpQuestionLocalId,_tmpAnswerValue,_tmpAnswerPath,_tmpExtraAttributes);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * AnswerDraft counterpart of the Answer relation fetcher. It uses the same empty-map shortcut,
   * the same batching by the bind-parameter limit, and the same in-place filling of the caller's
   * lists keyed by submissionLocalId.
   */
  public final void __fetchRelationshipAnswerDraftAscomBelsarixAndroidxFormsDataSourceDatabaseVoPersistentAnswerDraft(
      final LongSparseArray<ArrayList<PersistentAnswerDraft>> _map) throws IOException {
    if (_map.isEmpty()) {
      return;
    }
    // Batches keys exactly as the Answer fetcher does, sharing list objects with _map so recursive
    // calls fill the caller's lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<PersistentAnswerDraft>> _tmpInnerMap = new LongSparseArray<ArrayList<PersistentAnswerDraft>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipAnswerDraftAscomBelsarixAndroidxFormsDataSourceDatabaseVoPersistentAnswerDraft(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PersistentAnswerDraft>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipAnswerDraftAscomBelsarixAndroidxFormsDataSourceDatabaseVoPersistentAnswerDraft(_tmpInnerMap);
      }
      return;
    }
    // One placeholder per key in the IN clause, bound in keyAt order.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `localId`,`submissionLocalId`,`formLocalId`,`questionLocalId`,`answerValue`,`answerPath`,`extraAttributes` FROM `AnswerDraft` WHERE `submissionLocalId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "submissionLocalId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed column positions that must match the SELECT list order above.
      final int _cursorIndexOfLocalId = 0;
      final int _cursorIndexOfSubmissionLocalId = 1;
      final int _cursorIndexOfFormLocalId = 2;
      final int _cursorIndexOfQuestionLocalId = 3;
      final int _cursorIndexOfAnswerValue = 4;
      final int _cursorIndexOfAnswerPath = 5;
      final int _cursorIndexOfExtraAttributes = 6;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<PersistentAnswerDraft> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PersistentAnswerDraft _item_1;
          final long _tmpLocalId;
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
          final long _tmpSubmissionLocalId;
          // AnswerDraft stores submissionLocalId as a primitive, so it is read with getLong
          // without a NULL check.
          _tmpSubmissionLocalId = _cursor.getLong(_cursorIndexOfSubmissionLocalId);
          final long _tmpFormLocalId;
          _tmpFormLocalId = _cursor.getLong(_cursorIndexOfFormLocalId);
          final long _tmpQuestionLocalId;
          _tmpQuestionLocalId = _cursor.getLong(_cursorIndexOfQuestionLocalId);
          final String _tmpAnswerValue;
          _tmpAnswerValue = _cursor.getString(_cursorIndexOfAnswerValue);
          final String _tmpAnswerPath;
          _tmpAnswerPath = _cursor.getString(_cursorIndexOfAnswerPath);
          final Map<String, String> _tmpExtraAttributes;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfExtraAttributes);
          _tmpExtraAttributes = JsonConverters.INSTANCE.extraAttributesFromString(_tmp);
          _item_1 = new PersistentAnswerDraft(_tmpLocalId,_tmpSubmissionLocalId,_tmpFormLocalId,_tmpQuestionLocalId,_tmpAnswerValue,_tmpAnswerPath,_tmpExtraAttributes);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
