/*
 * Shows two lists in one RecyclerView through a ConcatAdapter. Dispatched forms with drafts, drawn
 * by the template adapter, sit above the template drafts, drawn by the drafts adapter. Each of
 * three observed sources (both draft lists and the shared search query) refilters both cached
 * lists by title and updates the combined count. A tap on a dispatched row looks up its submission
 * id before opening. An upload first loads and validates the submission, and opens it instead when
 * validation fails.
 */
package com.belsarix.androidx.forms.ui.navigation.drafts

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.source.database.SubmissionKey
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmission
import com.belsarix.androidx.forms.ui.navigation.MainActivityViewModel
import com.belsarix.androidx.forms.ui.navigation.confirmDeleteSubmission
import com.belsarix.androidx.forms.ui.navigation.sayFormCanNotOpen
import com.belsarix.androidx.forms.ui.navigation.showCount
import com.belsarix.androidx.forms.ui.navigation.syncOnPullToRefresh
import com.belsarix.androidx.forms.ui.navigation.templates.FormModel
import com.belsarix.androidx.forms.ui.navigation.templates.TemplateFormsListAdapter
import com.belsarix.androidx.forms.util.Utils
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * The drafts tab: the drafts of dispatched forms, then those of templates. A tap resumes a draft; a
 * swipe submits a template's draft, once its answers pass the form screen's checks, or deletes it.
 */
class DraftsFormFragment : DaggerFragment(R.layout.fragment_forms_list), DraftsListAdapter.Delegate, TemplateFormsListAdapter.Delegate {

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory

    internal val viewModel: DraftsViewModel by viewModels { viewModelFactory }
    internal val mainViewModel: MainActivityViewModel by activityViewModels { viewModelFactory }

    private var drafts: List<PersistentFormSubmission> = emptyList()
    /**
     * Dispatched drafts are form models that carry no submission id, so onOpenTemplateForm must
     * look it up.
     */
    private var dispatchedDrafts: List<FormModel> = emptyList()
    /**
     * Created with the fragment rather than the view, so it outlives view recreation and is
     * reattached in onViewCreated.
     */
    private val adapter = DraftsListAdapter(this)
    private lateinit var dispatchedAdapter: TemplateFormsListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dispatchedAdapter = TemplateFormsListAdapter(mainViewModel.formsRepository, this)
        // The order inside the ConcatAdapter sets the order on screen, so dispatched drafts come
        // first.
        view.findViewById<RecyclerView>(R.id.FormList).adapter = ConcatAdapter(dispatchedAdapter, adapter)
        syncOnPullToRefresh(view)
        viewModel.submissionDrafts.observe(viewLifecycleOwner, Observer { list ->
            drafts = list
            showDrafts()
        })
        viewModel.dispatchedDrafts.observe(viewLifecycleOwner, Observer { list ->
            dispatchedDrafts = list
            showDrafts()
        })
        mainViewModel.searchQuery.observe(viewLifecycleOwner, Observer { showDrafts() })
    }

    private fun showDrafts() {
        val root = view ?: return
        val query = mainViewModel.searchQuery.value.orEmpty()
        // A draft without a title counts as having an empty title, so it matches only a blank
        // query.
        val shown = drafts.filter { query.isBlank() || it.title.orEmpty().contains(query, ignoreCase = true) }
        val shownDispatched = dispatchedDrafts.filter { query.isBlank() || it.staticTitle.contains(query, ignoreCase = true) }
        adapter.submitList(shown)
        dispatchedAdapter.submitList(shownDispatched)
        // The count covers both lists after filtering.
        showCount(root, shown.size + shownDispatched.size)
    }

    override fun onOpenFormSubmission(viewAdapter: DraftsListAdapter, key: SubmissionKey) {
        if (!isAdded) return
        startActivity(Utils.getFormCompletionIntent(requireActivity(), key.formId, key.submissionId))
    }

    /** A dispatched draft resumes its submission. */
    override fun onOpenTemplateForm(adapter: TemplateFormsListAdapter, id: Long) {
        // take(1) reads a single emission, so this one-off observer opens the form once instead of
        // on every later database change. A form that is no longer dispatched, or has no
        // submission id, opens nothing.
        LiveDataReactiveStreams.fromPublisher(mainViewModel.formsRepository.findDispatchedFormDeclarationsWithSubmissionId().take(1))
            .observe(viewLifecycleOwner, Observer { forms ->
                forms.firstOrNull { it.form.persistentEntityId == id }?.submissionId?.orNull()
                    ?.let { onOpenFormSubmission(this.adapter, SubmissionKey(it, id)) }
            })
    }

    override fun onCanNotOpenTemplateForm(adapter: TemplateFormsListAdapter, id: Long) {
        sayFormCanNotOpen()
    }

    /** Checked as the form screen checks it before submitting; a draft that fails opens there, where its questions show why. */
    override fun onUploadFormSubmission(viewAdapter: DraftsListAdapter, key: SubmissionKey) {
        // A load error is only logged. A loaded submission is uploaded when validateAnswer reports
        // it valid.
        mainViewModel.getFormSubmission(key).observe(viewLifecycleOwner, Observer { loaded ->
            loaded.fold({ error -> FormsLog.logError(TAG, "onUploadFormSubmission", "Error loading $key", error) }, { submission ->
                if (submission.validateAnswer().isValid) {
                    // Only enqueue errors are handled, by logging; success needs no action here.
                    mainViewModel.uploadFormSubmission(key).observe(viewLifecycleOwner, Observer { result ->
                        result.fold({ error -> FormsLog.logError(TAG, "onUploadFormSubmission", "Error enqueueing upload of $key", error) }, {})
                    })
                } else {
                    onOpenFormSubmission(viewAdapter, key)
                }
            })
        })
    }

    override fun onDeleteFormSubmission(viewAdapter: DraftsListAdapter, key: SubmissionKey) {
        // Deletion goes through the helper shared with the submissions tab, labelled with this
        // fragment's tag.
        confirmDeleteSubmission(mainViewModel, key, TAG)
    }

    companion object {
        /**
         * Log tag for errors from this fragment.
         */
        private const val TAG = "DraftsFormFragment"
    }
}
