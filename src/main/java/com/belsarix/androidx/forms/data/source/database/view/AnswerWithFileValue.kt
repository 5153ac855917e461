package com.belsarix.androidx.forms.data.source.database.view

import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import com.belsarix.androidx.forms.data.source.database.vo.DB_COLUMN_NAME_ANSWER_VALUE
import com.belsarix.androidx.forms.data.source.database.vo.DB_VIEW_NAME_ANSWER_WITH_FILE_VALUE

/**
 * The value of a submitted answer that names a file: an image, a signature or a sketch.
 */
@DatabaseView(
    viewName = DB_VIEW_NAME_ANSWER_WITH_FILE_VALUE,
    value = """SELECT `Answer`.`answerValue`
FROM `Answer`
INNER JOIN `FormField` ON `Answer`.`questionLocalId` = `FormField`.`localId`
WHERE `FormField`.`type` IN ('dm:image', 'dm:signature', 'dm:sketch')
AND `Answer`.`submissionLocalId` IS NOT NULL"""
)
data class AnswerWithFileValue(
    @ColumnInfo(name = DB_COLUMN_NAME_ANSWER_VALUE) val answerValue: String
)
