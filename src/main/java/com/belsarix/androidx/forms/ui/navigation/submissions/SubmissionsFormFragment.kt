/*
 * Lists the view model's submissions filtered by the activity's shared search query, redrawing
 * whenever either source emits. Taps, retries and deletes arrive from the list adapter as
 * SubmissionKey values. A tap goes straight to the completion screen, a retry to the activity view
 * model's upload enqueue, and a delete to the shared confirmation.
 */
package com.belsarix.androidx.forms.ui.navigation.submissions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.source.database.SubmissionKey
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmission
import com.belsarix.androidx.forms.ui.navigation.MainActivityViewModel
import com.belsarix.androidx.forms.ui.navigation.confirmDeleteSubmission
import com.belsarix.androidx.forms.ui.navigation.showCount
import com.belsarix.androidx.forms.ui.navigation.syncOnPullToRefresh
import com.belsarix.androidx.forms.util.Utils
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * The submissions tab: sent and failed submissions; a tap opens one, a swipe retries or deletes
 * it.
 */
internal class SubmissionsFormFragment : DaggerFragment(R.layout.fragment_forms_list), SubmissionsListAdapter.Delegate {

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory

    internal val viewModel: SubmissionsViewModel by viewModels { viewModelFactory }
    internal val mainViewModel: MainActivityViewModel by activityViewModels { viewModelFactory }

    /**
     * Cached so that a change of query refilters without reloading.
     */
    private var submissions: List<PersistentFormSubmission> = emptyList()
    /**
     * Built once per fragment and reattached to each new view.
     */
    private val adapter = SubmissionsListAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.FormList).adapter = adapter
        syncOnPullToRefresh(view)
        viewModel.submissions.observe(viewLifecycleOwner, Observer { list ->
            submissions = list
            showSubmissions()
        })
        // Query changes refilter the cached list without waiting for new submissions.
        mainViewModel.searchQuery.observe(viewLifecycleOwner, Observer { showSubmissions() })
    }

    private fun showSubmissions() {
        val root = view ?: return
        val query = mainViewModel.searchQuery.value.orEmpty()
        // A null title matches only a blank query. The match ignores case, so "sur" finds
        // "Survey".
        val shown = submissions.filter { query.isBlank() || it.title.orEmpty().contains(query, ignoreCase = true) }
        adapter.submitList(shown)
        showCount(root, shown.size)
    }

    override fun onOpenFormSubmission(adapter: SubmissionsListAdapter, key: SubmissionKey) {
        // Ignores taps that arrive after the fragment is detached, when requireActivity would
        // throw.
        if (!isAdded) return
        startActivity(Utils.getFormCompletionIntent(requireActivity(), key.formId, key.submissionId))
    }

    override fun onDeleteSubmission(adapter: SubmissionsListAdapter, key: SubmissionKey) {
        confirmDeleteSubmission(mainViewModel, key, TAG)
    }

    override fun onRetryUpload(adapter: SubmissionsListAdapter, key: SubmissionKey) {
        // Each retry observes a fresh result for its own key; only errors are acted on, by
        // logging.
        mainViewModel.uploadFormSubmission(key).observe(viewLifecycleOwner, Observer { result ->
            result.fold({ error -> FormsLog.logError(TAG, "onRetryUpload", "Error enqueueing upload of $key", error) }, {})
        })
    }

    companion object {
        /**
         * Log tag for this fragment's errors.
         */
        private const val TAG = "SubmissionsFormFragment"
    }
}
