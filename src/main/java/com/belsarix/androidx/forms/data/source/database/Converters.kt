/*
 * Lets Room store three PersistentState enums as TEXT holding the constant's name and threeten
 * Instants as INTEGER epoch milliseconds, with null mapping to null both ways.
 */
package com.belsarix.androidx.forms.data.source.database

import androidx.room.TypeConverter
import com.belsarix.androidx.forms.data.answers.Submittable
import com.belsarix.androidx.forms.data.questions.RootQuestion
import com.belsarix.androidx.forms.data.source.database.vo.PersistentResource
import org.threeten.bp.Instant

/**
 * Column conversions: states are stored by their enum name, instants as epoch milliseconds.
 */
object Converters {

    /**
     * valueOf throws IllegalArgumentException for a name no constant has, so renaming a constant
     * makes rows written under the old name unreadable, and the same holds for the other two enum
     * readers.
     */
    @TypeConverter
    fun formStateFromString(value: String?): RootQuestion.PersistentState? =
        value?.let { RootQuestion.PersistentState.valueOf(it) }

    @TypeConverter
    fun stringFromFormState(state: RootQuestion.PersistentState?): String? = state?.name

    @TypeConverter
    fun submissionStateFromString(value: String?): Submittable.PersistentState? =
        value?.let { Submittable.PersistentState.valueOf(it) }

    @TypeConverter
    fun stringFromSubmissionState(state: Submittable.PersistentState?): String? = state?.name

    @TypeConverter
    fun resourceStateFromString(value: String?): PersistentResource.PersistentState? =
        value?.let { PersistentResource.PersistentState.valueOf(it) }

    @TypeConverter
    fun stringFromResourceState(state: PersistentResource.PersistentState?): String? = state?.name

    @TypeConverter
    fun instantFromInteger(value: Long?): Instant? = value?.let { Instant.ofEpochMilli(it) }

    /**
     * toEpochMilli drops any fraction of a millisecond, so an Instant 2.0000009 s after the epoch
     * is stored as 2000 and reads back as exactly 2 s; it throws ArithmeticException if the
     * milliseconds overflow a Long.
     */
    @TypeConverter
    fun integerFromInstant(instant: Instant?): Long? = instant?.toEpochMilli()
}
