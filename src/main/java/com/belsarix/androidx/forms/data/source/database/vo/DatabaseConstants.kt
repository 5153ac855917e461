/*
 * Names the database layer spells in one place: type aliases for local ids and string identifiers,
 * then the table, view and column names that the entity, view and column annotations refer to.
 * Several constants hold the same text, such as localId, formLocalId, state or submissionLocalId,
 * because each one names a column in its own table. SQLite scopes column names per table, so equal
 * names in different tables do not clash.
 */
package com.belsarix.androidx.forms.data.source.database.vo

/** Local (on-device) primary key of a persisted row. */
typealias Id = Long

/** Identifier of a form field or resource, as named by the form definition or the server. */
typealias Identifier = String

/** Identifier of an entity on the server side. */
typealias RemoteId = String

/**
 * Table names. Raw SQL writes some of them literally, such as `Form` in the FormDependentResources
 * view and `Resource` in ResourceDao_Impl, so renaming a table here also means editing that SQL.
 */
const val DB_TABLE_NAME_FORM = "Form"
const val DB_TABLE_NAME_FORM_FIELD = "FormField"
const val DB_TABLE_NAME_QUESTION_SELECTABLE_ITEM = "QuestionSelectableItem"
const val DB_TABLE_NAME_FORM_SUBMISSION = "FormSubmission"
const val DB_TABLE_NAME_ANSWER = "Answer"
const val DB_TABLE_NAME_FORM_SUBMISSION_DRAFT = "FormSubmissionDraft"
const val DB_TABLE_NAME_ANSWER_DRAFT = "AnswerDraft"
const val DB_TABLE_NAME_RESOURCE = "Resource"
const val DB_TABLE_NAME_UNCHECKED_FORM_SUBMISSION = "UncheckedFormSubmission"

const val DB_VIEW_NAME_FORM_DEPENDENT_RESOURCES = "FormDependentResources"
const val DB_VIEW_NAME_ANSWER_WITH_FILE_VALUE = "AnswerWithFileValue"

/**
 * The primary-key column. PersistentAnswer and PersistentAnswerDraft use it for their own key and
 * as the parent column of each of their foreign keys.
 */
const val DB_COLUMN_NAME_PERSISTENT_ENTITY_LOCAL_ID = "localId"

const val DB_COLUMN_NAME_FORM_REMOTE_ID = "remoteId"
const val DB_COLUMN_NAME_FORM_TITLE = "title"
const val DB_COLUMN_NAME_FORM_VERSION = "version"
const val DB_COLUMN_NAME_FORM_DESCRIPTION = "description"
const val DB_COLUMN_NAME_FORM_MODEL_NAME = "modelName"
const val DB_COLUMN_NAME_FORM_MODEL_NAMESPACE = "modelNamespace"
const val DB_COLUMN_NAME_FORM_IS_DELETED = "isDeleted"
const val DB_COLUMN_NAME_FORM_IS_ONESHOT = "isOneshot"
const val DB_COLUMN_NAME_FORM_STATE = "state"
const val DB_COLUMN_NAME_FORM_LAST_UPDATED_AT = "lastUpdatedAt"
const val DB_COLUMN_NAME_FORM_LAST_ERROR_MESSAGE = "lastErrorMessage"
const val DB_COLUMN_NAME_FORM_CUSTOM_SUBMISSION_URL = "customSubmissionUrl"
/**
 * Holds identifiers separated by commas; the FormDependentResources view selects this column by
 * its literal name.
 */
const val DB_COLUMN_NAME_FORM_DEPENDENT_RESOURCE_IDENTIFIERS = "dependentResourceIdentifiers"
const val DB_COLUMN_NAME_FORM_LOCATION_COORDINATES = "locationCoordinates"
const val DB_COLUMN_NAME_FORM_LOCATION_ADDRESS = "locationAddress"
const val DB_COLUMN_NAME_FORM_LOCATION_GEOFENCE_RADIUS = "locationGeofenceRadius"

/**
 * FormField columns. Answers point at a FormField row by its localId through questionLocalId, and
 * AnswerWithFileValue filters on the type column by its literal name.
 */
const val DB_COLUMN_NAME_FORM_FIELD_FORM_LOCAL_ID = "formLocalId"
const val DB_COLUMN_NAME_FORM_FIELD_PARENT_QUESTION_ID = "parentQuestionLocalId"
const val DB_COLUMN_NAME_FORM_FIELD_IDENTIFIER = "identifier"
const val DB_COLUMN_NAME_FORM_FIELD_STRUCTURE_PATH = "path"
const val DB_COLUMN_NAME_FORM_FIELD_TYPE = "type"
const val DB_COLUMN_NAME_FORM_FIELD_STATIC_TITLE = "staticTitle"
const val DB_COLUMN_NAME_FORM_FIELD_STATIC_DESCRIPTION = "staticDescription"
const val DB_COLUMN_NAME_FORM_FIELD_DYNAMIC_TITLE_RULE = "dynamicTitleFormula"
const val DB_COLUMN_NAME_FORM_FIELD_DYNAMIC_DESCRIPTION_RULE = "dynamicDescriptionFormula"
const val DB_COLUMN_NAME_FORM_FIELD_IS_HIDDEN = "isHidden"
const val DB_COLUMN_NAME_FORM_FIELD_ANSWER_REQUIRED_RULE = "isAnswerRequiredFormula"
const val DB_COLUMN_NAME_FORM_FIELD_ANSWER_READ_ONLY_RULE = "isAnswerReadOnlyFormula"
const val DB_COLUMN_NAME_FORM_FIELD_ANSWER_RELEVANT_RULE = "isAnswerRelevantFormula"
const val DB_COLUMN_NAME_FORM_FIELD_ANSWER_CONSTRAINT_RULE = "answerConstraintFormula"
const val DB_COLUMN_NAME_FORM_FIELD_ANSWER_CONSTRAINT_TEXT = "constraintErrorText"
const val DB_COLUMN_NAME_FORM_FIELD_ANSWER_CALCULATED_RULE = "calculatedFormula"
const val DB_COLUMN_NAME_FORM_FIELD_ANSWER_CALCULATED_INITIAL_RULE = "calculatedInitialAnswerFormula"
/**
 * The 3.x Timestamp and Geostamp attributes are left out of migrated extraAttributes because these
 * flag columns hold them.
 */
const val DB_COLUMN_NAME_FORM_FIELD_TIMESTAMP_REQUESTED = "isTimestampRequested"
const val DB_COLUMN_NAME_FORM_FIELD_GEOSTAMP_REQUESTED = "isGeostampRequested"
const val DB_COLUMN_NAME_FORM_FIELD_EXTRA_ATTRIBUTES = "extraAttributes"

const val DB_COLUMN_NAME_QUESTION_ITEM_FORM_LOCAL_ID = "formLocalId"
const val DB_COLUMN_NAME_QUESTION_ITEM_QUESTION_LOCAL_ID = "questionLocalId"
const val DB_COLUMN_NAME_QUESTION_ITEM_LABEL = "label"
const val DB_COLUMN_NAME_QUESTION_ITEM_VALUE = "value"

const val DB_COLUMN_NAME_FORM_SUBMISSION_FORM_LOCAL_ID = "formLocalId"
const val DB_COLUMN_NAME_FORM_SUBMISSION_STATE = "state"
const val DB_COLUMN_NAME_FORM_SUBMISSION_TITLE = "title"
const val DB_COLUMN_NAME_FORM_SUBMISSION_DESCRIPTION = "description"
const val DB_COLUMN_NAME_FORM_SUBMISSION_LAST_UPDATED_AT = "lastUpdatedAt"
const val DB_COLUMN_NAME_FORM_SUBMISSION_LAST_ERROR_MESSAGE = "lastErrorMessage"
const val DB_COLUMN_NAME_FORM_SUBMISSION_GENERATED_REMOTE_ID = "generatedRemoteId"
const val DB_COLUMN_NAME_FORM_SUBMISSION_SUBMITTED_AT = "submittedAt"
const val DB_COLUMN_NAME_FORM_SUBMISSION_COMPLETION_TOTAL = "completionTotalQuestions"
const val DB_COLUMN_NAME_FORM_SUBMISSION_COMPLETION_COMPLETED = "completionCompletedQuestions"

const val DB_COLUMN_NAME_FORM_SUBMISSION_DRAFT_FORM_LOCAL_ID = "formLocalId"
const val DB_COLUMN_NAME_FORM_SUBMISSION_DRAFT_SOURCE_SUBMISSION_LOCAL_ID = "sourceLocalId"
const val DB_COLUMN_NAME_FORM_SUBMISSION_DRAFT_TITLE = "title"
const val DB_COLUMN_NAME_FORM_SUBMISSION_DRAFT_DESCRIPTION = "description"
const val DB_COLUMN_NAME_FORM_SUBMISSION_DRAFT_LAST_UPDATED_AT = "lastUpdatedAt"
const val DB_COLUMN_NAME_FORM_SUBMISSION_DRAFT_LAST_ERROR_MESSAGE = "lastErrorMessage"
const val DB_COLUMN_NAME_FORM_SUBMISSION_DRAFT_GENERATED_REMOTE_ID = "generatedRemoteId"

/**
 * These answer columns serve both Answer and AnswerDraft: both entities take their local, form,
 * question, value, path and extra attribute columns from these same constants.
 */
const val DB_COLUMN_NAME_ANSWER_LOCAL_ID = "localId"
const val DB_COLUMN_NAME_ANSWER_SUBMISSION_LOCAL_ID = "submissionLocalId"
/**
 * These three constants all hold the same text, so a saved answer's submission and a draft
 * answer's draft are stored under one column name in their two tables.
 */
const val DB_COLUMN_NAME_ANSWER_SUBMISSION_DRAFT_LOCAL_ID = "submissionLocalId"
const val DB_COLUMN_NAME_ANSWER_DRAFT_SUBMISSION_DRAFT_LOCAL_ID = "submissionLocalId"
const val DB_COLUMN_NAME_ANSWER_FORM_LOCAL_ID = "formLocalId"
const val DB_COLUMN_NAME_ANSWER_QUESTION_LOCAL_ID = "questionLocalId"
/**
 * The AnswerWithFileValue view selects `Answer`.`answerValue` literally, so this value must stay
 * in step with that SQL.
 */
const val DB_COLUMN_NAME_ANSWER_VALUE = "answerValue"
const val DB_COLUMN_NAME_ANSWER_PATH = "answerPath"
const val DB_COLUMN_NAME_ANSWER_EXTRA_ATTRIBUTES = "extraAttributes"

/**
 * Resource columns. ResourceDao_Impl writes these names literally in its insert statement and its
 * column lookups, so a rename here must be matched there.
 */
const val DB_COLUMN_NAME_RESOURCE_IDENTIFIER = "identifier"
const val DB_COLUMN_NAME_RESOURCE_STATE = "state"
const val DB_COLUMN_NAME_RESOURCE_REMOTE_ID = "remoteId"
const val DB_COLUMN_NAME_RESOURCE_LOCAL_VERSION = "localVersion"
const val DB_COLUMN_NAME_RESOURCE_REMOTE_VERSION = "remoteVersion"
const val DB_COLUMN_NAME_RESOURCE_ORIGINAL_MIME_TYPE = "originalMimeType"
const val DB_COLUMN_NAME_RESOURCE_ORIGINAL_CONTENT_HASH = "originalContentHash"
const val DB_COLUMN_NAME_RESOURCE_GENERATED_MIME_TYPE = "generatedMimeType"
const val DB_COLUMN_NAME_RESOURCE_GENERATED_CONTENT_HASH = "generatedContentHash"
const val DB_COLUMN_NAME_RESOURCE_DESCRIPTION = "description"

const val DB_COLUMN_NAME_UNCHECKED_FORM_SUBMISSION_LOCAL_ID = "formSubmissionLocalId"

const val DB_FORM_RELATION_PREFIX = "form_"
const val DB_FORM_SUBMISSION_RELATION_PREFIX = "submission_"
