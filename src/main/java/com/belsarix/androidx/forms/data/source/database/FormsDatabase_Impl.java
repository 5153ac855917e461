/*
 * Builds and checks the SQLite schema behind a Room database of forms, their fields and selectable
 * items, submissions with their answers, draft copies of submissions, and stored resources.
 * createOpenHelper wraps an anonymous delegate in RoomOpenHelper. On a new file the delegate
 * creates every table, index and view. On every open it turns on foreign keys and starts change
 * tracking. After creation or migration it compares each table and view against what the entities
 * expect. createInvalidationTracker tells Room which tables its two views read, clearAllTables
 * empties all nine tables child-first in one transaction, and the four DAO getters build each DAO
 * once and then keep returning it.
 */
package com.belsarix.androidx.forms.data.source.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete FormsDatabase whose four DAO fields start null and are filled, once each, by their
 * getters at the bottom.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FormsDatabase_Impl extends FormsDatabase {
  // Cached DAO, null until the first formDao call. It is volatile so that a thread reading it
  // non-null outside the lock also sees the fully built object.
  public volatile FormDao _formDao;

  // Cached DAO for formSubmissionDao, filled on first call under the same lazy pattern as
  // _formDao.
  public volatile FormSubmissionDao _formSubmissionDao;

  // Cached DAO for resourceDao, filled on first call under the same lazy pattern as _formDao.
  public volatile ResourceDao _resourceDao;

  // Cached DAO for databaseUtilsDao, filled on first call under the same lazy pattern as _formDao.
  public volatile DatabaseUtilsDao _databaseUtilsDao;

  // Returns the helper that Room opens the database through. Schema creation, per-open setup and
  // validation all sit in the anonymous delegate, and RoomOpenHelper picks which of them to call
  // by comparing the version stored in the file with the one given to the delegate.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(7) fixes the schema version at 7, so a file at a lower version goes through
    // migration before use. The first of the two strings closing this call is the same value
    // createAllTables writes into room_master_table, so a database created here passes
    // RoomOpenHelper's identity check on later opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      // Precondition: runs only against a file that has none of these objects yet. The tables and
      // indexes use IF NOT EXISTS, but the two views use plain CREATE VIEW, and that fails if the
      // view already exists. Parents are created before children here, although SQLite resolves
      // foreign keys only when rows are written.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Form is the root parent. Deleting a form cascades to FormField and
        // QuestionSelectableItem, but FormSubmission, Answer, FormSubmissionDraft and AnswerDraft
        // hold RESTRICT keys on it, so a form with any such row cannot be deleted. Every key in
        // the schema uses ON UPDATE CASCADE, so changing a localId rewrites the matching child
        // columns. COLLATE UNICODE only changes how title and description compare and sort.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Form` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remoteId` INTEGER NOT NULL, `title` TEXT NOT NULL COLLATE UNICODE, `version` TEXT NOT NULL, `description` TEXT NOT NULL COLLATE UNICODE, `modelName` TEXT, `modelNamespace` TEXT, `isDeleted` INTEGER NOT NULL, `isOneshot` INTEGER NOT NULL, `state` TEXT NOT NULL, `lastUpdatedAt` INTEGER NOT NULL, `lastErrorMessage` TEXT NOT NULL, `customSubmissionUrl` TEXT NOT NULL, `dependentResourceIdentifiers` TEXT NOT NULL, `locationCoordinates` TEXT, `locationAddress` TEXT, `locationGeofenceRadius` TEXT)");
        // parentQuestionLocalId points back into FormField, so fields form a tree, and a NULL
        // parent marks a top-level field because SQLite skips key checks on NULL. For example,
        // deleting field 5 also deletes field 9 whose parent is 5. The whole delete fails if an
        // Answer or AnswerDraft still points at either field, because those keys are RESTRICT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FormField` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formLocalId` INTEGER NOT NULL, `parentQuestionLocalId` INTEGER, `identifier` TEXT NOT NULL COLLATE UNICODE, `path` TEXT NOT NULL COLLATE UNICODE, `type` TEXT NOT NULL, `staticTitle` TEXT NOT NULL, `staticDescription` TEXT NOT NULL, `dynamicTitleFormula` TEXT NOT NULL, `dynamicDescriptionFormula` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `isAnswerRequiredFormula` TEXT NOT NULL, `isAnswerReadOnlyFormula` TEXT NOT NULL, `isAnswerRelevantFormula` TEXT NOT NULL, `answerConstraintFormula` TEXT NOT NULL, `constraintErrorText` TEXT NOT NULL, `calculatedFormula` TEXT NOT NULL, `calculatedInitialAnswerFormula` TEXT NOT NULL, `isTimestampRequested` INTEGER NOT NULL, `isGeostampRequested` INTEGER NOT NULL, `extraAttributes` TEXT, FOREIGN KEY(`formLocalId`) REFERENCES `Form`(`localId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`parentQuestionLocalId`) REFERENCES `FormField`(`localId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Indexes on child key columns let SQLite find dependent rows during cascades and RESTRICT
        // checks without scanning the whole child table. Each index must also be listed in
        // onValidateSchema, or validation reports a mismatch.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FormField_formLocalId` ON `FormField` (`formLocalId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FormField_parentQuestionLocalId` ON `FormField` (`parentQuestionLocalId`)");
        // Each selectable item belongs to both its form and its question, and it is deleted when
        // either of those is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionSelectableItem` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formLocalId` INTEGER NOT NULL, `questionLocalId` INTEGER NOT NULL, `label` TEXT NOT NULL, `value` TEXT NOT NULL, FOREIGN KEY(`formLocalId`) REFERENCES `Form`(`localId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`questionLocalId`) REFERENCES `FormField`(`localId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_QuestionSelectableItem_formLocalId` ON `QuestionSelectableItem` (`formLocalId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_QuestionSelectableItem_questionLocalId` ON `QuestionSelectableItem` (`questionLocalId`)");
        // A submission can't outlive its form because its key uses RESTRICT on delete. submittedAt
        // and the two completion counters are nullable with DEFAULT NULL. onValidateSchema expects
        // that default as the text NULL, so removing DEFAULT NULL here without changing the
        // validation makes every open fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FormSubmission` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formLocalId` INTEGER NOT NULL, `state` TEXT NOT NULL, `title` TEXT NOT NULL COLLATE UNICODE, `description` TEXT NOT NULL COLLATE UNICODE, `lastUpdatedAt` INTEGER NOT NULL, `lastErrorMessage` TEXT NOT NULL, `generatedRemoteId` TEXT NOT NULL, `submittedAt` INTEGER DEFAULT NULL, `completionTotalQuestions` INTEGER DEFAULT NULL, `completionCompletedQuestions` INTEGER DEFAULT NULL, FOREIGN KEY(`formLocalId`) REFERENCES `Form`(`localId`) ON UPDATE CASCADE ON DELETE RESTRICT )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FormSubmission_formLocalId` ON `FormSubmission` (`formLocalId`)");
        // submissionLocalId may be NULL, and its key is DEFERRABLE INITIALLY DEFERRED. Inside one
        // transaction an answer may name a submission row that is inserted later in the same
        // transaction, and the key is checked only at commit. Deleting a submission deletes its
        // answers, while the form and field keys are RESTRICT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Answer` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `submissionLocalId` INTEGER DEFAULT NULL, `formLocalId` INTEGER NOT NULL, `questionLocalId` INTEGER NOT NULL, `answerValue` TEXT NOT NULL, `answerPath` TEXT NOT NULL, `extraAttributes` TEXT, FOREIGN KEY(`submissionLocalId`) REFERENCES `FormSubmission`(`localId`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`formLocalId`) REFERENCES `Form`(`localId`) ON UPDATE CASCADE ON DELETE RESTRICT , FOREIGN KEY(`questionLocalId`) REFERENCES `FormField`(`localId`) ON UPDATE CASCADE ON DELETE RESTRICT )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Answer_submissionLocalId` ON `Answer` (`submissionLocalId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Answer_formLocalId` ON `Answer` (`formLocalId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Answer_questionLocalId` ON `Answer` (`questionLocalId`)");
        // sourceLocalId names the submission a draft was made from. Deleting that submission
        // deletes the draft, and AnswerDraft's cascade then deletes the draft's answers in the
        // same statement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FormSubmissionDraft` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formLocalId` INTEGER NOT NULL, `sourceLocalId` INTEGER NOT NULL, `title` TEXT NOT NULL COLLATE UNICODE, `description` TEXT NOT NULL COLLATE UNICODE, `lastUpdatedAt` INTEGER NOT NULL, `lastErrorMessage` TEXT NOT NULL, `generatedRemoteId` TEXT NOT NULL, FOREIGN KEY(`formLocalId`) REFERENCES `Form`(`localId`) ON UPDATE CASCADE ON DELETE RESTRICT , FOREIGN KEY(`sourceLocalId`) REFERENCES `FormSubmission`(`localId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FormSubmissionDraft_formLocalId` ON `FormSubmissionDraft` (`formLocalId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FormSubmissionDraft_sourceLocalId` ON `FormSubmissionDraft` (`sourceLocalId`)");
        // Same columns and keys as Answer, except that submissionLocalId is NOT NULL and refers to
        // FormSubmissionDraft instead of FormSubmission. That key is deferred in the same way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AnswerDraft` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `submissionLocalId` INTEGER NOT NULL, `formLocalId` INTEGER NOT NULL, `questionLocalId` INTEGER NOT NULL, `answerValue` TEXT NOT NULL, `answerPath` TEXT NOT NULL, `extraAttributes` TEXT, FOREIGN KEY(`submissionLocalId`) REFERENCES `FormSubmissionDraft`(`localId`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`formLocalId`) REFERENCES `Form`(`localId`) ON UPDATE CASCADE ON DELETE RESTRICT , FOREIGN KEY(`questionLocalId`) REFERENCES `FormField`(`localId`) ON UPDATE CASCADE ON DELETE RESTRICT )");
        // The unique index covers answerPath across the whole table, not per draft. An insert
        // whose answerPath already exists in any AnswerDraft row breaks the constraint, even when
        // its submissionLocalId differs.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AnswerDraft_answerPath` ON `AnswerDraft` (`answerPath`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AnswerDraft_submissionLocalId` ON `AnswerDraft` (`submissionLocalId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AnswerDraft_formLocalId` ON `AnswerDraft` (`formLocalId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AnswerDraft_questionLocalId` ON `AnswerDraft` (`questionLocalId`)");
        // No foreign key in this schema refers to Resource, so no delete cascades into or out of
        // it. The unique index allows one row per identifier.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Resource` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `identifier` TEXT NOT NULL, `state` TEXT NOT NULL, `remoteId` INTEGER NOT NULL, `localVersion` INTEGER, `remoteVersion` INTEGER NOT NULL, `originalMimeType` TEXT NOT NULL, `originalContentHash` TEXT NOT NULL, `generatedMimeType` TEXT NOT NULL, `generatedContentHash` TEXT NOT NULL, `description` TEXT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Resource_identifier` ON `Resource` (`identifier`)");
        // Deleting the submission deletes this row. The unique index created next allows at most
        // one row per formSubmissionLocalId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UncheckedFormSubmission` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `formSubmissionLocalId` INTEGER NOT NULL, FOREIGN KEY(`formSubmissionLocalId`) REFERENCES `FormSubmission`(`localId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_UncheckedFormSubmission_formSubmissionLocalId` ON `UncheckedFormSubmission` (`formSubmissionLocalId`)");
        // Returns the dependentResourceIdentifiers text of every Form row, with no filter and no
        // join.
        _db.execSQL("CREATE VIEW `FormDependentResources` AS SELECT `dependentResourceIdentifiers` FROM `Form`");
        // Lists answerValue for answers whose field type is one of the three listed types and that
        // belong to a submission. For example, an answer on a 'dm:signature' field with
        // submissionLocalId NULL is left out. This text must match the ViewInfo string in
        // onValidateSchema exactly, newlines included, because the check compares the stored SQL.
        _db.execSQL("CREATE VIEW `AnswerWithFileValue` AS SELECT `Answer`.`answerValue`\n"
                + "FROM `Answer`\n"
                + "INNER JOIN `FormField` ON `Answer`.`questionLocalId` = `FormField`.`localId`\n"
                + "WHERE `FormField`.`type` IN ('dm:image', 'dm:signature', 'dm:sketch')\n"
                + "AND `Answer`.`submissionLocalId` IS NOT NULL");
        // room_master_table holds a single row with a fixed id. RoomOpenHelper reads its
        // identity_hash on later opens to confirm the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the row with the same id, so running this again still
        // leaves one row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8194cb2ee830b56a9e367329a77990c9')");
      }

      // Used when Room falls back to a destructive migration. It drops the nine tables and both
      // views, then tells each callback through onDestructiveMigration. RoomOpenHelper then calls
      // createAllTables to rebuild the schema.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Form`");
        _db.execSQL("DROP TABLE IF EXISTS `FormField`");
        _db.execSQL("DROP TABLE IF EXISTS `QuestionSelectableItem`");
        _db.execSQL("DROP TABLE IF EXISTS `FormSubmission`");
        _db.execSQL("DROP TABLE IF EXISTS `Answer`");
        _db.execSQL("DROP TABLE IF EXISTS `FormSubmissionDraft`");
        _db.execSQL("DROP TABLE IF EXISTS `AnswerDraft`");
        _db.execSQL("DROP TABLE IF EXISTS `Resource`");
        _db.execSQL("DROP TABLE IF EXISTS `UncheckedFormSubmission`");
        _db.execSQL("DROP VIEW IF EXISTS `FormDependentResources`");
        _db.execSQL("DROP VIEW IF EXISTS `AnswerWithFileValue`");
        // mCallbacks is null-checked because it may be unset, and its size is read once before the
        // loop starts.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once after createAllTables on a new file and only passes the event on to each
      // callback, in list order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the file is opened, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database in the base class so RoomDatabase's own methods can reach it.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up Room's change tracking on this connection, using the tables named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table, builds the expected TableInfo, reads the real one with TableInfo.read, and
      // at the first mismatch returns an invalid result naming the entity class with both
      // descriptions. Views are compared by their CREATE VIEW text. It returns valid only when all
      // nine tables and both views match. TableInfo.Column takes name, type, notNull, primary key
      // position and default, so localId is each table's only column at position 1.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 17 equals the number of Form columns. A column added to the CREATE TABLE
        // statement must also be added here, or validation fails.
        final HashMap<String, TableInfo.Column> _columnsForm = new HashMap<String, TableInfo.Column>(17);
        _columnsForm.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("remoteId", new TableInfo.Column("remoteId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("modelName", new TableInfo.Column("modelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("modelNamespace", new TableInfo.Column("modelNamespace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("isOneshot", new TableInfo.Column("isOneshot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("lastUpdatedAt", new TableInfo.Column("lastUpdatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("lastErrorMessage", new TableInfo.Column("lastErrorMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("customSubmissionUrl", new TableInfo.Column("customSubmissionUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("dependentResourceIdentifiers", new TableInfo.Column("dependentResourceIdentifiers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("locationCoordinates", new TableInfo.Column("locationCoordinates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("locationAddress", new TableInfo.Column("locationAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForm.put("locationGeofenceRadius", new TableInfo.Column("locationGeofenceRadius", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Form has no foreign keys and no indexes, so both expected sets stay empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysForm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesForm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoForm = new TableInfo("Form", _columnsForm, _foreignKeysForm, _indicesForm);
        final TableInfo _existingForm = TableInfo.read(_db, "Form");
        // The first mismatch ends validation. Later tables are not checked, so the message names
        // only one entity.
        if (!_infoForm.equals(_existingForm)) {
          return new RoomOpenHelper.ValidationResult(false, "Form(com.belsarix.androidx.forms.data.source.database.vo.PersistentForm).\n"
                  + " Expected:\n" + _infoForm + "\n"
                  + " Found:\n" + _existingForm);
        }
        // The capacity of 21 equals the number of FormField columns listed below.
        final HashMap<String, TableInfo.Column> _columnsFormField = new HashMap<String, TableInfo.Column>(21);
        _columnsFormField.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormField.put("formLocalId", new TableInfo.Column("formLocalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormField.put("parentQuestionLocalId", new TableInfo.Column("parentQuestionLocalId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormField.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormField.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormField.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormField.put("staticTitle", new TableInfo.Column("staticTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormField.put("staticDescription", new TableInfo.Column("staticDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormField.put("dynamicTitleFormula", new TableInfo.Column("dynamicTitleFormula", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormField.put("dynamicDescriptionFormula", new TableInfo.Column("dynamicDescriptionFormula", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormField.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormField.put("isAnswerRequiredFormula", new TableInfo.Column("isAnswerRequiredFormula", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormField.put("isAnswerReadOnlyFormula", new TableInfo.Column("isAnswerReadOnlyFormula", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormField.put("isAnswerRelevantFormula", new TableInfo.Column("isAnswerRelevantFormula", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormField.put("answerConstraintFormula", new TableInfo.Column("answerConstraintFormula", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormField.put("constraintErrorText", new TableInfo.Column("constraintErrorText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormField.put("calculatedFormula", new TableInfo.Column("calculatedFormula", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormField.put("calculatedInitialAnswerFormula", new TableInfo.Column("calculatedInitialAnswerFormula", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormField.put("isTimestampRequested", new TableInfo.Column("isTimestampRequested", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormField.put("isGeostampRequested", new TableInfo.Column("isGeostampRequested", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormField.put("extraAttributes", new TableInfo.Column("extraAttributes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ForeignKey arguments are, in order: the referenced table, the onDelete action, the
        // onUpdate action, the child columns and the parent columns. Both FormField keys here are
        // CASCADE for both actions, as in createAllTables.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFormField = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysFormField.add(new TableInfo.ForeignKey("Form", "CASCADE", "CASCADE", Arrays.asList("formLocalId"), Arrays.asList("localId")));
        _foreignKeysFormField.add(new TableInfo.ForeignKey("FormField", "CASCADE", "CASCADE", Arrays.asList("parentQuestionLocalId"), Arrays.asList("localId")));
        // The index names must match the names used in createAllTables, because names are part of
        // the comparison.
        final HashSet<TableInfo.Index> _indicesFormField = new HashSet<TableInfo.Index>(2);
        _indicesFormField.add(new TableInfo.Index("index_FormField_formLocalId", false, Arrays.asList("formLocalId")));
        _indicesFormField.add(new TableInfo.Index("index_FormField_parentQuestionLocalId", false, Arrays.asList("parentQuestionLocalId")));
        final TableInfo _infoFormField = new TableInfo("FormField", _columnsFormField, _foreignKeysFormField, _indicesFormField);
        final TableInfo _existingFormField = TableInfo.read(_db, "FormField");
        if (!_infoFormField.equals(_existingFormField)) {
          return new RoomOpenHelper.ValidationResult(false, "FormField(com.belsarix.androidx.forms.data.source.database.vo.PersistentFormField).\n"
                  + " Expected:\n" + _infoFormField + "\n"
                  + " Found:\n" + _existingFormField);
        }
        final HashMap<String, TableInfo.Column> _columnsQuestionSelectableItem = new HashMap<String, TableInfo.Column>(5);
        _columnsQuestionSelectableItem.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionSelectableItem.put("formLocalId", new TableInfo.Column("formLocalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionSelectableItem.put("questionLocalId", new TableInfo.Column("questionLocalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionSelectableItem.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionSelectableItem.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both keys cascade on delete and update, matching the QuestionSelectableItem CREATE TABLE
        // statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionSelectableItem = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysQuestionSelectableItem.add(new TableInfo.ForeignKey("Form", "CASCADE", "CASCADE", Arrays.asList("formLocalId"), Arrays.asList("localId")));
        _foreignKeysQuestionSelectableItem.add(new TableInfo.ForeignKey("FormField", "CASCADE", "CASCADE", Arrays.asList("questionLocalId"), Arrays.asList("localId")));
        final HashSet<TableInfo.Index> _indicesQuestionSelectableItem = new HashSet<TableInfo.Index>(2);
        _indicesQuestionSelectableItem.add(new TableInfo.Index("index_QuestionSelectableItem_formLocalId", false, Arrays.asList("formLocalId")));
        _indicesQuestionSelectableItem.add(new TableInfo.Index("index_QuestionSelectableItem_questionLocalId", false, Arrays.asList("questionLocalId")));
        final TableInfo _infoQuestionSelectableItem = new TableInfo("QuestionSelectableItem", _columnsQuestionSelectableItem, _foreignKeysQuestionSelectableItem, _indicesQuestionSelectableItem);
        final TableInfo _existingQuestionSelectableItem = TableInfo.read(_db, "QuestionSelectableItem");
        if (!_infoQuestionSelectableItem.equals(_existingQuestionSelectableItem)) {
          return new RoomOpenHelper.ValidationResult(false, "QuestionSelectableItem(com.belsarix.androidx.forms.data.source.database.vo.PersistentSelectableFormFieldItem).\n"
                  + " Expected:\n" + _infoQuestionSelectableItem + "\n"
                  + " Found:\n" + _existingQuestionSelectableItem);
        }
        // The capacity of 11 equals the number of FormSubmission columns. The last three are the
        // nullable ones with a default.
        final HashMap<String, TableInfo.Column> _columnsFormSubmission = new HashMap<String, TableInfo.Column>(11);
        _columnsFormSubmission.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormSubmission.put("formLocalId", new TableInfo.Column("formLocalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormSubmission.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormSubmission.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormSubmission.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormSubmission.put("lastUpdatedAt", new TableInfo.Column("lastUpdatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormSubmission.put("lastErrorMessage", new TableInfo.Column("lastErrorMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormSubmission.put("generatedRemoteId", new TableInfo.Column("generatedRemoteId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is the text NULL, matching DEFAULT NULL in the CREATE TABLE statement.
        // Answer.submissionLocalId below uses the same form.
        _columnsFormSubmission.put("submittedAt", new TableInfo.Column("submittedAt", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsFormSubmission.put("completionTotalQuestions", new TableInfo.Column("completionTotalQuestions", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsFormSubmission.put("completionCompletedQuestions", new TableInfo.Column("completionCompletedQuestions", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFormSubmission = new HashSet<TableInfo.ForeignKey>(1);
        // onDelete is RESTRICT and onUpdate is CASCADE. Delete comes first in the argument list,
        // so swapping the two strings would describe a different key and fail validation.
        _foreignKeysFormSubmission.add(new TableInfo.ForeignKey("Form", "RESTRICT", "CASCADE", Arrays.asList("formLocalId"), Arrays.asList("localId")));
        final HashSet<TableInfo.Index> _indicesFormSubmission = new HashSet<TableInfo.Index>(1);
        _indicesFormSubmission.add(new TableInfo.Index("index_FormSubmission_formLocalId", false, Arrays.asList("formLocalId")));
        final TableInfo _infoFormSubmission = new TableInfo("FormSubmission", _columnsFormSubmission, _foreignKeysFormSubmission, _indicesFormSubmission);
        final TableInfo _existingFormSubmission = TableInfo.read(_db, "FormSubmission");
        if (!_infoFormSubmission.equals(_existingFormSubmission)) {
          return new RoomOpenHelper.ValidationResult(false, "FormSubmission(com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmission).\n"
                  + " Expected:\n" + _infoFormSubmission + "\n"
                  + " Found:\n" + _existingFormSubmission);
        }
        // Seven columns; submissionLocalId and extraAttributes are the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsAnswer = new HashMap<String, TableInfo.Column>(7);
        _columnsAnswer.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable with default NULL, so an Answer row may exist with no submission. The
        // AnswerWithFileValue view excludes such rows.
        _columnsAnswer.put("submissionLocalId", new TableInfo.Column("submissionLocalId", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("formLocalId", new TableInfo.Column("formLocalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("questionLocalId", new TableInfo.Column("questionLocalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("answerValue", new TableInfo.Column("answerValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("answerPath", new TableInfo.Column("answerPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("extraAttributes", new TableInfo.Column("extraAttributes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The three keys match the Answer statement: CASCADE from FormSubmission, and RESTRICT on
        // delete from Form and FormField.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswer = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysAnswer.add(new TableInfo.ForeignKey("FormSubmission", "CASCADE", "CASCADE", Arrays.asList("submissionLocalId"), Arrays.asList("localId")));
        _foreignKeysAnswer.add(new TableInfo.ForeignKey("Form", "RESTRICT", "CASCADE", Arrays.asList("formLocalId"), Arrays.asList("localId")));
        _foreignKeysAnswer.add(new TableInfo.ForeignKey("FormField", "RESTRICT", "CASCADE", Arrays.asList("questionLocalId"), Arrays.asList("localId")));
        final HashSet<TableInfo.Index> _indicesAnswer = new HashSet<TableInfo.Index>(3);
        _indicesAnswer.add(new TableInfo.Index("index_Answer_submissionLocalId", false, Arrays.asList("submissionLocalId")));
        _indicesAnswer.add(new TableInfo.Index("index_Answer_formLocalId", false, Arrays.asList("formLocalId")));
        _indicesAnswer.add(new TableInfo.Index("index_Answer_questionLocalId", false, Arrays.asList("questionLocalId")));
        final TableInfo _infoAnswer = new TableInfo("Answer", _columnsAnswer, _foreignKeysAnswer, _indicesAnswer);
        final TableInfo _existingAnswer = TableInfo.read(_db, "Answer");
        if (!_infoAnswer.equals(_existingAnswer)) {
          return new RoomOpenHelper.ValidationResult(false, "Answer(com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswer).\n"
                  + " Expected:\n" + _infoAnswer + "\n"
                  + " Found:\n" + _existingAnswer);
        }
        // Eight columns, all NOT NULL. Unlike FormSubmission, this table has no submittedAt or
        // completion columns.
        final HashMap<String, TableInfo.Column> _columnsFormSubmissionDraft = new HashMap<String, TableInfo.Column>(8);
        _columnsFormSubmissionDraft.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormSubmissionDraft.put("formLocalId", new TableInfo.Column("formLocalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormSubmissionDraft.put("sourceLocalId", new TableInfo.Column("sourceLocalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormSubmissionDraft.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormSubmissionDraft.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormSubmissionDraft.put("lastUpdatedAt", new TableInfo.Column("lastUpdatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormSubmissionDraft.put("lastErrorMessage", new TableInfo.Column("lastErrorMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormSubmissionDraft.put("generatedRemoteId", new TableInfo.Column("generatedRemoteId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The form key is RESTRICT and the source submission key is CASCADE, as in the
        // FormSubmissionDraft statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFormSubmissionDraft = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysFormSubmissionDraft.add(new TableInfo.ForeignKey("Form", "RESTRICT", "CASCADE", Arrays.asList("formLocalId"), Arrays.asList("localId")));
        _foreignKeysFormSubmissionDraft.add(new TableInfo.ForeignKey("FormSubmission", "CASCADE", "CASCADE", Arrays.asList("sourceLocalId"), Arrays.asList("localId")));
        final HashSet<TableInfo.Index> _indicesFormSubmissionDraft = new HashSet<TableInfo.Index>(2);
        _indicesFormSubmissionDraft.add(new TableInfo.Index("index_FormSubmissionDraft_formLocalId", false, Arrays.asList("formLocalId")));
        _indicesFormSubmissionDraft.add(new TableInfo.Index("index_FormSubmissionDraft_sourceLocalId", false, Arrays.asList("sourceLocalId")));
        final TableInfo _infoFormSubmissionDraft = new TableInfo("FormSubmissionDraft", _columnsFormSubmissionDraft, _foreignKeysFormSubmissionDraft, _indicesFormSubmissionDraft);
        final TableInfo _existingFormSubmissionDraft = TableInfo.read(_db, "FormSubmissionDraft");
        if (!_infoFormSubmissionDraft.equals(_existingFormSubmissionDraft)) {
          return new RoomOpenHelper.ValidationResult(false, "FormSubmissionDraft(com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmissionDraft).\n"
                  + " Expected:\n" + _infoFormSubmissionDraft + "\n"
                  + " Found:\n" + _existingFormSubmissionDraft);
        }
        // Same column set as Answer, but here submissionLocalId is notNull true.
        final HashMap<String, TableInfo.Column> _columnsAnswerDraft = new HashMap<String, TableInfo.Column>(7);
        _columnsAnswerDraft.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerDraft.put("submissionLocalId", new TableInfo.Column("submissionLocalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerDraft.put("formLocalId", new TableInfo.Column("formLocalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerDraft.put("questionLocalId", new TableInfo.Column("questionLocalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerDraft.put("answerValue", new TableInfo.Column("answerValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerDraft.put("answerPath", new TableInfo.Column("answerPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerDraft.put("extraAttributes", new TableInfo.Column("extraAttributes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The first key points at FormSubmissionDraft instead of FormSubmission. The other two are
        // RESTRICT on delete, as for Answer.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswerDraft = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysAnswerDraft.add(new TableInfo.ForeignKey("FormSubmissionDraft", "CASCADE", "CASCADE", Arrays.asList("submissionLocalId"), Arrays.asList("localId")));
        _foreignKeysAnswerDraft.add(new TableInfo.ForeignKey("Form", "RESTRICT", "CASCADE", Arrays.asList("formLocalId"), Arrays.asList("localId")));
        _foreignKeysAnswerDraft.add(new TableInfo.ForeignKey("FormField", "RESTRICT", "CASCADE", Arrays.asList("questionLocalId"), Arrays.asList("localId")));
        final HashSet<TableInfo.Index> _indicesAnswerDraft = new HashSet<TableInfo.Index>(4);
        // The true flag marks the answerPath index as unique, and it has to agree with the CREATE
        // UNIQUE INDEX statement.
        _indicesAnswerDraft.add(new TableInfo.Index("index_AnswerDraft_answerPath", true, Arrays.asList("answerPath")));
        _indicesAnswerDraft.add(new TableInfo.Index("index_AnswerDraft_submissionLocalId", false, Arrays.asList("submissionLocalId")));
        _indicesAnswerDraft.add(new TableInfo.Index("index_AnswerDraft_formLocalId", false, Arrays.asList("formLocalId")));
        _indicesAnswerDraft.add(new TableInfo.Index("index_AnswerDraft_questionLocalId", false, Arrays.asList("questionLocalId")));
        final TableInfo _infoAnswerDraft = new TableInfo("AnswerDraft", _columnsAnswerDraft, _foreignKeysAnswerDraft, _indicesAnswerDraft);
        final TableInfo _existingAnswerDraft = TableInfo.read(_db, "AnswerDraft");
        if (!_infoAnswerDraft.equals(_existingAnswerDraft)) {
          return new RoomOpenHelper.ValidationResult(false, "AnswerDraft(com.belsarix.androidx.forms.data.source.database.vo.PersistentAnswerDraft).\n"
                  + " Expected:\n" + _infoAnswerDraft + "\n"
                  + " Found:\n" + _existingAnswerDraft);
        }
        // The capacity of 11 equals the number of Resource columns.
        final HashMap<String, TableInfo.Column> _columnsResource = new HashMap<String, TableInfo.Column>(11);
        _columnsResource.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("remoteId", new TableInfo.Column("remoteId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // localVersion is the only nullable Resource column, and it has no default.
        _columnsResource.put("localVersion", new TableInfo.Column("localVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("remoteVersion", new TableInfo.Column("remoteVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("originalMimeType", new TableInfo.Column("originalMimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("originalContentHash", new TableInfo.Column("originalContentHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("generatedMimeType", new TableInfo.Column("generatedMimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("generatedContentHash", new TableInfo.Column("generatedContentHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResource = new HashSet<TableInfo.Index>(1);
        // Unique, matching index_Resource_identifier in createAllTables.
        _indicesResource.add(new TableInfo.Index("index_Resource_identifier", true, Arrays.asList("identifier")));
        final TableInfo _infoResource = new TableInfo("Resource", _columnsResource, _foreignKeysResource, _indicesResource);
        final TableInfo _existingResource = TableInfo.read(_db, "Resource");
        if (!_infoResource.equals(_existingResource)) {
          return new RoomOpenHelper.ValidationResult(false, "Resource(com.belsarix.androidx.forms.data.source.database.vo.PersistentResource).\n"
                  + " Expected:\n" + _infoResource + "\n"
                  + " Found:\n" + _existingResource);
        }
        // Two columns: the key and the single reference to FormSubmission.
        final HashMap<String, TableInfo.Column> _columnsUncheckedFormSubmission = new HashMap<String, TableInfo.Column>(2);
        _columnsUncheckedFormSubmission.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUncheckedFormSubmission.put("formSubmissionLocalId", new TableInfo.Column("formSubmissionLocalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUncheckedFormSubmission = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUncheckedFormSubmission.add(new TableInfo.ForeignKey("FormSubmission", "CASCADE", "CASCADE", Arrays.asList("formSubmissionLocalId"), Arrays.asList("localId")));
        final HashSet<TableInfo.Index> _indicesUncheckedFormSubmission = new HashSet<TableInfo.Index>(1);
        // Unique, so the validation also requires one row per submission at most.
        _indicesUncheckedFormSubmission.add(new TableInfo.Index("index_UncheckedFormSubmission_formSubmissionLocalId", true, Arrays.asList("formSubmissionLocalId")));
        final TableInfo _infoUncheckedFormSubmission = new TableInfo("UncheckedFormSubmission", _columnsUncheckedFormSubmission, _foreignKeysUncheckedFormSubmission, _indicesUncheckedFormSubmission);
        final TableInfo _existingUncheckedFormSubmission = TableInfo.read(_db, "UncheckedFormSubmission");
        if (!_infoUncheckedFormSubmission.equals(_existingUncheckedFormSubmission)) {
          return new RoomOpenHelper.ValidationResult(false, "UncheckedFormSubmission(com.belsarix.androidx.forms.data.source.database.vo.UncheckedFormSubmission).\n"
                  + " Expected:\n" + _infoUncheckedFormSubmission + "\n"
                  + " Found:\n" + _existingUncheckedFormSubmission);
        }
        // ViewInfo compares the view name and the exact CREATE VIEW text SQLite stored, so even a
        // spacing change in either copy causes a mismatch.
        final ViewInfo _infoFormDependentResources = new ViewInfo("FormDependentResources", "CREATE VIEW `FormDependentResources` AS SELECT `dependentResourceIdentifiers` FROM `Form`");
        final ViewInfo _existingFormDependentResources = ViewInfo.read(_db, "FormDependentResources");
        if (!_infoFormDependentResources.equals(_existingFormDependentResources)) {
          return new RoomOpenHelper.ValidationResult(false, "FormDependentResources(com.belsarix.androidx.forms.data.source.database.view.FormDependentResources).\n"
                  + " Expected:\n" + _infoFormDependentResources + "\n"
                  + " Found:\n" + _existingFormDependentResources);
        }
        // Must stay identical to the statement in createAllTables, including the newline
        // characters between clauses.
        final ViewInfo _infoAnswerWithFileValue = new ViewInfo("AnswerWithFileValue", "CREATE VIEW `AnswerWithFileValue` AS SELECT `Answer`.`answerValue`\n"
                + "FROM `Answer`\n"
                + "INNER JOIN `FormField` ON `Answer`.`questionLocalId` = `FormField`.`localId`\n"
                + "WHERE `FormField`.`type` IN ('dm:image', 'dm:signature', 'dm:sketch')\n"
                + "AND `Answer`.`submissionLocalId` IS NOT NULL");
        // ViewInfo.read fetches the stored SQL for the view; a missing view yields a ViewInfo that
        // does not match.
        final ViewInfo _existingAnswerWithFileValue = ViewInfo.read(_db, "AnswerWithFileValue");
        if (!_infoAnswerWithFileValue.equals(_existingAnswerWithFileValue)) {
          return new RoomOpenHelper.ValidationResult(false, "AnswerWithFileValue(com.belsarix.androidx.forms.data.source.database.view.AnswerWithFileValue).\n"
                  + " Expected:\n" + _infoAnswerWithFileValue + "\n"
                  + " Found:\n" + _existingAnswerWithFileValue);
        }
        // Reached only when every table and both views matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8194cb2ee830b56a9e367329a77990c9", "70afe5d1e1245363ceb842cb30cdf979");
    // The helper configuration takes the app context and the file name from Room's
    // DatabaseConfiguration, and uses the RoomOpenHelper above as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration builds the helper that this method returns. The
    // delegate above runs through that helper as its callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that tells Room observers which tables changed. The nine names at the end
  // are every table Room watches.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No table here has an FTS shadow table, so the shadow map is empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Maps each view, keyed by its lowercase name, to the tables it reads, so observers of a view
    // hear about writes to those tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(2);
    HashSet<String> _tables = new HashSet<String>(1);
    _tables.add("Form");
    // FormDependentResources reads only Form, so any write to Form notifies its observers.
    _viewTables.put("formdependentresources", _tables);
    _tables = new HashSet<String>(2);
    _tables.add("Answer");
    _tables.add("FormField");
    _viewTables.put("answerwithfilevalue", _tables);
    // AnswerWithFileValue maps to Answer and FormField, matching its join. A write to either table
    // therefore notifies observers of that view.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Form","FormField","QuestionSelectableItem","FormSubmission","Answer","FormSubmissionDraft","AnswerDraft","Resource","UncheckedFormSubmission");
  }

  // Deletes every row from each of the nine tables in one transaction. It then checkpoints the WAL
  // and runs VACUUM to shrink the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed in the
    // configuration.
    super.assertNotMainThread();
    // Writes go through the helper's writable database, which opens the file if it is not open
    // yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Devices below API 21 take the other path: they switch key enforcement off for the whole
    // clear instead of deferring it.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // All the deletes share this transaction. If any statement throws, endTransaction rolls
      // every delete back.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys resets when a transaction ends, so it is set after beginTransaction
        // and lasts only for this clear. Ordinary key checks then wait until commit.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // RESTRICT keys are checked at once even when deferred, so rows are deleted before the rows
      // they point at.
      _db.execSQL("DELETE FROM `UncheckedFormSubmission`");
      // Worked order: AnswerDraft goes before FormSubmissionDraft, FormField and Form. Deleting
      // Form first would hit AnswerDraft's RESTRICT key on formLocalId at once for any form that
      // has a draft answer, and the clear would abort.
      _db.execSQL("DELETE FROM `AnswerDraft`");
      _db.execSQL("DELETE FROM `FormSubmissionDraft`");
      // Answer comes before FormSubmission, FormField and Form for the same reason. FormSubmission
      // holds its own RESTRICT key on Form, so it also comes before Form.
      _db.execSQL("DELETE FROM `Answer`");
      // FormSubmission goes only after every table that refers to it (UncheckedFormSubmission,
      // FormSubmissionDraft, Answer) is already empty.
      _db.execSQL("DELETE FROM `FormSubmission`");
      _db.execSQL("DELETE FROM `QuestionSelectableItem`");
      _db.execSQL("DELETE FROM `FormField`");
      // By this point no table holding a RESTRICT key on Form has any rows left, so deleting Form
      // cannot be refused.
      _db.execSQL("DELETE FROM `Form`");
      // Resource has no keys, so its place in the order does not matter.
      _db.execSQL("DELETE FROM `Resource`");
      // Without this call, endTransaction rolls back and every delete is undone.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Runs a full WAL checkpoint so that VACUUM can work on the main file. The returned cursor
      // is closed at once, because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. When the caller still holds an outer transaction, the
      // vacuum is skipped and the cleared rows stay deleted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Lazy creation with a double check. The unlocked read serves every call after the first, and
  // the second check inside the lock stops two threads that both saw null from each building a
  // DAO.
  @Override
  public FormDao formDao() {
    // Fast path: reading the volatile field needs no lock once the DAO exists.
    if (_formDao != null) {
      return _formDao;
    } else {
      // Locks this database object, which the other three getters also lock, so only one DAO is
      // being created at a time.
      synchronized(this) {
        // A second thread that waited here finds the field already set and skips creation.
        if(_formDao == null) {
          // The DAO receives this database, so each database object gets exactly one FormDao_Impl.
          _formDao = new FormDao_Impl(this);
        }
        // Returns from inside the lock, so the caller gets the same instance that was just stored.
        return _formDao;
      }
    }
  }

  // Same double-checked lazy creation as formDao, caching a FormSubmissionDao_Impl in
  // _formSubmissionDao.
  @Override
  public FormSubmissionDao formSubmissionDao() {
    if (_formSubmissionDao != null) {
      return _formSubmissionDao;
    } else {
      synchronized(this) {
        if(_formSubmissionDao == null) {
          _formSubmissionDao = new FormSubmissionDao_Impl(this);
        }
        return _formSubmissionDao;
      }
    }
  }

  // Same double-checked lazy creation as formDao, caching a ResourceDao_Impl in _resourceDao.
  @Override
  public ResourceDao resourceDao() {
    if (_resourceDao != null) {
      return _resourceDao;
    } else {
      synchronized(this) {
        if(_resourceDao == null) {
          _resourceDao = new ResourceDao_Impl(this);
        }
        return _resourceDao;
      }
    }
  }

  // Same double-checked lazy creation as formDao, caching a DatabaseUtilsDao_Impl in
  // _databaseUtilsDao.
  @Override
  public DatabaseUtilsDao databaseUtilsDao() {
    if (_databaseUtilsDao != null) {
      return _databaseUtilsDao;
    } else {
      synchronized(this) {
        if(_databaseUtilsDao == null) {
          _databaseUtilsDao = new DatabaseUtilsDao_Impl(this);
        }
        return _databaseUtilsDao;
      }
    }
  }
}
