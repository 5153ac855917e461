/*
 * Lets the user pick one or more options for a selection answer that is found by a path passed in
 * the intent. onCreate first checks that the path extra exists, then waits on the view model's
 * form submission. The first defined submission resolves the answer through
 * findAnswerInSubmission, and the title, list adapter, floating buttons and options menu are then
 * built from that answer. Single-select answers take the tapped option and close at once, while
 * multiselect answers collect toggles in the adapter until the submit button copies them into the
 * answer. Theme styling is reapplied on each resume and follows theme-change events from the app
 * bus while in the foreground.
 */
package com.belsarix.androidx.forms.ui.forms.capturers.selection

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import arrow.core.Option
import arrow.core.Some
import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.answers.BitSetAnswer
import com.belsarix.androidx.forms.data.answers.FormSubmission
import com.belsarix.androidx.forms.data.answers.Submittable
import com.belsarix.androidx.forms.data.expressions.paths.findAnswersAtPath
import com.belsarix.androidx.forms.data.expressions.paths.StaticPathCache
import com.belsarix.androidx.forms.events.AppEvent
import com.belsarix.androidx.forms.events.AppEventsBus
import com.belsarix.androidx.forms.events.ThemeChangeEvent
import com.belsarix.androidx.forms.presentation.Theme
import com.belsarix.androidx.forms.presentation.activities.BaseCompatActivity
import com.belsarix.androidx.forms.presentation.adapters.SelectOptionsAdapter
import com.belsarix.androidx.forms.rx.AppSchedulers
import com.belsarix.androidx.forms.util.default
import com.belsarix.androidx.forms.util.ignoreError
import com.belsarix.androidx.forms.util.isSome
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial
import com.mikepenz.iconics.utils.colorRes
import com.mikepenz.iconics.utils.sizeDp
import io.reactivex.rxjava3.disposables.SerialDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.BitSet
import javax.inject.Inject

class SelectionActivity : BaseCompatActivity(R.layout.activity_selection_list) {

    companion object {

        /**
         * Intent extra holding the path string, resolved through StaticPathCache, that locates the
         * BitSetAnswer to edit.
         */
        const val EXTRA_ANSWER_PATH = "com.belsarix.androidx.forms.ui.forms.capturers.selection.SelectionActivity.answerPath"
        /**
         * Bundle key for the adapter's in-progress selections BitSet, kept across recreation.
         */
        const val SELECTIONS = "SelectionActivity.CurrentSelections"
    }

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set only by findAnswerInSubmission and null until a matching answer is found; every UI setup
     * step is skipped while it is null.
     */
    internal var answer: BitSetAnswer? = null
    internal val viewModel by viewModels<SelectionViewModel> { viewModelFactory }

    /**
     * Holds the in-progress selections and is read by onSaveInstanceState, the submit button and
     * the options menu, so those see null before the answer has loaded.
     */
    internal var adapter: SelectOptionsAdapter? = null
    lateinit private var containerView: View
    internal lateinit var listView: ListView
    /**
     * Holds at most one theme subscription; set disposes the previous one, so resume and pause
     * pairs never stack subscriptions.
     */
    private val themeUpdates = SerialDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an answer path nothing can be resolved, so the activity closes before any view
        // lookup.
        if (!parseIntentData()) {
            finish()
            return
        }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setToolbar(toolbar)
        containerView = findViewById<LinearLayout>(R.id.SelectListContainerView)
        listView = findViewById<ListView>(R.id.SelectList)
        val formSubmission = viewModel.formSubmission
        // An anonymous Observer rather than a lambda, so that it can pass itself to removeObserver
        // in the finally block.
        formSubmission.observe(this, object : Observer<Option<FormSubmission>> {
            override fun onChanged(option: Option<FormSubmission>) {
                try {
                    if (option is Some) {
                        try {
                            // Throws IllegalStateException from one of its check calls when the
                            // path is missing, fails to resolve, or matches no BitSetAnswer.
                            findAnswerInSubmission(option.t)
                        } catch (e : IllegalStateException) {
                            FormsLog.logError("SelectionActivity", "onCreate", "Answer was not found at path " + intent.getStringExtra(EXTRA_ANSWER_PATH))
                            finish()
                        }
                        // A finish() call in the catch above sets isFinishing, so setup is skipped
                        // when the answer could not be resolved.
                        if (!isFinishing) {
                            answer?.run {
                                title = this.answeredQuestion.dynamicTitle(this)
                                // savedInstanceState is captured from onCreate, so selections
                                // saved before recreation are restored into the new adapter.
                                createAdapter(savedInstanceState, this)
                                createButtons(this)
                                // The options menu depends on the adapter's maxCount, so it must
                                // be rebuilt once the adapter exists.
                                this@SelectionActivity.invalidateOptionsMenu()
                            }
                        }
                    }
                } finally {
                    // Stop observing once a submission has been delivered
                    if (option?.isDefined() == true) {
                        // Because this runs in finally, the observer detaches even if setup
                        // throws, and a later emission cannot rebuild the adapter and discard
                        // in-progress selections.
                        formSubmission.removeObserver(this)
                    }
                }
            }
        })
    }

    /**
     * Turns the path extra into an answer in three steps, and each failing check throws
     * IllegalStateException with a message naming the step.
     */
    internal fun findAnswerInSubmission(submittable: Submittable) {
        val answerPath = intent.getStringExtra(EXTRA_ANSWER_PATH)
        check(isSome(answerPath)) { "Answer path must be set" }
        val path = StaticPathCache.get(answerPath)
        check(isSome(path)) { "Answer path must be valid, '$answerPath' given" }

        // Only the first BitSetAnswer at the path is used; answers of other types at that path are
        // dropped by the class filter.
        val result = submittable.findAnswersAtPath(path, BitSetAnswer::class.java).firstOrNull()
        check(isSome(result)) { "No selection answer found at path '$answerPath'" }
        this.answer = result
    }

    override fun onResume() {
        super.onResume()
        themeUpdates.set(AppEventsBus.getObservableEvents()
            .filter { p -> p is ThemeChangeEvent }
            .observeOn(AppSchedulers.mainThread())
            .subscribeBy(
                onNext = { updateTheme(it) },
                onError = { ignoreError(it) }
            )
        )
        // Applies the current theme right away, since a change made while paused was not observed.
        updateTheme(ThemeChangeEvent)
    }

    override fun onPause() {
        super.onPause()
        // Setting null disposes the current subscription, so theme events are not handled while
        // the activity is in the background.
        themeUpdates.set(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        themeUpdates.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        adapter?.run {
            // Saved only when the adapter exists; otherwise a recreated activity finds no BitSet
            // under this key.
            outState.putSerializable(SELECTIONS, selections)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * The event itself is not read; the theme is reapplied from the current Theme state either
     * way.
     */
    internal fun updateTheme(appEvent: AppEvent) {
        Theme.configureBackground(this, containerView)
        Theme.configureList(this, listView)
    }

    internal fun createAdapter(savedInstanceState: Bundle?, answer: BitSetAnswer) {
        // With a saved bundle, the adapter is seeded with the saved BitSet; the safe cast gives
        // null if the key is missing or holds another type.
        val adapter = if (isSome(savedInstanceState)) {
            val selections = savedInstanceState?.getSerializable(SELECTIONS) as? BitSet
            SelectOptionsAdapter(this, answer,  selections, findViewById(R.id.selectionListFilter), findViewById<ContentLoadingProgressBar>(R.id.selectionListLoadingProgressBar))
        } else {
            SelectOptionsAdapter(this, answer,  findViewById(R.id.selectionListFilter), findViewById<ContentLoadingProgressBar>(R.id.selectionListLoadingProgressBar))
        }
        listView.adapter = adapter
        // For single select, getIndexInAnswer maps the tapped list row, whose position may differ
        // from the option order, to the option's index in the answer. That bit is then set and the
        // activity closes.
        listView.setOnItemClickListener { _, _, position, _ ->
            if (answer.answeredQuestion.isMultiselect) {
                // Multiselect changes only adapter state; the answer is written when submitFab is
                // pressed.
                adapter.toggleItem(position)
            } else {
                with(answer) {
                    setBitAt(adapter.getIndexInAnswer(position))
                    finish()
                }
            }
        }
        this.adapter = adapter
    }

    internal fun createButtons(answer: BitSetAnswer) {
        findViewById<FloatingActionButton>(R.id.submitFab).run {
            setImageDrawable(IconicsDrawable(this@SelectionActivity, CommunityMaterial.Icon.cmd_check).apply {
                colorRes = android.R.color.white
                sizeDp = 18
            })
        }
        findViewById<FloatingActionButton>(R.id.clear_fab).run {
            setImageDrawable(IconicsDrawable(this@SelectionActivity, CommunityMaterial.Icon.cmd_close).apply {
                colorRes = R.color.blackvibrant
                sizeDp = 12
            })
        }
        // Only one button is shown. Multiselect uses submit to commit its toggles, and single
        // select uses clear to empty the answer, since a tap already commits a choice.
        if (answer.answeredQuestion.isMultiselect) {
            findViewById<FloatingActionButton>(R.id.clear_fab).visibility = View.GONE
            findViewById<FloatingActionButton>(R.id.submitFab).setOnClickListener {
                // Copies the adapter's selections into the answer before closing; this is skipped
                // if the adapter is null.
                adapter?.updateSelectAnswer()
                finish()
            }
        } else {
            findViewById<FloatingActionButton>(R.id.clear_fab).setOnClickListener {
                with(answer) {
                    clearAnswer()
                    finish()
                }
            }
            findViewById<FloatingActionButton>(R.id.submitFab).visibility = View.GONE
        }
    }

    /**
     * Checks only that the extra exists; whether it resolves to an answer is checked later in
     * findAnswerInSubmission.
     */
    private fun parseIntentData(): Boolean {
        val extraString = intent.getStringExtra(EXTRA_ANSWER_PATH)
        if (extraString == null) {
            FormsLog.logError(this, "SelectionActivity", "parseIntentData", "missing answer path")
            return false
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Search is only offered for long option lists
        if (default(adapter?.maxCount, 0) < 10) {
            return super.onCreateOptionsMenu(menu)
        }
        menuInflater.inflate(R.menu.search_menu, menu)
        val searchView = menu.findItem(R.id.action_search)!!.actionView as SearchView
        searchView.run {
            (findViewById<View>(com.karumi.dexter.R.id.search_src_text) as EditText).setTextColor(Color.WHITE)
            this.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Returning true consumes the submit, because filtering already happens as the
                    // text changes.
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // An empty or null query removes the filter from both the adapter and the
                    // ListView, so every option shows again.
                    if (newText.isNullOrEmpty()) {
                        adapter?.clearFilter()
                        listView.clearTextFilter()
                    } else {
                        val query = newText.toString()
                        adapter?.setFilter(query)
                        listView.setFilterText(query)
                    }
                    // Returning false lets the SearchView also carry out its default handling of
                    // the change.
                    return false
                }
            })
        }
        return super.onCreateOptionsMenu(menu)
    }

}
