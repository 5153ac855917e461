/*
 * Holds the answer to a selection question as a BitSet in which bit i marks option item i as
 * chosen, and converts it to and from text. The setters and clearAnswer change the set, then call
 * updateChangeTrackingAttributes and notifyAnswerChanged only when the selection actually changed.
 * calculateAnswer first drops choices rejected by the options filter, then runs
 * coordinateAnswerCalculation and reports whether the bits differ from a snapshot taken before it.
 * Serialized text is a JSON string list from the shared Moshi adapter, and restore also accepts
 * plain comma-separated values.
 */
package com.belsarix.androidx.forms.data.answers

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.toOption
import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.controllers.QuestionController
import com.belsarix.androidx.forms.controllers.SelectQuestionController
import com.belsarix.androidx.forms.data.questions.SelectionFormField
import com.belsarix.androidx.forms.di.AppModule
import com.belsarix.androidx.forms.presentation.adapters.SelectOptionsAdapterKt.itemValueSatisfiesFilterExpression
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.util.BitSet

class SelectionUserInputAnswer(
  override val submission: Submittable,
  override val answeredQuestion: SelectionFormField,
  override val answerToParentQuestion: VariableAnswer
) : ScalarUserInputAnswer<BitSetAnswer, BitSet>(submission, answeredQuestion, answerToParentQuestion), BitSetAnswer {

  /**
   * The constructor argument is only an initial capacity; bit positions are option item indexes.
   */
  private val _bitSetValue = BitSet(answeredQuestion.countOptionItems())
  /**
   * Returns a clone, so callers can't change the selection without going through setBits or
   * setBitAt, which do the change tracking.
   */
  override val bitSetValue: BitSet
    get() = _bitSetValue.clone() as BitSet

  // Transient string value, kept separately for each thread
  @Suppress("ClassOrdering")
  private val transientStringValue = ThreadLocal<String?>()

  /**
   * A thread that never set a value reads null, which becomes None.
   */
  override fun getTransientValue() = transientStringValue.get().toOption()
  override fun setTransientValue(transientValue: Option<String>) = transientStringValue.set(transientValue.orNull())

  /**
   * length() is the highest set bit plus one, so the range covers every chosen item; for bits
   * {0,2} this emits the JSON list of the values of items 0 and 2.
   */
  override fun evaluateSerializableStringValue(): String = (0 until _bitSetValue.length())
    .filter { _bitSetValue[it] }
    .map(answeredQuestion::getOptionItemValue)
    .let { marshallingAdapter.toJson(it) }

  override fun setBitAt(index: Int) {
    // Captured before clearing, because clear() would make every bit read false.
    val isFirstChoice = !_bitSetValue.get(index)
    // Any other chosen bits are dropped, leaving exactly one.
    _bitSetValue.clear()
    _bitSetValue.set(index, true)

    if (isFirstChoice) {
      updateChangeTrackingAttributes()
      notifyAnswerChanged()
    }
  }

  override fun setBits(bitSet: BitSet) {
    // Equal sets cause no notification and no tracking update.
    if (_bitSetValue != bitSet) {
      _bitSetValue.clear()
      // OR into the emptied set copies the bits without keeping a reference to the caller's
      // BitSet.
      _bitSetValue.or(bitSet)
      updateChangeTrackingAttributes()
      notifyAnswerChanged()
    }
  }

  /**
   * Joins option values rather than labels, which matches the comma fallback that
   * restoreFromSerializedStringValue accepts.
   */
  override fun evaluatePresentableTextValue(): String =
    (0 until _bitSetValue.length())
      .filter { _bitSetValue[it] }
      .joinToString(",", transform = answeredQuestion::getOptionItemValue)

  override fun evaluatePresentableTextValues(): List<String> =
    (0 until _bitSetValue.length())
      .filter { _bitSetValue[it] }
      .map(answeredQuestion::getOptionItemLabel)

  override fun evaluateUploadableStringValue(): String = evaluatePresentableTextValue()

  /**
   * An empty string clears the selection. Any other input replaces the current bits.
   */
  override fun restoreFromSerializedStringValue(serializedStringValue: String) {
    // Neither branch calls updateChangeTrackingAttributes or notifyAnswerChanged.
    if (serializedStringValue.isNotEmpty()) {
      val bitSetFromString = BitSet()
      // The serialized data may be either a JSON list or a comma-delimited list.
      val selectionLabels = try {
        // Text such as "a,b" is not valid JSON, so fromJson throws and the split gives ["a","b"].
        marshallingAdapter.fromJson(serializedStringValue)
      } catch (ignore: Exception) {
        // In case the serialized data isn't JSON, fall back to comma-delimited
        null
      } ?: serializedStringValue.split(',')

      for (selectionLabel in selectionLabels) {
        // Skips empty pieces, so "a,,b" yields only "a" and "b".
        if (selectionLabel.isNotEmpty()) {
          val bitIndex = answeredQuestion.optionItemValuesSequence.indexOf(selectionLabel)
          // Unknown values are logged and left out rather than failing the restore.
          if (bitIndex != -1) {
            bitSetFromString.set(bitIndex)
          } else {
            FormsLog.logWarning(
              "SelectionUserInputAnswer",
              "restoreFromSerializedStringValue",
              "Selectable value '$selectionLabel' was not found in the question '${answeredQuestion.path}'"
            )
          }
        }
      }

      // A single-select question must not have more than one selected item.
      require(answeredQuestion.isMultiselect || bitSetFromString.cardinality() < 2) {
        "More than one value for a single-select question '${answeredQuestion.path}'"
      }

      // Reached only after the require check, so a rejected input leaves the previous selection in
      // place.
      _bitSetValue.clear()
      _bitSetValue.or(bitSetFromString)
    } else {
      _bitSetValue.clear()
    }
  }

  override fun calculateAnswer(): Boolean {
    clearAnswerIfExcludedByFilter()

    // The getter returns a clone, so this snapshot does not follow later changes. Because the
    // filter step runs before it, removals made by the filter do not affect the return value.
    val oldBitSetValue = bitSetValue
    coordinateAnswerCalculation()
    return oldBitSetValue != _bitSetValue
  }

  override fun performAnswerCalculation() {
    when (val calculatedAnswer = answeredQuestion.calculateAnswer(this)) {
      is None -> clearAnswer()
      is Some -> setBits(calculatedAnswer.t)
    }
  }

  override fun performInitialAnswerCalculation() {
    when (val calculatedInitialAnswer = answeredQuestion.calculatedInitialAnswer(this)) {
      is None -> calculateStaticInitialAnswer()
      is Some -> setBits(calculatedInitialAnswer.t)
    }
  }

  override fun hasAnswer(): Boolean = !_bitSetValue.isEmpty

  override fun clearAnswer() {
    if (hasAnswer()) {
      _bitSetValue.clear()
      updateChangeTrackingAttributes()
      notifyAnswerChanged()
    }
  }

  private fun clearAnswerIfExcludedByFilter() {
    val filter = answeredQuestion.optionsFilterExpr
    // Does nothing when no filter is set or nothing is selected.
    if (filter != BooleanComputedAnswer.EMPTY && hasAnswer()) {
      // Works on a copy so the live set is replaced once, through setBits, with a single
      // notification.
      val bits = bitSetValue
      var selectedBitWasCleared = false
      // Example: with bits {1,3} the length is 4. If item 3 fails the filter, the result is {1}.
      val setBitsLength = bits.length()
      for (i in 0 until setBitsLength) {
        if (shouldClearBit(bits, i, filter)) {
          selectedBitWasCleared = true
          bits.clear(i)
        }
      }
      if (selectedBitWasCleared) {
        setBits(bits)
      }
    }
  }

  private fun shouldClearBit(bits: BitSet, i: Int, filter: BooleanComputedAnswer) =
    bits[i] && !itemValueSatisfiesFilterExpression(this, answeredQuestion.getOptionItemValue(i), filter)

  override fun toString(): String =
    "SelectionUserInputAnswer[path=$path, answers=${evaluatePresentableTextValues()}]"

  override fun createController(): QuestionController = SelectQuestionController(this)

  companion object {
    private val LIST_OF_STRINGS_TYPE: ParameterizedType =
      Types.newParameterizedType(List::class.java, String::class.java)
    private val marshallingAdapter: JsonAdapter<List<String>> = AppModule.moshi.adapter(LIST_OF_STRINGS_TYPE)
  }
}
