/*
 * Stores and reads form definitions for FormDao through Room. Form, FormField,
 * QuestionSelectableItem and Answer rows are written by the adapters and the shared soft-delete
 * statement built in the constructor. Every write method wraps its single step in its own
 * transaction, so a thrown error rolls back only that call. Read methods bind their parameters
 * first, then hand a Callable to RxRoom, to the invalidation tracker's LiveData, or to a Single;
 * that Callable turns each cursor row into value objects through Converters and JsonConverters.
 * Reads that return nested data collect form keys, call the batched __fetchRelationship methods,
 * then rewind and assemble the results.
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
import com.belsarix.androidx.forms.data.questions.RootQuestion;
import com.belsarix.androidx.forms.data.source.database.view.FormDependentResources;
import com.belsarix.androidx.forms.data.source.database.vo.InitialAnswerView;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswer;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentForm;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormDefinitionView;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormField;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmission;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormWithPersistentSubmissionView;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormWithSubmissionId;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentSelectableFormFieldItem;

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
 * All state is final and set in the constructor. Each write method follows one pattern: begin a
 * transaction, perform one step, call setTransactionSuccessful, and end the transaction in
 * finally. An exception thrown during the step skips the success mark, so Room rolls that step
 * back. Each read method acquires its own RoomSQLiteQuery instead of sharing one. The value
 * objects it builds pass every column through positional constructors, so the column order in the
 * SQL text and the argument order in the code must change together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FormDao_Impl extends FormDao {
  // The database handle that every adapter, shared statement, transaction and query in this class
  // is bound to. Nothing in this class opens or closes it, so its lifetime is managed by whoever
  // passes it to the constructor.
  public final RoomDatabase __db;

  // Inserts FormField rows for the question insert method below, which is its only user here. Its
  // bind routine fills 21 parameters in the same order as the column list in its INSERT text, and
  // the FormField update adapter repeats that order for its first 21 parameters.
  public final EntityInsertionAdapter<PersistentFormField> __insertionAdapterOfPersistentFormField;

  // Inserts Form rows for insertFormBlocking. Its 17-column order must match the Form update
  // adapter and the column reads in every Form query below, since each PersistentForm is rebuilt
  // positionally from those same columns.
  public final EntityInsertionAdapter<PersistentForm> __insertionAdapterOfPersistentForm;

  // Inserts QuestionSelectableItem rows one at a time. Each item stores its formLocalId as well as
  // its questionLocalId, which is what lets the definition query load every item of a form with a
  // single key per form.
  public final EntityInsertionAdapter<PersistentSelectableFormFieldItem> __insertionAdapterOfPersistentSelectableFormFieldItem;

  // Inserts Answer rows for the initial-answers method, which passes a whole list. Every element
  // of that list goes through this one adapter inside a single transaction.
  public final EntityInsertionAdapter<PersistentAnswer> __insertionAdapterOfPersistentAnswer;

  // Deletes Form rows by localId alone, so for permanentlyDeleteForms only the localId of each
  // PersistentForm matters and every other field is ignored.
  public final EntityDeletionOrUpdateAdapter<PersistentForm> __deletionAdapterOfPersistentForm;

  // Rewrites every Form column of the row whose localId equals the entity's localId. An entity
  // whose localId matches no row changes nothing, and the update method then returns 0.
  public final EntityDeletionOrUpdateAdapter<PersistentForm> __updateAdapterOfPersistentForm;

  // Whole-row rewrite of a FormField, keyed by the field's localId, with the same null and boolean
  // encoding as the FormField insert adapter.
  public final EntityDeletionOrUpdateAdapter<PersistentFormField> __updateAdapterOfPersistentFormField;

  // Holds the soft-delete UPDATE so that markFormForDeletion can reuse one compiled statement
  // across calls. Each acquire must be paired with a release, which markFormForDeletion does in
  // its finally block after the transaction ends.
  public final SharedSQLiteStatement __preparedStmtOfMarkFormForDeletion;

  // Creates each write helper once. Each helper pairs a createQuery text with a bind routine that
  // fills the ? parameters from an entity in column order; shifting one binding index without the
  // matching column would store values in the wrong columns.
  public FormDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersistentFormField = new EntityInsertionAdapter<PersistentFormField>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL when the bound localId is 0. For an integer primary key, that
        // lets SQLite assign the next row id, which insertAndReturnId then returns. OR ABORT makes
        // a constraint violation throw, which leaves the caller's transaction unmarked so it is
        // rolled back.
        return "INSERT OR ABORT INTO `FormField` (`localId`,`formLocalId`,`parentQuestionLocalId`,`identifier`,`path`,`type`,`staticTitle`,`staticDescription`,`dynamicTitleFormula`,`dynamicDescriptionFormula`,`isHidden`,`isAnswerRequiredFormula`,`isAnswerReadOnlyFormula`,`isAnswerRelevantFormula`,`answerConstraintFormula`,`constraintErrorText`,`calculatedFormula`,`calculatedInitialAnswerFormula`,`isTimestampRequested`,`isGeostampRequested`,`extraAttributes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersistentFormField value) {
        // Parameter 1 is the value nullif compares with 0. For example, localId 0 is stored as
        // NULL, so the database chooses the key, while localId 42 is written as 42.
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getFormLocalId());
        // parentQuestionLocalId is a nullable Long, so a field without a parent is written as SQL
        // NULL rather than 0. The FormField fetch checks isNull to turn that NULL back into null.
        if (value.getParentQuestionLocalId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getParentQuestionLocalId());
        }
        // From here through parameter 10, every text column follows one rule: a null getter result
        // binds NULL, and any other value binds the string as it is.
        if (value.getIdentifier() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdentifier());
        }
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getStaticTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStaticTitle());
        }
        if (value.getStaticDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStaticDescription());
        }
        if (value.getDynamicTitleFormula() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDynamicTitleFormula());
        }
        if (value.getDynamicDescriptionFormula() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDynamicDescriptionFormula());
        }
        // There is no boolean column type here, so isHidden is stored as 1 or 0. The FormField
        // fetch reads it back with != 0, so any nonzero stored value counts as true.
        final int _tmp;
        _tmp = value.isHidden() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        // Despite the is prefix, isAnswerRequiredFormula and the next two getters return formula
        // text, not booleans, so they are bound as strings or as NULL.
        if (value.isAnswerRequiredFormula() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.isAnswerRequiredFormula());
        }
        if (value.isAnswerReadOnlyFormula() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.isAnswerReadOnlyFormula());
        }
        if (value.isAnswerRelevantFormula() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.isAnswerRelevantFormula());
        }
        if (value.getAnswerConstraintFormula() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAnswerConstraintFormula());
        }
        if (value.getConstraintErrorText() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getConstraintErrorText());
        }
        if (value.getCalculatedFormula() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCalculatedFormula());
        }
        if (value.getCalculatedInitialAnswerFormula() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCalculatedInitialAnswerFormula());
        }
        final int _tmp_1;
        // isTimestampRequested and isGeostampRequested use the same 1 or 0 encoding as isHidden
        // and are never NULL, because they are primitive booleans on the entity.
        _tmp_1 = value.isTimestampRequested() ? 1 : 0;
        stmt.bindLong(19, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isGeostampRequested() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        final String _tmp_3;
        // extraAttributes is a map serialized into one text column by JsonConverters. If the
        // converter returns null, parameter 21 is NULL. The FormField fetch passes the stored text
        // back through extraAttributesFromString to rebuild the map.
        _tmp_3 = JsonConverters.INSTANCE.stringFromExtraAttributes(value.getExtraAttributes());
        if (_tmp_3 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_3);
        }
      }
    };
    this.__insertionAdapterOfPersistentForm = new EntityInsertionAdapter<PersistentForm>(__db) {
      @Override
      public String createQuery() {
        // The Form insert has 17 parameters. As with FormField, a localId of 0 becomes NULL
        // through nullif, so for an integer key column the stored key comes from the database and
        // is returned by insertFormBlocking.
        return "INSERT OR ABORT INTO `Form` (`localId`,`remoteId`,`title`,`version`,`description`,`modelName`,`modelNamespace`,`isDeleted`,`isOneshot`,`state`,`lastUpdatedAt`,`lastErrorMessage`,`customSubmissionUrl`,`dependentResourceIdentifiers`,`locationCoordinates`,`locationAddress`,`locationGeofenceRadius`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersistentForm value) {
        stmt.bindLong(1, value.getLocalId());
        // remoteId is a primitive long and is bound without a null check. Every Form row therefore
        // stores a number here, whatever value the entity holds.
        stmt.bindLong(2, value.getRemoteId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVersion());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getModelName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModelName());
        }
        if (value.getModelNamespace() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModelNamespace());
        }
        final int _tmp;
        // isDeleted and isOneshot are written as 1 or 0. The list queries filter on exactly these
        // values, such as isDeleted = 0 and isOneshot = 1, so any other encoding would hide rows
        // from every one of them.
        _tmp = value.isDeleted() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isOneshot() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final String _tmp_2;
        // The form state is stored as the string that stringFromFormState returns and is read back
        // with formStateFromString. The two conversions must stay inverse for a stored state to
        // read back unchanged.
        _tmp_2 = Converters.INSTANCE.stringFromFormState(value.getState());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        final Long _tmp_3;
        // lastUpdatedAt is stored as the Long that integerFromInstant returns. A null result binds
        // NULL, which the reads detect with isNull before calling instantFromInteger.
        _tmp_3 = Converters.INSTANCE.integerFromInstant(value.getLastUpdatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        if (value.getLastErrorMessage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLastErrorMessage());
        }
        if (value.getCustomSubmissionUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCustomSubmissionUrl());
        }
        // dependentResourceIdentifiers is kept as one string per form. The two dependent-resource
        // queries return it unparsed inside FormDependentResources.
        if (value.getDependentResourceIdentifiers() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDependentResourceIdentifiers());
        }
        if (value.getLocationCoordinates() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocationCoordinates());
        }
        if (value.getLocationAddress() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLocationAddress());
        }
        if (value.getLocationGeofenceRadius() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLocationGeofenceRadius());
        }
      }
    };
    this.__insertionAdapterOfPersistentSelectableFormFieldItem = new EntityInsertionAdapter<PersistentSelectableFormFieldItem>(__db) {
      @Override
      public String createQuery() {
        // Inserts one selectable item with 5 parameters. localId 0 again becomes NULL through
        // nullif. formLocalId and questionLocalId are primitive longs bound without null checks,
        // so an item always names both a form and a question.
        return "INSERT OR ABORT INTO `QuestionSelectableItem` (`localId`,`formLocalId`,`questionLocalId`,`label`,`value`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersistentSelectableFormFieldItem value) {
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getFormLocalId());
        stmt.bindLong(3, value.getQuestionLocalId());
        if (value.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabel());
        }
        if (value.getValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getValue());
        }
      }
    };
    this.__insertionAdapterOfPersistentAnswer = new EntityInsertionAdapter<PersistentAnswer>(__db) {
      @Override
      public String createQuery() {
        // Inserts one answer with 7 parameters. submissionLocalId is the only nullable key, so an
        // answer can be stored without being tied to any submission row.
        return "INSERT OR ABORT INTO `Answer` (`localId`,`submissionLocalId`,`formLocalId`,`questionLocalId`,`answerValue`,`answerPath`,`extraAttributes`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersistentAnswer value) {
        stmt.bindLong(1, value.getLocalId());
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
        final String _tmp;
        // The answer's extraAttributes map goes through the same JsonConverters serializer as
        // FormField's. The Answer fetch below does not select this column, so initial-answer views
        // never carry it.
        _tmp = JsonConverters.INSTANCE.stringFromExtraAttributes(value.getExtraAttributes());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
      }
    };
    this.__deletionAdapterOfPersistentForm = new EntityDeletionOrUpdateAdapter<PersistentForm>(__db) {
      @Override
      public String createQuery() {
        // Only the localId is bound, so deleting a form that no longer exists affects 0 rows and
        // raises no error. handleMultiple adds up the per-form counts.
        return "DELETE FROM `Form` WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersistentForm value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfPersistentForm = new EntityDeletionOrUpdateAdapter<PersistentForm>(__db) {
      @Override
      public String createQuery() {
        // SET includes localId = ? with the same value as the WHERE clause, so the key never
        // changes. All 17 columns are rewritten, which means a null field on the entity clears
        // that column instead of leaving the stored value in place.
        return "UPDATE OR ABORT `Form` SET `localId` = ?,`remoteId` = ?,`title` = ?,`version` = ?,`description` = ?,`modelName` = ?,`modelNamespace` = ?,`isDeleted` = ?,`isOneshot` = ?,`state` = ?,`lastUpdatedAt` = ?,`lastErrorMessage` = ?,`customSubmissionUrl` = ?,`dependentResourceIdentifiers` = ?,`locationCoordinates` = ?,`locationAddress` = ?,`locationGeofenceRadius` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersistentForm value) {
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getRemoteId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVersion());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getModelName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModelName());
        }
        if (value.getModelNamespace() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModelNamespace());
        }
        final int _tmp;
        _tmp = value.isDeleted() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isOneshot() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final String _tmp_2;
        _tmp_2 = Converters.INSTANCE.stringFromFormState(value.getState());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = Converters.INSTANCE.integerFromInstant(value.getLastUpdatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        if (value.getLastErrorMessage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLastErrorMessage());
        }
        if (value.getCustomSubmissionUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCustomSubmissionUrl());
        }
        if (value.getDependentResourceIdentifiers() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDependentResourceIdentifiers());
        }
        if (value.getLocationCoordinates() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocationCoordinates());
        }
        if (value.getLocationAddress() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLocationAddress());
        }
        if (value.getLocationGeofenceRadius() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLocationGeofenceRadius());
        }
        // Parameter 18 feeds the WHERE clause and must be the localId the row already has.
        // Changing an entity's localId before calling update therefore targets a different row, or
        // none.
        stmt.bindLong(18, value.getLocalId());
      }
    };
    this.__updateAdapterOfPersistentFormField = new EntityDeletionOrUpdateAdapter<PersistentFormField>(__db) {
      @Override
      public String createQuery() {
        // Whole-row FormField update with 22 parameters: the 21 SET values in the same order as
        // the insert, plus the localId in the WHERE clause.
        return "UPDATE OR ABORT `FormField` SET `localId` = ?,`formLocalId` = ?,`parentQuestionLocalId` = ?,`identifier` = ?,`path` = ?,`type` = ?,`staticTitle` = ?,`staticDescription` = ?,`dynamicTitleFormula` = ?,`dynamicDescriptionFormula` = ?,`isHidden` = ?,`isAnswerRequiredFormula` = ?,`isAnswerReadOnlyFormula` = ?,`isAnswerRelevantFormula` = ?,`answerConstraintFormula` = ?,`constraintErrorText` = ?,`calculatedFormula` = ?,`calculatedInitialAnswerFormula` = ?,`isTimestampRequested` = ?,`isGeostampRequested` = ?,`extraAttributes` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersistentFormField value) {
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getFormLocalId());
        if (value.getParentQuestionLocalId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getParentQuestionLocalId());
        }
        if (value.getIdentifier() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdentifier());
        }
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getStaticTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStaticTitle());
        }
        if (value.getStaticDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStaticDescription());
        }
        if (value.getDynamicTitleFormula() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDynamicTitleFormula());
        }
        if (value.getDynamicDescriptionFormula() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDynamicDescriptionFormula());
        }
        final int _tmp;
        _tmp = value.isHidden() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.isAnswerRequiredFormula() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.isAnswerRequiredFormula());
        }
        if (value.isAnswerReadOnlyFormula() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.isAnswerReadOnlyFormula());
        }
        if (value.isAnswerRelevantFormula() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.isAnswerRelevantFormula());
        }
        if (value.getAnswerConstraintFormula() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAnswerConstraintFormula());
        }
        if (value.getConstraintErrorText() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getConstraintErrorText());
        }
        if (value.getCalculatedFormula() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCalculatedFormula());
        }
        if (value.getCalculatedInitialAnswerFormula() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCalculatedInitialAnswerFormula());
        }
        final int _tmp_1;
        _tmp_1 = value.isTimestampRequested() ? 1 : 0;
        stmt.bindLong(19, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isGeostampRequested() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        final String _tmp_3;
        _tmp_3 = JsonConverters.INSTANCE.stringFromExtraAttributes(value.getExtraAttributes());
        if (_tmp_3 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_3);
        }
        // The last parameter selects which row to rewrite. A field whose localId matches no row
        // updates nothing, and the update method returns 0.
        stmt.bindLong(22, value.getLocalId());
      }
    };
    this.__preparedStmtOfMarkFormForDeletion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Soft delete: only the isDeleted flag is set and the row stays. The form drops out of
        // every isDeleted = 0 query, findFormDeclarationByLocalIdInner still returns it, and
        // findGarbageFormDeclarations lists it once no submission or draft refers to it.
        final String _query = "UPDATE `Form` SET `isDeleted` = 1 WHERE `localId` = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertFormBlocking(final PersistentForm form) {
    // assertNotSuspendingTransaction throws if this thread is inside a suspending transaction,
    // where a blocking transaction must not be mixed in. The check runs before beginTransaction,
    // so nothing has been opened when it fails.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the new row id; with localId 0 that is the key SQLite chose.
      // setTransactionSuccessful is reached only if the insert did not throw, so an aborted insert
      // is rolled back when the finally block ends the transaction.
      final long _result = __insertionAdapterOfPersistentForm.insertAndReturnId(form);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertQuestionBlocking$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease(
      final PersistentFormField question) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same single-insert transaction for a FormField row. The method returns the inserted row's
      // id, and an OR ABORT failure throws out of the method before the transaction is marked
      // successful.
      final long _result = __insertionAdapterOfPersistentFormField.insertAndReturnId(question);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertQuestionItemBlocking$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease(
      final PersistentSelectableFormFieldItem questionItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each selectable item is inserted in its own transaction. Repeated calls for many items
      // therefore commit them one by one, and a failure rolls back only the item that failed, not
      // the items inserted before it.
      final long _result = __insertionAdapterOfPersistentSelectableFormFieldItem.insertAndReturnId(questionItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertInitialAnswersBlocking$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease(
      final List<PersistentAnswer> answers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnIdsList inserts each answer in list order inside one transaction and
      // returns their row ids in that same order. For example, three answers give three ids and an
      // empty list gives an empty list. If the second insert aborts, none of the three rows is
      // kept.
      final List<Long> _result = __insertionAdapterOfPersistentAnswer.insertAndReturnIdsList(answers);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Integer> permanentlyDeleteForms(final List<PersistentForm> forms) {
    // Single.fromCallable defers the deletion until subscription, and each subscription runs it
    // again on whatever scheduler the subscriber uses. Unlike the blocking writes, there is no
    // suspending-transaction check before beginTransaction.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handleMultiple deletes each form by localId and returns the sum of the affected rows.
          // For example, three forms of which one was already removed give 2, and an empty list
          // gives 0. That sum becomes the emitted value.
          final int _tmp = __deletionAdapterOfPersistentForm.handleMultiple(forms);
          _total +=_tmp;
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public int updateFormBlocking(final PersistentForm form) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of Form rows whose localId matched, or 0 when none did. That
      // count passes through _total unchanged to the caller.
      final int _tmp = __updateAdapterOfPersistentForm.handle(form);
      _total +=_tmp;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateQuestionBlocking$com_belsarix_androidx_forms_v4_2_2_r4210_originalRelease(
      final PersistentFormField question) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns how many FormField rows matched the field's localId. 0 means nothing was written,
      // which tells a missing row apart from a successful update.
      final int _tmp = __updateAdapterOfPersistentFormField.handle(question);
      _total +=_tmp;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int markFormForDeletion(final long formLocalId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The parameter is bound before the
    // transaction starts. release comes after endTransaction in the finally block, so the
    // statement is returned even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFormForDeletion.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, formLocalId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed. Because the WHERE clause checks
      // only localId, marking an already-marked form still counts it as 1, and an unknown localId
      // gives 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkFormForDeletion.release(_stmt);
    }
  }

  @Override
  public Observable<List<PersistentForm>> findFormDeclarationByLocalIdInner(final long localId) {
    // With LIMIT 1 and no isDeleted filter, the emitted list holds zero or one form, and a
    // soft-deleted form is still returned. An unknown localId emits an empty list rather than an
    // error.
    final String _sql = "SELECT * FROM `Form` WHERE `localId` = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    // createObservable re-runs the Callable every time the Form table is invalidated. Any write to
    // Form, even one to a different form, makes this emit the current row again.
    return RxRoom.createObservable(__db, false, new String[]{"Form"}, new Callable<List<PersistentForm>>() {
      @Override
      public List<PersistentForm> call() throws Exception {
        // The cursor is closed in finally on every path, including when a column lookup throws.
        // getColumnIndexOrThrow fails if the result lacks one of the expected column names.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
          final int _cursorIndexOfModelNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "modelNamespace");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfIsOneshot = CursorUtil.getColumnIndexOrThrow(_cursor, "isOneshot");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
          final int _cursorIndexOfLastErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorMessage");
          final int _cursorIndexOfCustomSubmissionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "customSubmissionUrl");
          final int _cursorIndexOfDependentResourceIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "dependentResourceIdentifiers");
          final int _cursorIndexOfLocationCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCoordinates");
          final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAddress");
          final int _cursorIndexOfLocationGeofenceRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "locationGeofenceRadius");
          // The list is sized from the cursor count; with LIMIT 1 it holds at most one element.
          final List<PersistentForm> _result = new ArrayList<PersistentForm>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersistentForm _item;
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final long _tmpRemoteId;
            _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpModelName;
            _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
            final String _tmpModelNamespace;
            _tmpModelNamespace = _cursor.getString(_cursorIndexOfModelNamespace);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            // isDeleted and isOneshot come back as integers and become booleans through != 0. For
            // example, a stored 1 reads as true and 0 reads as false.
            _tmpIsDeleted = _tmp != 0;
            final boolean _tmpIsOneshot;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOneshot);
            _tmpIsOneshot = _tmp_1 != 0;
            final RootQuestion.PersistentState _tmpState;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfState);
            // The state text goes through formStateFromString, the inverse of the converter the
            // insert and update adapters use.
            _tmpState = Converters.INSTANCE.formStateFromString(_tmp_2);
            final Instant _tmpLastUpdatedAt;
            final Long _tmp_3;
            // lastUpdatedAt is the only nullable numeric Form column, so it is checked with isNull
            // first. That keeps a NULL timestamp as a null Long for instantFromInteger instead of
            // whatever getLong returns for NULL.
            if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
            }
            _tmpLastUpdatedAt = Converters.INSTANCE.instantFromInteger(_tmp_3);
            final String _tmpLastErrorMessage;
            _tmpLastErrorMessage = _cursor.getString(_cursorIndexOfLastErrorMessage);
            final String _tmpCustomSubmissionUrl;
            _tmpCustomSubmissionUrl = _cursor.getString(_cursorIndexOfCustomSubmissionUrl);
            final String _tmpDependentResourceIdentifiers;
            _tmpDependentResourceIdentifiers = _cursor.getString(_cursorIndexOfDependentResourceIdentifiers);
            final String _tmpLocationCoordinates;
            _tmpLocationCoordinates = _cursor.getString(_cursorIndexOfLocationCoordinates);
            final String _tmpLocationAddress;
            _tmpLocationAddress = _cursor.getString(_cursorIndexOfLocationAddress);
            final String _tmpLocationGeofenceRadius;
            _tmpLocationGeofenceRadius = _cursor.getString(_cursorIndexOfLocationGeofenceRadius);
            // Constructor arguments follow the Form column order used by the insert adapter.
            // Reordering either side without the other would swap same-typed String fields, such
            // as title and version, with no error.
            _item = new PersistentForm(_tmpLocalId,_tmpRemoteId,_tmpTitle,_tmpVersion,_tmpDescription,_tmpModelName,_tmpModelNamespace,_tmpIsDeleted,_tmpIsOneshot,_tmpState,_tmpLastUpdatedAt,_tmpLastErrorMessage,_tmpCustomSubmissionUrl,_tmpDependentResourceIdentifiers,_tmpLocationCoordinates,_tmpLocationAddress,_tmpLocationGeofenceRadius);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object goes back to RoomSQLiteQuery's pool only when this Callable is finalized.
      // The same bound statement is re-run on every re-emission, so releasing it after the first
      // run would let another query reuse it while this Observable still depends on it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<PersistentForm>> findAllFormDeclarationsInner() {
    // Lists only forms not flagged deleted, ordered by localId. A form marked through
    // markFormForDeletion is absent from the next emission, because that update touches Form and
    // triggers a re-query.
    final String _sql = "SELECT `Form`.`localId` AS `localId`, `Form`.`remoteId` AS `remoteId`, `Form`.`title` AS `title`, `Form`.`version` AS `version`, `Form`.`description` AS `description`, `Form`.`modelName` AS `modelName`, `Form`.`modelNamespace` AS `modelNamespace`, `Form`.`isDeleted` AS `isDeleted`, `Form`.`isOneshot` AS `isOneshot`, `Form`.`state` AS `state`, `Form`.`lastUpdatedAt` AS `lastUpdatedAt`, `Form`.`lastErrorMessage` AS `lastErrorMessage`, `Form`.`customSubmissionUrl` AS `customSubmissionUrl`, `Form`.`dependentResourceIdentifiers` AS `dependentResourceIdentifiers`, `Form`.`locationCoordinates` AS `locationCoordinates`, `Form`.`locationAddress` AS `locationAddress`, `Form`.`locationGeofenceRadius` AS `locationGeofenceRadius` FROM `Form` WHERE `isDeleted` = 0 ORDER BY `localId`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlowable re-queries on each change to Form and emits the full list each time. The row
    // mapping below is the same as in findFormDeclarationByLocalIdInner.
    return RxRoom.createFlowable(__db, false, new String[]{"Form"}, new Callable<List<PersistentForm>>() {
      @Override
      public List<PersistentForm> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
          final int _cursorIndexOfModelNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "modelNamespace");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfIsOneshot = CursorUtil.getColumnIndexOrThrow(_cursor, "isOneshot");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
          final int _cursorIndexOfLastErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorMessage");
          final int _cursorIndexOfCustomSubmissionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "customSubmissionUrl");
          final int _cursorIndexOfDependentResourceIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "dependentResourceIdentifiers");
          final int _cursorIndexOfLocationCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCoordinates");
          final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAddress");
          final int _cursorIndexOfLocationGeofenceRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "locationGeofenceRadius");
          final List<PersistentForm> _result = new ArrayList<PersistentForm>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersistentForm _item;
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final long _tmpRemoteId;
            _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpModelName;
            _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
            final String _tmpModelNamespace;
            _tmpModelNamespace = _cursor.getString(_cursorIndexOfModelNamespace);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            final boolean _tmpIsOneshot;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOneshot);
            _tmpIsOneshot = _tmp_1 != 0;
            final RootQuestion.PersistentState _tmpState;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfState);
            _tmpState = Converters.INSTANCE.formStateFromString(_tmp_2);
            final Instant _tmpLastUpdatedAt;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
            }
            _tmpLastUpdatedAt = Converters.INSTANCE.instantFromInteger(_tmp_3);
            final String _tmpLastErrorMessage;
            _tmpLastErrorMessage = _cursor.getString(_cursorIndexOfLastErrorMessage);
            final String _tmpCustomSubmissionUrl;
            _tmpCustomSubmissionUrl = _cursor.getString(_cursorIndexOfCustomSubmissionUrl);
            final String _tmpDependentResourceIdentifiers;
            _tmpDependentResourceIdentifiers = _cursor.getString(_cursorIndexOfDependentResourceIdentifiers);
            final String _tmpLocationCoordinates;
            _tmpLocationCoordinates = _cursor.getString(_cursorIndexOfLocationCoordinates);
            final String _tmpLocationAddress;
            _tmpLocationAddress = _cursor.getString(_cursorIndexOfLocationAddress);
            final String _tmpLocationGeofenceRadius;
            _tmpLocationGeofenceRadius = _cursor.getString(_cursorIndexOfLocationGeofenceRadius);
            _item = new PersistentForm(_tmpLocalId,_tmpRemoteId,_tmpTitle,_tmpVersion,_tmpDescription,_tmpModelName,_tmpModelNamespace,_tmpIsDeleted,_tmpIsOneshot,_tmpState,_tmpLastUpdatedAt,_tmpLastErrorMessage,_tmpCustomSubmissionUrl,_tmpDependentResourceIdentifiers,_tmpLocationCoordinates,_tmpLocationAddress,_tmpLocationGeofenceRadius);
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

  @Override
  public Single<List<FormDependentResources>> findAllFormDependentResources() {
    // Reads only the dependentResourceIdentifiers column from FormDependentResources, one object
    // per row. Nothing is filtered or sorted, so the row order is whatever SQLite returns.
    final String _sql = "SELECT `dependentResourceIdentifiers` FROM `FormDependentResources`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the query once per subscription and observes no table, so later changes
    // are never pushed. The statement is still released only in finalize, because every
    // subscription re-runs this same Callable.
    return RxRoom.createSingle(new Callable<List<FormDependentResources>>() {
      @Override
      public List<FormDependentResources> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDependentResourceIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "dependentResourceIdentifiers");
          final List<FormDependentResources> _result = new ArrayList<FormDependentResources>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FormDependentResources _item;
            final String _tmpDependentResourceIdentifiers;
            _tmpDependentResourceIdentifiers = _cursor.getString(_cursorIndexOfDependentResourceIdentifiers);
            _item = new FormDependentResources(_tmpDependentResourceIdentifiers);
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

  @Override
  public Single<List<FormDependentResources>> findCurrentlyNeededFormDependentResources() {
    // Takes the identifiers from every Form row, soft-deleted forms included since there is no
    // isDeleted condition, ordered by title. A form whose column is NULL still yields an entry.
    final String _sql = "SELECT `dependentResourceIdentifiers` FROM `Form` ORDER BY `title` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<FormDependentResources>>() {
      @Override
      public List<FormDependentResources> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDependentResourceIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "dependentResourceIdentifiers");
          final List<FormDependentResources> _result = new ArrayList<FormDependentResources>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FormDependentResources _item;
            final String _tmpDependentResourceIdentifiers;
            _tmpDependentResourceIdentifiers = _cursor.getString(_cursorIndexOfDependentResourceIdentifiers);
            _item = new FormDependentResources(_tmpDependentResourceIdentifiers);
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

  @Override
  public Flowable<List<PersistentForm>> findTemplateFormDeclarationsInner() {
    // Templates are the forms with isDeleted = 0 and isOneshot = 0, sorted by title. One-shot
    // forms never appear here, whatever their state.
    final String _sql = "SELECT `Form`.`localId` AS `localId`, `Form`.`remoteId` AS `remoteId`, `Form`.`title` AS `title`, `Form`.`version` AS `version`, `Form`.`description` AS `description`, `Form`.`modelName` AS `modelName`, `Form`.`modelNamespace` AS `modelNamespace`, `Form`.`isDeleted` AS `isDeleted`, `Form`.`isOneshot` AS `isOneshot`, `Form`.`state` AS `state`, `Form`.`lastUpdatedAt` AS `lastUpdatedAt`, `Form`.`lastErrorMessage` AS `lastErrorMessage`, `Form`.`customSubmissionUrl` AS `customSubmissionUrl`, `Form`.`dependentResourceIdentifiers` AS `dependentResourceIdentifiers`, `Form`.`locationCoordinates` AS `locationCoordinates`, `Form`.`locationAddress` AS `locationAddress`, `Form`.`locationGeofenceRadius` AS `locationGeofenceRadius` FROM `Form` WHERE `isDeleted` = 0 AND `isOneshot` = 0 ORDER BY `title` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"Form"}, new Callable<List<PersistentForm>>() {
      @Override
      public List<PersistentForm> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
          final int _cursorIndexOfModelNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "modelNamespace");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfIsOneshot = CursorUtil.getColumnIndexOrThrow(_cursor, "isOneshot");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
          final int _cursorIndexOfLastErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorMessage");
          final int _cursorIndexOfCustomSubmissionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "customSubmissionUrl");
          final int _cursorIndexOfDependentResourceIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "dependentResourceIdentifiers");
          final int _cursorIndexOfLocationCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCoordinates");
          final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAddress");
          final int _cursorIndexOfLocationGeofenceRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "locationGeofenceRadius");
          final List<PersistentForm> _result = new ArrayList<PersistentForm>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersistentForm _item;
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final long _tmpRemoteId;
            _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpModelName;
            _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
            final String _tmpModelNamespace;
            _tmpModelNamespace = _cursor.getString(_cursorIndexOfModelNamespace);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            final boolean _tmpIsOneshot;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOneshot);
            _tmpIsOneshot = _tmp_1 != 0;
            final RootQuestion.PersistentState _tmpState;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfState);
            _tmpState = Converters.INSTANCE.formStateFromString(_tmp_2);
            final Instant _tmpLastUpdatedAt;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
            }
            _tmpLastUpdatedAt = Converters.INSTANCE.instantFromInteger(_tmp_3);
            final String _tmpLastErrorMessage;
            _tmpLastErrorMessage = _cursor.getString(_cursorIndexOfLastErrorMessage);
            final String _tmpCustomSubmissionUrl;
            _tmpCustomSubmissionUrl = _cursor.getString(_cursorIndexOfCustomSubmissionUrl);
            final String _tmpDependentResourceIdentifiers;
            _tmpDependentResourceIdentifiers = _cursor.getString(_cursorIndexOfDependentResourceIdentifiers);
            final String _tmpLocationCoordinates;
            _tmpLocationCoordinates = _cursor.getString(_cursorIndexOfLocationCoordinates);
            final String _tmpLocationAddress;
            _tmpLocationAddress = _cursor.getString(_cursorIndexOfLocationAddress);
            final String _tmpLocationGeofenceRadius;
            _tmpLocationGeofenceRadius = _cursor.getString(_cursorIndexOfLocationGeofenceRadius);
            _item = new PersistentForm(_tmpLocalId,_tmpRemoteId,_tmpTitle,_tmpVersion,_tmpDescription,_tmpModelName,_tmpModelNamespace,_tmpIsDeleted,_tmpIsOneshot,_tmpState,_tmpLastUpdatedAt,_tmpLastErrorMessage,_tmpCustomSubmissionUrl,_tmpDependentResourceIdentifiers,_tmpLocationCoordinates,_tmpLocationAddress,_tmpLocationGeofenceRadius);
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

  @Override
  public Flowable<List<PersistentForm>> findTemplateFormDeclarationsInner(final String term) {
    // A form matches when the term appears anywhere in its title or its description. SQLite LIKE
    // ignores case for ASCII letters by default. A % or _ inside the term acts as a wildcard
    // because no ESCAPE clause is given. For example, the term insp matches the title Site
    // Inspection.
    final String _sql = "\n"
            + "        SELECT * FROM `Form` \n"
            + "        WHERE `isDeleted` = 0\n"
            + "        AND (`title` LIKE '%' || ? || '%' \n"
            + "            OR `description` LIKE '%' || ? || '%') \n"
            + "        AND `isOneshot` = 0 \n"
            + "        ORDER BY `title` ASC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same term fills both placeholders, one per LIKE. A null term makes '%' || NULL || '%'
    // evaluate to NULL, so neither LIKE is true and the search emits an empty list. An empty term
    // gives '%%', which matches every non-NULL title or description.
    if (term == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, term);
    }
    _argIndex = 2;
    if (term == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, term);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"Form"}, new Callable<List<PersistentForm>>() {
      @Override
      public List<PersistentForm> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
          final int _cursorIndexOfModelNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "modelNamespace");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfIsOneshot = CursorUtil.getColumnIndexOrThrow(_cursor, "isOneshot");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
          final int _cursorIndexOfLastErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorMessage");
          final int _cursorIndexOfCustomSubmissionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "customSubmissionUrl");
          final int _cursorIndexOfDependentResourceIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "dependentResourceIdentifiers");
          final int _cursorIndexOfLocationCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCoordinates");
          final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAddress");
          final int _cursorIndexOfLocationGeofenceRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "locationGeofenceRadius");
          final List<PersistentForm> _result = new ArrayList<PersistentForm>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersistentForm _item;
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final long _tmpRemoteId;
            _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpModelName;
            _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
            final String _tmpModelNamespace;
            _tmpModelNamespace = _cursor.getString(_cursorIndexOfModelNamespace);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            final boolean _tmpIsOneshot;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOneshot);
            _tmpIsOneshot = _tmp_1 != 0;
            final RootQuestion.PersistentState _tmpState;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfState);
            _tmpState = Converters.INSTANCE.formStateFromString(_tmp_2);
            final Instant _tmpLastUpdatedAt;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
            }
            _tmpLastUpdatedAt = Converters.INSTANCE.instantFromInteger(_tmp_3);
            final String _tmpLastErrorMessage;
            _tmpLastErrorMessage = _cursor.getString(_cursorIndexOfLastErrorMessage);
            final String _tmpCustomSubmissionUrl;
            _tmpCustomSubmissionUrl = _cursor.getString(_cursorIndexOfCustomSubmissionUrl);
            final String _tmpDependentResourceIdentifiers;
            _tmpDependentResourceIdentifiers = _cursor.getString(_cursorIndexOfDependentResourceIdentifiers);
            final String _tmpLocationCoordinates;
            _tmpLocationCoordinates = _cursor.getString(_cursorIndexOfLocationCoordinates);
            final String _tmpLocationAddress;
            _tmpLocationAddress = _cursor.getString(_cursorIndexOfLocationAddress);
            final String _tmpLocationGeofenceRadius;
            _tmpLocationGeofenceRadius = _cursor.getString(_cursorIndexOfLocationGeofenceRadius);
            _item = new PersistentForm(_tmpLocalId,_tmpRemoteId,_tmpTitle,_tmpVersion,_tmpDescription,_tmpModelName,_tmpModelNamespace,_tmpIsDeleted,_tmpIsOneshot,_tmpState,_tmpLastUpdatedAt,_tmpLastErrorMessage,_tmpCustomSubmissionUrl,_tmpDependentResourceIdentifiers,_tmpLocationCoordinates,_tmpLocationAddress,_tmpLocationGeofenceRadius);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released at finalization like the other observable reads, since each change to Form
      // re-runs the query with the same two bound terms.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<PersistentForm>> findDispatchedFormDeclarationsInner() {
    // Dispatched forms are one-shot, not flagged deleted, and have no FormSubmission row at all.
    // As soon as any submission for a form is inserted, that form leaves this list.
    final String _sql = "\n"
            + "        SELECT `Form`.`localId` AS `localId`, `Form`.`remoteId` AS `remoteId`, `Form`.`title` AS `title`, `Form`.`version` AS `version`, `Form`.`description` AS `description`, `Form`.`modelName` AS `modelName`, `Form`.`modelNamespace` AS `modelNamespace`, `Form`.`isDeleted` AS `isDeleted`, `Form`.`isOneshot` AS `isOneshot`, `Form`.`state` AS `state`, `Form`.`lastUpdatedAt` AS `lastUpdatedAt`, `Form`.`lastErrorMessage` AS `lastErrorMessage`, `Form`.`customSubmissionUrl` AS `customSubmissionUrl`, `Form`.`dependentResourceIdentifiers` AS `dependentResourceIdentifiers`, `Form`.`locationCoordinates` AS `locationCoordinates`, `Form`.`locationAddress` AS `locationAddress`, `Form`.`locationGeofenceRadius` AS `locationGeofenceRadius` FROM `Form` \n"
            + "        WHERE `isDeleted` = 0 \n"
            + "        AND `isOneshot` = 1 \n"
            + "        AND NOT EXISTS (\n"
            + "            SELECT 1 FROM `FormSubmission` WHERE `FormSubmission`.`formLocalId` = `Form`.`localId`\n"
            + "        )\n"
            + "        ORDER BY `title` ASC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both Form and FormSubmission are observed because the NOT EXISTS subquery depends on
    // FormSubmission. Inserting a submission re-runs the query and drops that form from the next
    // emission.
    return RxRoom.createFlowable(__db, false, new String[]{"Form", "FormSubmission"}, new Callable<List<PersistentForm>>() {
      @Override
      public List<PersistentForm> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
          final int _cursorIndexOfModelNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "modelNamespace");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfIsOneshot = CursorUtil.getColumnIndexOrThrow(_cursor, "isOneshot");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
          final int _cursorIndexOfLastErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorMessage");
          final int _cursorIndexOfCustomSubmissionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "customSubmissionUrl");
          final int _cursorIndexOfDependentResourceIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "dependentResourceIdentifiers");
          final int _cursorIndexOfLocationCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCoordinates");
          final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAddress");
          final int _cursorIndexOfLocationGeofenceRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "locationGeofenceRadius");
          final List<PersistentForm> _result = new ArrayList<PersistentForm>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersistentForm _item;
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final long _tmpRemoteId;
            _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpModelName;
            _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
            final String _tmpModelNamespace;
            _tmpModelNamespace = _cursor.getString(_cursorIndexOfModelNamespace);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            final boolean _tmpIsOneshot;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOneshot);
            _tmpIsOneshot = _tmp_1 != 0;
            final RootQuestion.PersistentState _tmpState;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfState);
            _tmpState = Converters.INSTANCE.formStateFromString(_tmp_2);
            final Instant _tmpLastUpdatedAt;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
            }
            _tmpLastUpdatedAt = Converters.INSTANCE.instantFromInteger(_tmp_3);
            final String _tmpLastErrorMessage;
            _tmpLastErrorMessage = _cursor.getString(_cursorIndexOfLastErrorMessage);
            final String _tmpCustomSubmissionUrl;
            _tmpCustomSubmissionUrl = _cursor.getString(_cursorIndexOfCustomSubmissionUrl);
            final String _tmpDependentResourceIdentifiers;
            _tmpDependentResourceIdentifiers = _cursor.getString(_cursorIndexOfDependentResourceIdentifiers);
            final String _tmpLocationCoordinates;
            _tmpLocationCoordinates = _cursor.getString(_cursorIndexOfLocationCoordinates);
            final String _tmpLocationAddress;
            _tmpLocationAddress = _cursor.getString(_cursorIndexOfLocationAddress);
            final String _tmpLocationGeofenceRadius;
            _tmpLocationGeofenceRadius = _cursor.getString(_cursorIndexOfLocationGeofenceRadius);
            _item = new PersistentForm(_tmpLocalId,_tmpRemoteId,_tmpTitle,_tmpVersion,_tmpDescription,_tmpModelName,_tmpModelNamespace,_tmpIsDeleted,_tmpIsOneshot,_tmpState,_tmpLastUpdatedAt,_tmpLastErrorMessage,_tmpCustomSubmissionUrl,_tmpDependentResourceIdentifiers,_tmpLocationCoordinates,_tmpLocationAddress,_tmpLocationGeofenceRadius);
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

  @Override
  public Flowable<List<PersistentFormWithSubmissionId>> findDispatchedFormDeclarationsIncludingDraftIdsInner(
      ) {
    // The LEFT JOIN keeps one-shot forms with no submission, whose submissionLocalId is NULL, plus
    // one row per submission in state FRESH or SAVED_AS_DRAFT. A soft-deleted form survives only
    // through such a submission, since isDeleted = 0 OR state IS NOT NULL fails when it has none.
    // A form with two open submissions yields two rows.
    final String _sql = "\n"
            + "        SELECT `Form`.`localId` AS `localId`, `Form`.`remoteId` AS `remoteId`, `Form`.`title` AS `title`, `Form`.`version` AS `version`, `Form`.`description` AS `description`, `Form`.`modelName` AS `modelName`, `Form`.`modelNamespace` AS `modelNamespace`, `Form`.`isDeleted` AS `isDeleted`, `Form`.`isOneshot` AS `isOneshot`, `Form`.`state` AS `state`, `Form`.`lastUpdatedAt` AS `lastUpdatedAt`, `Form`.`lastErrorMessage` AS `lastErrorMessage`, `Form`.`customSubmissionUrl` AS `customSubmissionUrl`, `Form`.`dependentResourceIdentifiers` AS `dependentResourceIdentifiers`, `Form`.`locationCoordinates` AS `locationCoordinates`, `Form`.`locationAddress` AS `locationAddress`, `Form`.`locationGeofenceRadius` AS `locationGeofenceRadius`, `FormSubmission`.`localId` AS `submissionLocalId` FROM `Form` \n"
            + "        LEFT JOIN `FormSubmission` ON `FormSubmission`.`formLocalId` = `Form`.`localId`\n"
            + "        WHERE (`Form`.`isDeleted` = 0 OR `FormSubmission`.`state` IS NOT NULL) \n"
            + "        AND `Form`.`isOneshot` = 1\n"
            + "        AND (`FormSubmission`.`state` IN ('FRESH', 'SAVED_AS_DRAFT') OR `FormSubmission`.`state` IS NULL)\n"
            + "        ORDER BY `Form`.`title` ASC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are observed, since a submission changing state can add rows to this list or
    // remove them.
    return RxRoom.createFlowable(__db, false, new String[]{"Form", "FormSubmission"}, new Callable<List<PersistentFormWithSubmissionId>>() {
      @Override
      public List<PersistentFormWithSubmissionId> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
          final int _cursorIndexOfModelNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "modelNamespace");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfIsOneshot = CursorUtil.getColumnIndexOrThrow(_cursor, "isOneshot");
          // The state column here is the Form's own state, aliased from Form.state.
          // FormSubmission.state is used only in the WHERE clause and is never mapped.
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
          final int _cursorIndexOfLastErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorMessage");
          final int _cursorIndexOfCustomSubmissionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "customSubmissionUrl");
          final int _cursorIndexOfDependentResourceIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "dependentResourceIdentifiers");
          final int _cursorIndexOfLocationCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCoordinates");
          final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAddress");
          final int _cursorIndexOfLocationGeofenceRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "locationGeofenceRadius");
          // submissionLocalId is the joined FormSubmission key. It is NULL for forms without a
          // submission and becomes a null Long through the isNull check below.
          final int _cursorIndexOfSubmissionLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionLocalId");
          final List<PersistentFormWithSubmissionId> _result = new ArrayList<PersistentFormWithSubmissionId>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersistentFormWithSubmissionId _item;
            final PersistentForm _tmpForm;
            // The embedded form is null only when every one of its 17 columns is NULL. Otherwise
            // all its columns are read as in the plain Form queries, so a row with any non-NULL
            // form column yields a PersistentForm.
            if (_cursor.isNull(_cursorIndexOfLocalId) && _cursor.isNull(_cursorIndexOfRemoteId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfModelName) && _cursor.isNull(_cursorIndexOfModelNamespace) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfIsOneshot) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfLastUpdatedAt) && _cursor.isNull(_cursorIndexOfLastErrorMessage) && _cursor.isNull(_cursorIndexOfCustomSubmissionUrl) && _cursor.isNull(_cursorIndexOfDependentResourceIdentifiers) && _cursor.isNull(_cursorIndexOfLocationCoordinates) && _cursor.isNull(_cursorIndexOfLocationAddress) && _cursor.isNull(_cursorIndexOfLocationGeofenceRadius)) {
              _tmpForm = null;
            } else {
              final long _tmpLocalId;
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
              final long _tmpRemoteId;
              _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpVersion;
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpModelName;
              _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
              final String _tmpModelNamespace;
              _tmpModelNamespace = _cursor.getString(_cursorIndexOfModelNamespace);
              final boolean _tmpIsDeleted;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp != 0;
              final boolean _tmpIsOneshot;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsOneshot);
              _tmpIsOneshot = _tmp_1 != 0;
              final RootQuestion.PersistentState _tmpState;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfState);
              _tmpState = Converters.INSTANCE.formStateFromString(_tmp_2);
              final Instant _tmpLastUpdatedAt;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
              }
              _tmpLastUpdatedAt = Converters.INSTANCE.instantFromInteger(_tmp_3);
              final String _tmpLastErrorMessage;
              _tmpLastErrorMessage = _cursor.getString(_cursorIndexOfLastErrorMessage);
              final String _tmpCustomSubmissionUrl;
              _tmpCustomSubmissionUrl = _cursor.getString(_cursorIndexOfCustomSubmissionUrl);
              final String _tmpDependentResourceIdentifiers;
              _tmpDependentResourceIdentifiers = _cursor.getString(_cursorIndexOfDependentResourceIdentifiers);
              final String _tmpLocationCoordinates;
              _tmpLocationCoordinates = _cursor.getString(_cursorIndexOfLocationCoordinates);
              final String _tmpLocationAddress;
              _tmpLocationAddress = _cursor.getString(_cursorIndexOfLocationAddress);
              final String _tmpLocationGeofenceRadius;
              _tmpLocationGeofenceRadius = _cursor.getString(_cursorIndexOfLocationGeofenceRadius);
              _tmpForm = new PersistentForm(_tmpLocalId,_tmpRemoteId,_tmpTitle,_tmpVersion,_tmpDescription,_tmpModelName,_tmpModelNamespace,_tmpIsDeleted,_tmpIsOneshot,_tmpState,_tmpLastUpdatedAt,_tmpLastErrorMessage,_tmpCustomSubmissionUrl,_tmpDependentResourceIdentifiers,_tmpLocationCoordinates,_tmpLocationAddress,_tmpLocationGeofenceRadius);
            }
            final Long _tmpSubmissionLocalId;
            if (_cursor.isNull(_cursorIndexOfSubmissionLocalId)) {
              _tmpSubmissionLocalId = null;
            } else {
              _tmpSubmissionLocalId = _cursor.getLong(_cursorIndexOfSubmissionLocalId);
            }
            // Each row becomes one pair of a form and an optional submission key. Duplicate rows
            // of a form stay as separate entries, one per open submission.
            _item = new PersistentFormWithSubmissionId(_tmpForm,_tmpSubmissionLocalId);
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

  @Override
  public Flowable<List<PersistentFormWithPersistentSubmissionView>> findDispatchedFormDeclarationsIncludingDraftsInner(
      ) {
    // Uses the same row filter and ordering as the draft-id query, but selects only Form columns.
    // Each row's submission is loaded afterwards through the relation fetch rather than taken from
    // the join.
    final String _sql = "\n"
            + "        SELECT `Form`.`localId` AS `localId`, `Form`.`remoteId` AS `remoteId`, `Form`.`title` AS `title`, `Form`.`version` AS `version`, `Form`.`description` AS `description`, `Form`.`modelName` AS `modelName`, `Form`.`modelNamespace` AS `modelNamespace`, `Form`.`isDeleted` AS `isDeleted`, `Form`.`isOneshot` AS `isOneshot`, `Form`.`state` AS `state`, `Form`.`lastUpdatedAt` AS `lastUpdatedAt`, `Form`.`lastErrorMessage` AS `lastErrorMessage`, `Form`.`customSubmissionUrl` AS `customSubmissionUrl`, `Form`.`dependentResourceIdentifiers` AS `dependentResourceIdentifiers`, `Form`.`locationCoordinates` AS `locationCoordinates`, `Form`.`locationAddress` AS `locationAddress`, `Form`.`locationGeofenceRadius` AS `locationGeofenceRadius` FROM `Form`\n"
            + "        LEFT JOIN `FormSubmission` ON `FormSubmission`.`formLocalId` = `Form`.`localId`\n"
            + "        WHERE (`Form`.`isDeleted` = 0 OR `FormSubmission`.`state` IS NOT NULL) \n"
            + "        AND `Form`.`isOneshot` = 1\n"
            + "        AND (`FormSubmission`.`state` IN ('FRESH', 'SAVED_AS_DRAFT') OR `FormSubmission`.`state` IS NULL)\n"
            + "        ORDER BY `Form`.`title` ASC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list is in a different order from the draft-id query but has the same effect. A
    // change to either table re-runs the whole Callable, including the relation fetch.
    return RxRoom.createFlowable(__db, false, new String[]{"FormSubmission","Form"}, new Callable<List<PersistentFormWithPersistentSubmissionView>>() {
      @Override
      public List<PersistentFormWithPersistentSubmissionView> call() throws Exception {
        // Passes true for the copy flag, as the definition query does. These two are the only
        // reads here that walk the cursor twice and run other queries between the two passes.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
          final int _cursorIndexOfModelNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "modelNamespace");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfIsOneshot = CursorUtil.getColumnIndexOrThrow(_cursor, "isOneshot");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
          final int _cursorIndexOfLastErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorMessage");
          final int _cursorIndexOfCustomSubmissionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "customSubmissionUrl");
          final int _cursorIndexOfDependentResourceIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "dependentResourceIdentifiers");
          final int _cursorIndexOfLocationCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCoordinates");
          final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAddress");
          final int _cursorIndexOfLocationGeofenceRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "locationGeofenceRadius");
          // First pass: collect each row's form localId as a key with a null placeholder value.
          // Duplicate rows for the same form collapse into one key, so each form's submissions are
          // fetched only once.
          final LongSparseArray<PersistentFormSubmission> _collectionSubmission = new LongSparseArray<PersistentFormSubmission>();
          while (_cursor.moveToNext()) {
            final long _key;
            _key = _cursor.getLong(_cursorIndexOfLocalId);
            _collectionSubmission.put(_key, null);
          }
          // Rewinds to before the first row, so the next loop's moveToNext starts again at row 0.
          // Without this, the second pass would see no rows.
          _cursor.moveToPosition(-1);
          // Fills each key with a PersistentFormSubmission whose formLocalId matches it. Keys
          // without a submission keep their null value.
          __fetchRelationshipFormSubmissionAscomBelsarixAndroidxFormsDataSourceDatabaseVoPersistentFormSubmission(_collectionSubmission);
          final List<PersistentFormWithPersistentSubmissionView> _result = new ArrayList<PersistentFormWithPersistentSubmissionView>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersistentFormWithPersistentSubmissionView _item;
            final PersistentForm _tmpForm;
            if (_cursor.isNull(_cursorIndexOfLocalId) && _cursor.isNull(_cursorIndexOfRemoteId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfModelName) && _cursor.isNull(_cursorIndexOfModelNamespace) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfIsOneshot) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfLastUpdatedAt) && _cursor.isNull(_cursorIndexOfLastErrorMessage) && _cursor.isNull(_cursorIndexOfCustomSubmissionUrl) && _cursor.isNull(_cursorIndexOfDependentResourceIdentifiers) && _cursor.isNull(_cursorIndexOfLocationCoordinates) && _cursor.isNull(_cursorIndexOfLocationAddress) && _cursor.isNull(_cursorIndexOfLocationGeofenceRadius)) {
              _tmpForm = null;
            } else {
              final long _tmpLocalId;
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
              final long _tmpRemoteId;
              _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpVersion;
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpModelName;
              _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
              final String _tmpModelNamespace;
              _tmpModelNamespace = _cursor.getString(_cursorIndexOfModelNamespace);
              final boolean _tmpIsDeleted;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp != 0;
              final boolean _tmpIsOneshot;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsOneshot);
              _tmpIsOneshot = _tmp_1 != 0;
              final RootQuestion.PersistentState _tmpState;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfState);
              _tmpState = Converters.INSTANCE.formStateFromString(_tmp_2);
              final Instant _tmpLastUpdatedAt;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
              }
              _tmpLastUpdatedAt = Converters.INSTANCE.instantFromInteger(_tmp_3);
              final String _tmpLastErrorMessage;
              _tmpLastErrorMessage = _cursor.getString(_cursorIndexOfLastErrorMessage);
              final String _tmpCustomSubmissionUrl;
              _tmpCustomSubmissionUrl = _cursor.getString(_cursorIndexOfCustomSubmissionUrl);
              final String _tmpDependentResourceIdentifiers;
              _tmpDependentResourceIdentifiers = _cursor.getString(_cursorIndexOfDependentResourceIdentifiers);
              final String _tmpLocationCoordinates;
              _tmpLocationCoordinates = _cursor.getString(_cursorIndexOfLocationCoordinates);
              final String _tmpLocationAddress;
              _tmpLocationAddress = _cursor.getString(_cursorIndexOfLocationAddress);
              final String _tmpLocationGeofenceRadius;
              _tmpLocationGeofenceRadius = _cursor.getString(_cursorIndexOfLocationGeofenceRadius);
              _tmpForm = new PersistentForm(_tmpLocalId,_tmpRemoteId,_tmpTitle,_tmpVersion,_tmpDescription,_tmpModelName,_tmpModelNamespace,_tmpIsDeleted,_tmpIsOneshot,_tmpState,_tmpLastUpdatedAt,_tmpLastErrorMessage,_tmpCustomSubmissionUrl,_tmpDependentResourceIdentifiers,_tmpLocationCoordinates,_tmpLocationAddress,_tmpLocationGeofenceRadius);
            }
            final PersistentFormSubmission _tmpSubmissionView;
            final long _tmpKey;
            // The submission is looked up by the form's localId, not by the submission the row
            // joined on. Every row of the same form therefore gets the same object, whichever one
            // the fetch left in the map for that key.
            _tmpKey = _cursor.getLong(_cursorIndexOfLocalId);
            _tmpSubmissionView = _collectionSubmission.get(_tmpKey);
            _item = new PersistentFormWithPersistentSubmissionView(_tmpForm,_tmpSubmissionView);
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

  @Override
  public Flowable<List<PersistentForm>> findDispatchedFormDeclarationsInner(final String term) {
    // Searches dispatched forms: the same conditions as findDispatchedFormDeclarationsInner plus
    // the title-or-description LIKE match. SELECT * relies on the Form columns keeping the names
    // the cursor lookups below expect.
    final String _sql = "\n"
            + "        SELECT * FROM `Form` \n"
            + "        WHERE `isDeleted` = 0 \n"
            + "        AND `isOneshot` = 1 \n"
            + "        AND (`title` LIKE '%' || ? || '%' \n"
            + "            OR `description` LIKE '%' || ? || '%') \n"
            + "        AND NOT EXISTS (\n"
            + "            SELECT 1 FROM `FormSubmission` WHERE `FormSubmission`.`formLocalId` = `Form`.`localId`\n"
            + "        )\n"
            + "        ORDER BY `title` ASC\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Both placeholders take the term. A null term yields no matches, and an empty term keeps
    // every dispatched form whose title or description is not NULL.
    int _argIndex = 1;
    if (term == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, term);
    }
    _argIndex = 2;
    if (term == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, term);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"Form", "FormSubmission"}, new Callable<List<PersistentForm>>() {
      @Override
      public List<PersistentForm> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
          final int _cursorIndexOfModelNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "modelNamespace");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfIsOneshot = CursorUtil.getColumnIndexOrThrow(_cursor, "isOneshot");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
          final int _cursorIndexOfLastErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorMessage");
          final int _cursorIndexOfCustomSubmissionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "customSubmissionUrl");
          final int _cursorIndexOfDependentResourceIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "dependentResourceIdentifiers");
          final int _cursorIndexOfLocationCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCoordinates");
          final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAddress");
          final int _cursorIndexOfLocationGeofenceRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "locationGeofenceRadius");
          final List<PersistentForm> _result = new ArrayList<PersistentForm>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersistentForm _item;
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final long _tmpRemoteId;
            _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpModelName;
            _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
            final String _tmpModelNamespace;
            _tmpModelNamespace = _cursor.getString(_cursorIndexOfModelNamespace);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            final boolean _tmpIsOneshot;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOneshot);
            _tmpIsOneshot = _tmp_1 != 0;
            final RootQuestion.PersistentState _tmpState;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfState);
            _tmpState = Converters.INSTANCE.formStateFromString(_tmp_2);
            final Instant _tmpLastUpdatedAt;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
            }
            _tmpLastUpdatedAt = Converters.INSTANCE.instantFromInteger(_tmp_3);
            final String _tmpLastErrorMessage;
            _tmpLastErrorMessage = _cursor.getString(_cursorIndexOfLastErrorMessage);
            final String _tmpCustomSubmissionUrl;
            _tmpCustomSubmissionUrl = _cursor.getString(_cursorIndexOfCustomSubmissionUrl);
            final String _tmpDependentResourceIdentifiers;
            _tmpDependentResourceIdentifiers = _cursor.getString(_cursorIndexOfDependentResourceIdentifiers);
            final String _tmpLocationCoordinates;
            _tmpLocationCoordinates = _cursor.getString(_cursorIndexOfLocationCoordinates);
            final String _tmpLocationAddress;
            _tmpLocationAddress = _cursor.getString(_cursorIndexOfLocationAddress);
            final String _tmpLocationGeofenceRadius;
            _tmpLocationGeofenceRadius = _cursor.getString(_cursorIndexOfLocationGeofenceRadius);
            _item = new PersistentForm(_tmpLocalId,_tmpRemoteId,_tmpTitle,_tmpVersion,_tmpDescription,_tmpModelName,_tmpModelNamespace,_tmpIsDeleted,_tmpIsOneshot,_tmpState,_tmpLastUpdatedAt,_tmpLastErrorMessage,_tmpCustomSubmissionUrl,_tmpDependentResourceIdentifiers,_tmpLocationCoordinates,_tmpLocationAddress,_tmpLocationGeofenceRadius);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound term stays with this statement for the Flowable's whole life. Searching for
      // different text therefore needs a new call, which builds a new Flowable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> countDispatchedForms() {
    // Counts joined rows under the same WHERE clause as the draft-id query, so a form with two
    // open submissions counts twice. For example, one open form with no submissions plus one form
    // with two drafts gives 3.
    final String _sql = "\n"
            + "        SELECT count(*) FROM `Form`\n"
            + "        LEFT JOIN `FormSubmission` ON `FormSubmission`.`formLocalId` = `Form`.`localId`\n"
            + "        WHERE (`Form`.`isDeleted` = 0 OR `FormSubmission`.`state` IS NOT NULL) \n"
            + "        AND `Form`.`isOneshot` = 1\n"
            + "        AND (`FormSubmission`.`state` IN ('FRESH', 'SAVED_AS_DRAFT') OR `FormSubmission`.`state` IS NULL)\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createLiveData re-runs the count whenever Form or FormSubmission changes while the LiveData
    // is observed. The false argument means the Callable does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Form","FormSubmission"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) yields exactly one row, so this branch runs and returns the count, which is 0
          // when nothing matches. The null paths cover a cursor with no row or a NULL value.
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

      // Released when the LiveData's Callable is finalized, because the count is re-run with this
      // same statement on each invalidation.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<PersistentFormDefinitionView>> findFormDefinitionByLocalIdInner(
      final long localId) {
    // Loads one form by localId, soft-deleted forms included, with its questions, selectable items
    // and initial answers. An unknown localId emits an empty list.
    final String _sql = "SELECT * FROM `Form` WHERE `localId` = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    // All four tables are observed. An edit to any question, item or answer of any form re-runs
    // the whole load, including the three relation queries.
    return RxRoom.createObservable(__db, false, new String[]{"FormField","QuestionSelectableItem","Answer","Form"}, new Callable<List<PersistentFormDefinitionView>>() {
      @Override
      public List<PersistentFormDefinitionView> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
          final int _cursorIndexOfModelNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "modelNamespace");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfIsOneshot = CursorUtil.getColumnIndexOrThrow(_cursor, "isOneshot");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
          final int _cursorIndexOfLastErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorMessage");
          final int _cursorIndexOfCustomSubmissionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "customSubmissionUrl");
          final int _cursorIndexOfDependentResourceIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "dependentResourceIdentifiers");
          final int _cursorIndexOfLocationCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCoordinates");
          final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAddress");
          final int _cursorIndexOfLocationGeofenceRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "locationGeofenceRadius");
          // One map per relation, keyed by form localId. Each value is the list that the matching
          // fetch method appends child rows into.
          final LongSparseArray<ArrayList<PersistentFormField>> _collectionQuestions = new LongSparseArray<ArrayList<PersistentFormField>>();
          final LongSparseArray<ArrayList<PersistentSelectableFormFieldItem>> _collectionQuestionsSelectableItems = new LongSparseArray<ArrayList<PersistentSelectableFormFieldItem>>();
          final LongSparseArray<ArrayList<InitialAnswerView>> _collectionInitialAnswers = new LongSparseArray<ArrayList<InitialAnswerView>>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfLocalId);
            // The first pass creates an empty list for the form's key in each map unless one
            // already exists. Every key must be present before the fetches run, because they only
            // append to lists already in the map; with LIMIT 1 there is at most one key.
            ArrayList<PersistentFormField> _tmpQuestionsCollection = _collectionQuestions.get(_tmpKey);
            if (_tmpQuestionsCollection == null) {
              _tmpQuestionsCollection = new ArrayList<PersistentFormField>();
              _collectionQuestions.put(_tmpKey, _tmpQuestionsCollection);
            }
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfLocalId);
            ArrayList<PersistentSelectableFormFieldItem> _tmpQuestionsSelectableItemsCollection = _collectionQuestionsSelectableItems.get(_tmpKey_1);
            if (_tmpQuestionsSelectableItemsCollection == null) {
              _tmpQuestionsSelectableItemsCollection = new ArrayList<PersistentSelectableFormFieldItem>();
              _collectionQuestionsSelectableItems.put(_tmpKey_1, _tmpQuestionsSelectableItemsCollection);
            }
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfLocalId);
            ArrayList<InitialAnswerView> _tmpInitialAnswersCollection = _collectionInitialAnswers.get(_tmpKey_2);
            if (_tmpInitialAnswersCollection == null) {
              _tmpInitialAnswersCollection = new ArrayList<InitialAnswerView>();
              _collectionInitialAnswers.put(_tmpKey_2, _tmpInitialAnswersCollection);
            }
          }
          // Rewinds so the second pass re-reads the same row. The three fetches run in between and
          // fill the lists in place.
          _cursor.moveToPosition(-1);
          __fetchRelationshipFormFieldAscomBelsarixAndroidxFormsDataSourceDatabaseVoPersistentFormField(_collectionQuestions);
          __fetchRelationshipQuestionSelectableItemAscomBelsarixAndroidxFormsDataSourceDatabaseVoPersistentSelectableFormFieldItem(_collectionQuestionsSelectableItems);
          __fetchRelationshipAnswerAscomBelsarixAndroidxFormsDataSourceDatabaseVoInitialAnswerView(_collectionInitialAnswers);
          final List<PersistentFormDefinitionView> _result = new ArrayList<PersistentFormDefinitionView>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersistentFormDefinitionView _item;
            // The view is built with its no-argument constructor and its four fields are assigned
            // one by one, unlike the other results here, which are built through constructors.
            _item = new PersistentFormDefinitionView();
            final PersistentForm _tmpForm;
            if (_cursor.isNull(_cursorIndexOfLocalId) && _cursor.isNull(_cursorIndexOfRemoteId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfModelName) && _cursor.isNull(_cursorIndexOfModelNamespace) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfIsOneshot) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfLastUpdatedAt) && _cursor.isNull(_cursorIndexOfLastErrorMessage) && _cursor.isNull(_cursorIndexOfCustomSubmissionUrl) && _cursor.isNull(_cursorIndexOfDependentResourceIdentifiers) && _cursor.isNull(_cursorIndexOfLocationCoordinates) && _cursor.isNull(_cursorIndexOfLocationAddress) && _cursor.isNull(_cursorIndexOfLocationGeofenceRadius)) {
              _tmpForm = null;
            } else {
              final long _tmpLocalId;
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
              final long _tmpRemoteId;
              _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpVersion;
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpModelName;
              _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
              final String _tmpModelNamespace;
              _tmpModelNamespace = _cursor.getString(_cursorIndexOfModelNamespace);
              final boolean _tmpIsDeleted;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp != 0;
              final boolean _tmpIsOneshot;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsOneshot);
              _tmpIsOneshot = _tmp_1 != 0;
              final RootQuestion.PersistentState _tmpState;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfState);
              _tmpState = Converters.INSTANCE.formStateFromString(_tmp_2);
              final Instant _tmpLastUpdatedAt;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
              }
              _tmpLastUpdatedAt = Converters.INSTANCE.instantFromInteger(_tmp_3);
              final String _tmpLastErrorMessage;
              _tmpLastErrorMessage = _cursor.getString(_cursorIndexOfLastErrorMessage);
              final String _tmpCustomSubmissionUrl;
              _tmpCustomSubmissionUrl = _cursor.getString(_cursorIndexOfCustomSubmissionUrl);
              final String _tmpDependentResourceIdentifiers;
              _tmpDependentResourceIdentifiers = _cursor.getString(_cursorIndexOfDependentResourceIdentifiers);
              final String _tmpLocationCoordinates;
              _tmpLocationCoordinates = _cursor.getString(_cursorIndexOfLocationCoordinates);
              final String _tmpLocationAddress;
              _tmpLocationAddress = _cursor.getString(_cursorIndexOfLocationAddress);
              final String _tmpLocationGeofenceRadius;
              _tmpLocationGeofenceRadius = _cursor.getString(_cursorIndexOfLocationGeofenceRadius);
              _tmpForm = new PersistentForm(_tmpLocalId,_tmpRemoteId,_tmpTitle,_tmpVersion,_tmpDescription,_tmpModelName,_tmpModelNamespace,_tmpIsDeleted,_tmpIsOneshot,_tmpState,_tmpLastUpdatedAt,_tmpLastErrorMessage,_tmpCustomSubmissionUrl,_tmpDependentResourceIdentifiers,_tmpLocationCoordinates,_tmpLocationAddress,_tmpLocationGeofenceRadius);
            }
            _item.form = _tmpForm;
            ArrayList<PersistentFormField> _tmpQuestionsCollection_1 = null;
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfLocalId);
            // Takes the list the fetch filled. The fallback to a new empty list means a form
            // without questions gets an empty list rather than null.
            _tmpQuestionsCollection_1 = _collectionQuestions.get(_tmpKey_3);
            if (_tmpQuestionsCollection_1 == null) {
              _tmpQuestionsCollection_1 = new ArrayList<PersistentFormField>();
            }
            _item.questions = _tmpQuestionsCollection_1;
            ArrayList<PersistentSelectableFormFieldItem> _tmpQuestionsSelectableItemsCollection_1 = null;
            final long _tmpKey_4;
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfLocalId);
            // Selectable items come back as one flat list for the whole form. Each item keeps its
            // questionLocalId, so grouping by question is left to the caller.
            _tmpQuestionsSelectableItemsCollection_1 = _collectionQuestionsSelectableItems.get(_tmpKey_4);
            if (_tmpQuestionsSelectableItemsCollection_1 == null) {
              _tmpQuestionsSelectableItemsCollection_1 = new ArrayList<PersistentSelectableFormFieldItem>();
            }
            _item.questionsSelectableItems = _tmpQuestionsSelectableItemsCollection_1;
            ArrayList<InitialAnswerView> _tmpInitialAnswersCollection_1 = null;
            final long _tmpKey_5;
            _tmpKey_5 = _cursor.getLong(_cursorIndexOfLocalId);
            _tmpInitialAnswersCollection_1 = _collectionInitialAnswers.get(_tmpKey_5);
            if (_tmpInitialAnswersCollection_1 == null) {
              _tmpInitialAnswersCollection_1 = new ArrayList<InitialAnswerView>();
            }
            // Initial answers are every Answer row whose formLocalId matches, with no filter on
            // submissionLocalId, so answers tied to submissions are included too. Each view
            // carries its submissionLocalId so the two kinds can be told apart.
            _item.initialAnswers = _tmpInitialAnswersCollection_1;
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

  @Override
  public Single<List<PersistentForm>> findGarbageFormDeclarations() {
    // Lists forms that are flagged deleted and referenced by no FormSubmission and no
    // FormSubmissionDraft row. A soft-deleted form with even one draft is held back. The result
    // has the element type permanentlyDeleteForms takes, and that method deletes by localId.
    final String _sql = "\n"
            + "        SELECT `Form`.`localId` AS `localId`, `Form`.`remoteId` AS `remoteId`, `Form`.`title` AS `title`, `Form`.`version` AS `version`, `Form`.`description` AS `description`, `Form`.`modelName` AS `modelName`, `Form`.`modelNamespace` AS `modelNamespace`, `Form`.`isDeleted` AS `isDeleted`, `Form`.`isOneshot` AS `isOneshot`, `Form`.`state` AS `state`, `Form`.`lastUpdatedAt` AS `lastUpdatedAt`, `Form`.`lastErrorMessage` AS `lastErrorMessage`, `Form`.`customSubmissionUrl` AS `customSubmissionUrl`, `Form`.`dependentResourceIdentifiers` AS `dependentResourceIdentifiers`, `Form`.`locationCoordinates` AS `locationCoordinates`, `Form`.`locationAddress` AS `locationAddress`, `Form`.`locationGeofenceRadius` AS `locationGeofenceRadius` FROM `Form` \n"
            + "        WHERE `isDeleted` = 1\n"
            + "        AND NOT EXISTS (\n"
            + "            SELECT 1 FROM `FormSubmission` WHERE `FormSubmission`.`formLocalId` = `Form`.`localId`\n"
            + "        )\n"
            + "        AND NOT EXISTS (\n"
            + "            SELECT 1 FROM `FormSubmissionDraft` WHERE `FormSubmissionDraft`.`formLocalId` = `Form`.`localId`\n"
            + "        )\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs once per subscription with no table observed, so the result is a snapshot taken at
    // subscribe time. A submission added later does not remove a form from a list already emitted.
    return RxRoom.createSingle(new Callable<List<PersistentForm>>() {
      @Override
      public List<PersistentForm> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "modelName");
          final int _cursorIndexOfModelNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "modelNamespace");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfIsOneshot = CursorUtil.getColumnIndexOrThrow(_cursor, "isOneshot");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
          final int _cursorIndexOfLastErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorMessage");
          final int _cursorIndexOfCustomSubmissionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "customSubmissionUrl");
          final int _cursorIndexOfDependentResourceIdentifiers = CursorUtil.getColumnIndexOrThrow(_cursor, "dependentResourceIdentifiers");
          final int _cursorIndexOfLocationCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "locationCoordinates");
          final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationAddress");
          final int _cursorIndexOfLocationGeofenceRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "locationGeofenceRadius");
          final List<PersistentForm> _result = new ArrayList<PersistentForm>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PersistentForm _item;
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final long _tmpRemoteId;
            _tmpRemoteId = _cursor.getLong(_cursorIndexOfRemoteId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpModelName;
            _tmpModelName = _cursor.getString(_cursorIndexOfModelName);
            final String _tmpModelNamespace;
            _tmpModelNamespace = _cursor.getString(_cursorIndexOfModelNamespace);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            final boolean _tmpIsOneshot;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOneshot);
            _tmpIsOneshot = _tmp_1 != 0;
            final RootQuestion.PersistentState _tmpState;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfState);
            _tmpState = Converters.INSTANCE.formStateFromString(_tmp_2);
            final Instant _tmpLastUpdatedAt;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
            }
            _tmpLastUpdatedAt = Converters.INSTANCE.instantFromInteger(_tmp_3);
            final String _tmpLastErrorMessage;
            _tmpLastErrorMessage = _cursor.getString(_cursorIndexOfLastErrorMessage);
            final String _tmpCustomSubmissionUrl;
            _tmpCustomSubmissionUrl = _cursor.getString(_cursorIndexOfCustomSubmissionUrl);
            final String _tmpDependentResourceIdentifiers;
            _tmpDependentResourceIdentifiers = _cursor.getString(_cursorIndexOfDependentResourceIdentifiers);
            final String _tmpLocationCoordinates;
            _tmpLocationCoordinates = _cursor.getString(_cursorIndexOfLocationCoordinates);
            final String _tmpLocationAddress;
            _tmpLocationAddress = _cursor.getString(_cursorIndexOfLocationAddress);
            final String _tmpLocationGeofenceRadius;
            _tmpLocationGeofenceRadius = _cursor.getString(_cursorIndexOfLocationGeofenceRadius);
            _item = new PersistentForm(_tmpLocalId,_tmpRemoteId,_tmpTitle,_tmpVersion,_tmpDescription,_tmpModelName,_tmpModelNamespace,_tmpIsDeleted,_tmpIsOneshot,_tmpState,_tmpLastUpdatedAt,_tmpLastErrorMessage,_tmpCustomSubmissionUrl,_tmpDependentResourceIdentifiers,_tmpLocationCoordinates,_tmpLocationAddress,_tmpLocationGeofenceRadius);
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

  // Fills each key of _map with the FormSubmission whose formLocalId equals that key. The caller
  // supplies keys with null values, and keys without a match stay null. When several submissions
  // share one formLocalId, each later row overwrites the earlier one, leaving the last row the
  // cursor returns.
  public final void __fetchRelationshipFormSubmissionAscomBelsarixAndroidxFormsDataSourceDatabaseVoPersistentFormSubmission(
      final LongSparseArray<PersistentFormSubmission> _map) {
    // No keys means no query: an empty IN () list is never built, and the map stays untouched.
    if (_map.isEmpty()) {
      return;
    }
    // too many keys for one query: load in batches within the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits the keys into chunks of RoomDatabase.MAX_BIND_PARAMETER_CNT, which is 999, and
      // recurses on each chunk. For example, 2,100 keys are fetched as 999, 999 and 102. Keys are
      // copied in keyAt order, which LongSparseArray keeps ascending.
      LongSparseArray<PersistentFormSubmission> _tmpInnerMap = new LongSparseArray<PersistentFormSubmission>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipFormSubmissionAscomBelsarixAndroidxFormsDataSourceDatabaseVoPersistentFormSubmission(_tmpInnerMap);
          // Results land in the chunk map as new objects, so putAll copies them back into _map
          // before the chunk map is replaced. Without this step, the outer map would keep only its
          // null placeholders.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<PersistentFormSubmission>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Handles the last partial chunk. When the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and nothing is left to fetch.
      if (_tmpIndex > 0) {
        __fetchRelationshipFormSubmissionAscomBelsarixAndroidxFormsDataSourceDatabaseVoPersistentFormSubmission(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the 11 FormSubmission columns by name and filters with an IN list of formLocalId
    // values, whose placeholders are appended next.
    _stringBuilder.append("SELECT `localId`,`formLocalId`,`state`,`title`,`description`,`lastUpdatedAt`,`lastErrorMessage`,`generatedRemoteId`,`submittedAt`,`completionTotalQuestions`,`completionCompletedQuestions` FROM `FormSubmission` WHERE `formLocalId` IN (");
    final int _inputSize = _map.size();
    // Adds one ? per key, comma-separated, so the parameter count equals the map size. With 3
    // keys, the clause reads IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in the same order the placeholders were written, starting at parameter 1.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no formLocalId column, its rows cannot be matched to keys, so the method
      // returns and leaves every value as it was. The finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "formLocalId");
      if (_itemKeyIndex == -1) {
        return;
      }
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
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose key is not in the map are skipped, so only the requested forms receive a
        // submission.
        if (_map.containsKey(_tmpKey)) {
          final PersistentFormSubmission _item_1;
          final long _tmpLocalId;
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
          final long _tmpFormLocalId;
          _tmpFormLocalId = _cursor.getLong(_cursorIndexOfFormLocalId);
          final Submittable.PersistentState _tmpState;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfState);
          // Submission state has its own converter, separate from the form-state one. The
          // dispatched queries compare this same column against the literal strings 'FRESH' and
          // 'SAVED_AS_DRAFT', so the stored text must use those spellings for a submission to
          // count as open.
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
          // submittedAt, like lastUpdatedAt, is a nullable timestamp read through isNull, so an
          // unset time stays null.
          if (_cursor.isNull(_cursorIndexOfSubmittedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfSubmittedAt);
          }
          _tmpSubmittedAt = Converters.INSTANCE.instantFromInteger(_tmp_2);
          final Integer _tmpCompletionTotalQuestions;
          // The two completion counts are nullable Integers. NULL means no count was stored, which
          // is different from a stored 0.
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
          _item_1 = new PersistentFormSubmission(_tmpLocalId,_tmpFormLocalId,_tmpState,_tmpTitle,_tmpDescription,_tmpLastUpdatedAt,_tmpLastErrorMessage,_tmpGeneratedRemoteId,_tmpSubmittedAt,_tmpCompletionTotalQuestions,_tmpCompletionCompletedQuestions);
          // put replaces the null placeholder. A second submission for the same form replaces the
          // first.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends to each key's list every FormField row whose formLocalId equals the key. The caller
  // must supply a non-null list for every key, since rows for a key mapped to null are dropped.
  public final void __fetchRelationshipFormFieldAscomBelsarixAndroidxFormsDataSourceDatabaseVoPersistentFormField(
      final LongSparseArray<ArrayList<PersistentFormField>> _map) throws IOException {
    if (_map.isEmpty()) {
      return;
    }
    // too many keys for one query: load in batches within the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<PersistentFormField>> _tmpInnerMap = new LongSparseArray<ArrayList<PersistentFormField>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Each chunk map holds the same list objects as _map. Rows appended during the recursive
        // call therefore already sit in _map's lists, and no copy-back is needed, unlike in the
        // submission fetch.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipFormFieldAscomBelsarixAndroidxFormsDataSourceDatabaseVoPersistentFormField(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PersistentFormField>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipFormFieldAscomBelsarixAndroidxFormsDataSourceDatabaseVoPersistentFormField(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Loads all 21 FormField columns for the requested forms. There is no ORDER BY, so each form's
    // questions arrive in whatever order SQLite returns them.
    _stringBuilder.append("SELECT `localId`,`formLocalId`,`parentQuestionLocalId`,`identifier`,`path`,`type`,`staticTitle`,`staticDescription`,`dynamicTitleFormula`,`dynamicDescriptionFormula`,`isHidden`,`isAnswerRequiredFormula`,`isAnswerReadOnlyFormula`,`isAnswerRelevantFormula`,`answerConstraintFormula`,`constraintErrorText`,`calculatedFormula`,`calculatedInitialAnswerFormula`,`isTimestampRequested`,`isGeostampRequested`,`extraAttributes` FROM `FormField` WHERE `formLocalId` IN (");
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
      // A missing formLocalId column ends the fetch and leaves every list as it was, which in the
      // definition query means empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "formLocalId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfFormLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "formLocalId");
      final int _cursorIndexOfParentQuestionLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentQuestionLocalId");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStaticTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "staticTitle");
      final int _cursorIndexOfStaticDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "staticDescription");
      final int _cursorIndexOfDynamicTitleFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicTitleFormula");
      final int _cursorIndexOfDynamicDescriptionFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamicDescriptionFormula");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfIsAnswerRequiredFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnswerRequiredFormula");
      final int _cursorIndexOfIsAnswerReadOnlyFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnswerReadOnlyFormula");
      final int _cursorIndexOfIsAnswerRelevantFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnswerRelevantFormula");
      final int _cursorIndexOfAnswerConstraintFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "answerConstraintFormula");
      final int _cursorIndexOfConstraintErrorText = CursorUtil.getColumnIndexOrThrow(_cursor, "constraintErrorText");
      final int _cursorIndexOfCalculatedFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedFormula");
      final int _cursorIndexOfCalculatedInitialAnswerFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedInitialAnswerFormula");
      final int _cursorIndexOfIsTimestampRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "isTimestampRequested");
      final int _cursorIndexOfIsGeostampRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "isGeostampRequested");
      final int _cursorIndexOfExtraAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "extraAttributes");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Looks up the list for this row's form. A null result means the key was not requested or
        // was mapped to null, and the row is skipped.
        final ArrayList<PersistentFormField> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PersistentFormField _item_1;
          final long _tmpLocalId;
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
          final long _tmpFormLocalId;
          _tmpFormLocalId = _cursor.getLong(_cursorIndexOfFormLocalId);
          final Long _tmpParentQuestionLocalId;
          // parentQuestionLocalId is nullable. The isNull check keeps the parent of a top-level
          // field as null rather than a number.
          if (_cursor.isNull(_cursorIndexOfParentQuestionLocalId)) {
            _tmpParentQuestionLocalId = null;
          } else {
            _tmpParentQuestionLocalId = _cursor.getLong(_cursorIndexOfParentQuestionLocalId);
          }
          final String _tmpIdentifier;
          _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
          final String _tmpPath;
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpStaticTitle;
          _tmpStaticTitle = _cursor.getString(_cursorIndexOfStaticTitle);
          final String _tmpStaticDescription;
          _tmpStaticDescription = _cursor.getString(_cursorIndexOfStaticDescription);
          final String _tmpDynamicTitleFormula;
          _tmpDynamicTitleFormula = _cursor.getString(_cursorIndexOfDynamicTitleFormula);
          final String _tmpDynamicDescriptionFormula;
          _tmpDynamicDescriptionFormula = _cursor.getString(_cursorIndexOfDynamicDescriptionFormula);
          final boolean _tmpIsHidden;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsHidden);
          // The three flags come back through != 0, mirroring the 1 or 0 encoding the insert and
          // update adapters write.
          _tmpIsHidden = _tmp != 0;
          final String _tmpIsAnswerRequiredFormula;
          _tmpIsAnswerRequiredFormula = _cursor.getString(_cursorIndexOfIsAnswerRequiredFormula);
          final String _tmpIsAnswerReadOnlyFormula;
          _tmpIsAnswerReadOnlyFormula = _cursor.getString(_cursorIndexOfIsAnswerReadOnlyFormula);
          final String _tmpIsAnswerRelevantFormula;
          _tmpIsAnswerRelevantFormula = _cursor.getString(_cursorIndexOfIsAnswerRelevantFormula);
          final String _tmpAnswerConstraintFormula;
          _tmpAnswerConstraintFormula = _cursor.getString(_cursorIndexOfAnswerConstraintFormula);
          final String _tmpConstraintErrorText;
          _tmpConstraintErrorText = _cursor.getString(_cursorIndexOfConstraintErrorText);
          final String _tmpCalculatedFormula;
          _tmpCalculatedFormula = _cursor.getString(_cursorIndexOfCalculatedFormula);
          final String _tmpCalculatedInitialAnswerFormula;
          _tmpCalculatedInitialAnswerFormula = _cursor.getString(_cursorIndexOfCalculatedInitialAnswerFormula);
          final boolean _tmpIsTimestampRequested;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsTimestampRequested);
          _tmpIsTimestampRequested = _tmp_1 != 0;
          final boolean _tmpIsGeostampRequested;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsGeostampRequested);
          _tmpIsGeostampRequested = _tmp_2 != 0;
          final Map<String, String> _tmpExtraAttributes;
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfExtraAttributes);
          // extraAttributesFromString rebuilds the map from the stored text, the inverse of the
          // serializer the insert and update adapters use.
          _tmpExtraAttributes = JsonConverters.INSTANCE.extraAttributesFromString(_tmp_3);
          // Arguments follow the 21-column order of the SELECT above and of both FormField
          // adapters. Several neighbouring arguments are Strings, so a shift would misplace
          // formulas without any error.
          _item_1 = new PersistentFormField(_tmpLocalId,_tmpFormLocalId,_tmpParentQuestionLocalId,_tmpIdentifier,_tmpPath,_tmpType,_tmpStaticTitle,_tmpStaticDescription,_tmpDynamicTitleFormula,_tmpDynamicDescriptionFormula,_tmpIsHidden,_tmpIsAnswerRequiredFormula,_tmpIsAnswerReadOnlyFormula,_tmpIsAnswerRelevantFormula,_tmpAnswerConstraintFormula,_tmpConstraintErrorText,_tmpCalculatedFormula,_tmpCalculatedInitialAnswerFormula,_tmpIsTimestampRequested,_tmpIsGeostampRequested,_tmpExtraAttributes);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Uses the same batched, in-place append as the FormField fetch, for QuestionSelectableItem rows
  // grouped by formLocalId. Items of all questions of a form end up in one list, and each keeps
  // its questionLocalId.
  public final void __fetchRelationshipQuestionSelectableItemAscomBelsarixAndroidxFormsDataSourceDatabaseVoPersistentSelectableFormFieldItem(
      final LongSparseArray<ArrayList<PersistentSelectableFormFieldItem>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // too many keys for one query: load in batches within the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<PersistentSelectableFormFieldItem>> _tmpInnerMap = new LongSparseArray<ArrayList<PersistentSelectableFormFieldItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipQuestionSelectableItemAscomBelsarixAndroidxFormsDataSourceDatabaseVoPersistentSelectableFormFieldItem(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PersistentSelectableFormFieldItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipQuestionSelectableItemAscomBelsarixAndroidxFormsDataSourceDatabaseVoPersistentSelectableFormFieldItem(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Five columns are selected. The key column is formLocalId rather than questionLocalId, so the
    // definition query can fetch items with the same form keys it uses for questions.
    _stringBuilder.append("SELECT `localId`,`formLocalId`,`questionLocalId`,`label`,`value` FROM `QuestionSelectableItem` WHERE `formLocalId` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "formLocalId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfFormLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "formLocalId");
      final int _cursorIndexOfQuestionLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionLocalId");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<PersistentSelectableFormFieldItem> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PersistentSelectableFormFieldItem _item_1;
          final long _tmpLocalId;
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
          final long _tmpFormLocalId;
          _tmpFormLocalId = _cursor.getLong(_cursorIndexOfFormLocalId);
          final long _tmpQuestionLocalId;
          _tmpQuestionLocalId = _cursor.getLong(_cursorIndexOfQuestionLocalId);
          final String _tmpLabel;
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          final String _tmpValue;
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
          // Constructor order matches the select order: localId, formLocalId, questionLocalId,
          // label, value.
          _item_1 = new PersistentSelectableFormFieldItem(_tmpLocalId,_tmpFormLocalId,_tmpQuestionLocalId,_tmpLabel,_tmpValue);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends to each form's list an InitialAnswerView for every Answer row with that formLocalId.
  // Batching and in-place filling work as in the FormField fetch.
  public final void __fetchRelationshipAnswerAscomBelsarixAndroidxFormsDataSourceDatabaseVoInitialAnswerView(
      final LongSparseArray<ArrayList<InitialAnswerView>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // too many keys for one query: load in batches within the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<InitialAnswerView>> _tmpInnerMap = new LongSparseArray<ArrayList<InitialAnswerView>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipAnswerAscomBelsarixAndroidxFormsDataSourceDatabaseVoInitialAnswerView(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<InitialAnswerView>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipAnswerAscomBelsarixAndroidxFormsDataSourceDatabaseVoInitialAnswerView(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only four Answer columns are read, so the views carry no answer localId, questionLocalId or
    // extraAttributes.
    _stringBuilder.append("SELECT `answerValue`,`answerPath`,`formLocalId`,`submissionLocalId` FROM `Answer` WHERE `formLocalId` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "formLocalId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAnswerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "answerValue");
      final int _cursorIndexOfAnswerPath = CursorUtil.getColumnIndexOrThrow(_cursor, "answerPath");
      final int _cursorIndexOfFormLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "formLocalId");
      final int _cursorIndexOfSubmissionLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionLocalId");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<InitialAnswerView> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final InitialAnswerView _item_1;
          final String _tmpAnswerValue;
          _tmpAnswerValue = _cursor.getString(_cursorIndexOfAnswerValue);
          final String _tmpAnswerPath;
          _tmpAnswerPath = _cursor.getString(_cursorIndexOfAnswerPath);
          final long _tmpFormLocalId;
          _tmpFormLocalId = _cursor.getLong(_cursorIndexOfFormLocalId);
          final Long _tmpSubmissionLocalId;
          // submissionLocalId is nullable, matching the insert adapter, and stays null for answers
          // stored without a submission.
          if (_cursor.isNull(_cursorIndexOfSubmissionLocalId)) {
            _tmpSubmissionLocalId = null;
          } else {
            _tmpSubmissionLocalId = _cursor.getLong(_cursorIndexOfSubmissionLocalId);
          }
          // The constructor takes submissionLocalId first and the answer value and path last, a
          // different order from the SELECT list. Each argument is matched by variable, not by
          // column position.
          _item_1 = new InitialAnswerView(_tmpSubmissionLocalId,_tmpFormLocalId,_tmpAnswerValue,_tmpAnswerPath);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
