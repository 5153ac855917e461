/*
 * Looks up a value in a reference table of a repository resource: it finds the row whose key
 * column matches the key value and returns that row's entry from the value column. All five inputs
 * are evaluated first. The repository is reached through the answer's submission and parent form.
 * Successful results go into a small least-recently-used cache held by this instance. Missing
 * resources and tables are warned about once per instance.
 */
package com.belsarix.androidx.forms.data.expressions.functions

import androidx.collection.LruCache

import arrow.core.Option
import arrow.core.none
import arrow.core.some

import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.data.answers.TextComputedAnswer
import com.belsarix.androidx.forms.data.answers.VariableAnswer
import com.belsarix.androidx.forms.data.expressions.Expression
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.util.isNone
import com.belsarix.androidx.forms.util.isSome

class LookupFunction(
        private val resourceInput: TextComputedAnswer,
        private val tableInput: TextComputedAnswer,
        private val keyColumnInput: TextComputedAnswer,
        private val valueColumnInput: TextComputedAnswer,
        private val keyValueInput: TextComputedAnswer
) : Expression<String>(), TextComputedAnswer {
  /**
   * Resource identifiers already reported as missing, so the warning for each is logged once
   * rather than on every evaluation.
   */
  private val missingResources = mutableSetOf<String>()
  /**
   * Entries take the form "resource:table", which keeps a table name tied to the resource it was
   * missing from.
   */
  private val missingTables = mutableSetOf<String>()
  // Holds up to 20 lookup results, each entry counting as one
  private val cachedResults = object : LruCache<String, String>(20) {
    // Every entry weighs one, eviction needs no cleanup, and create returns null, so a cache miss
    // reads as null instead of building a value.
    override fun sizeOf(key: String, value: String) = 1
    override fun entryRemoved(evicted: Boolean, key: String, oldValue: String, newValue: String?) = Unit
    override fun create(key: String): String? = null
  }

  override fun <AnswerT> computeAnswer(answer: AnswerT): Option<String> where AnswerT : VariableAnswer {
    // Each input must give non-empty text; the first missing one returns none before the cache or
    // repository is touched.
    val resource = computeResource(answer).orNull() ?: return none()
    val table = computeTable(answer).orNull() ?: return none()
    val keyColumn = computeKeyColumn(answer).orNull() ?: return none()
    val valueColumn = computeValueColumn(answer).orNull() ?: return none()
    val keyValue = computeKeyValue(answer).orNull() ?: return none()

    val cacheKey = makeCacheKey(resource, table, keyColumn, valueColumn, keyValue)
    val cachedValue = cachedResults[cacheKey]
    // A cache hit returns at once, without reaching the repository or logging anything.
    if (cachedValue.isSome()) {
      return cachedValue!!.some()
    }

    // Without a parent repository the lookup gives none, and nothing is cached.
    val repository = answer.submission.answeredForm.parentRepository.orNull() as FormsRepository? ?: return none()
    val formsApplication = repository.formsApplication
    val repositoryResource = repository.getResource(resource)
    // The warning is logged on the first miss only, and the none result comes a few lines later.
    if (repositoryResource.isNone() && resource !in missingResources) {
      FormsLog.logWarning(LookupFunction::class.java.name, "computeAnswer()", "No resource available for identifier $resource")
      missingResources.add(resource)
    }

    // A missing resource or missing forms application ends the lookup with none.
    val referenceData = (repositoryResource ?: return none()).getReferenceData(formsApplication ?: return none())
    val referenceTable = referenceData?.getTable(table)
    val resourceAndTable = "$resource:$table"
    if (referenceTable.isNone() && resourceAndTable !in missingTables) {
      FormsLog.logWarning(LookupFunction::class.java.name, "computeAnswer()", "Resource $resource does not contain a table with identifier $table")
      missingTables.add(resourceAndTable)
    }

    val referenceTableUnwrapped = referenceTable ?: return none()
    val keyColumnData = referenceTableUnwrapped.getColumn(keyColumn) ?: return none()
    val valueColumnData = referenceTableUnwrapped.getColumn(valueColumn) ?: return none()
    // A negative row index means the key was not found, for example -1, and it becomes none
    // through the null chain below.
    val rowIndex = keyColumnData.getRowIndex(keyValue).takeIf { it >= 0 }
    val mappedValue = rowIndex?.let { valueColumnData.getRowValue(it) } ?: return none()

    // Only successful lookups are cached, so failures are computed again on every call; the
    // missing sets keep those repeats from flooding the log.
    cachedResults.put(cacheKey, mappedValue)
    return mappedValue.some()
  }

  /**
   * For example, resource r, table t, columns k and v, and key 5 give "r/t/k/v/5".
   */
  private fun makeCacheKey(resource: String,
                           table: String,
                           keyColumn: String,
                           valueColumn: String,
                           keyValue: String) = "$resource/$table/$keyColumn/$valueColumn/$keyValue"

  /**
   * Empty text is treated the same as no value.
   */
  private fun <AnswerT : VariableAnswer> computeResource(answer: AnswerT): Option<String> =
          resourceInput.computeAnswer(answer).filter { it.isNotEmpty() }

  private fun <AnswerT : VariableAnswer> computeTable(answer: AnswerT): Option<String> =
          tableInput.computeAnswer(answer).filter { it.isNotEmpty() }

  private fun <AnswerT : VariableAnswer> computeKeyColumn(answer: AnswerT): Option<String> =
          keyColumnInput.computeAnswer(answer).filter { it.isNotEmpty() }

  private fun <AnswerT : VariableAnswer> computeValueColumn(answer: AnswerT): Option<String> =
          valueColumnInput.computeAnswer(answer).filter { it.isNotEmpty() }

  private fun <AnswerT : VariableAnswer> computeKeyValue(answer: AnswerT): Option<String> =
          keyValueInput.computeAnswer(answer).filter { it.isNotEmpty() }
}
