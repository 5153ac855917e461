package com.belsarix.androidx.forms.ui.navigation.drafts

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
 * The drafts tab: a tap resumes a draft, a swipe submits or deletes it.
 */
class DraftsFormFragment : DaggerFragment(R.layout.fragment_forms_list), DraftsListAdapter.Delegate {

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory

    internal val viewModel: DraftsViewModel by viewModels { viewModelFactory }
    internal val mainViewModel: MainActivityViewModel by activityViewModels { viewModelFactory }

    private var drafts: List<PersistentFormSubmission> = emptyList()
    private val adapter = DraftsListAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.FormList).adapter = adapter
        syncOnPullToRefresh(view)
        viewModel.submissionDrafts.observe(viewLifecycleOwner, Observer { list ->
            drafts = list
            showDrafts()
        })
        mainViewModel.searchQuery.observe(viewLifecycleOwner, Observer { showDrafts() })
    }

    private fun showDrafts() {
        val root = view ?: return
        val query = mainViewModel.searchQuery.value.orEmpty()
        val shown = drafts.filter { query.isBlank() || it.title.orEmpty().contains(query, ignoreCase = true) }
        adapter.submitList(shown)
        showCount(root, shown.size)
    }

    override fun onOpenFormSubmission(viewAdapter: DraftsListAdapter, key: SubmissionKey) {
        if (!isAdded) return
        startActivity(Utils.getFormCompletionIntent(requireActivity(), key.formId, key.submissionId))
    }

    override fun onUploadFormSubmission(viewAdapter: DraftsListAdapter, key: SubmissionKey) {
        mainViewModel.uploadFormSubmission(key).observe(viewLifecycleOwner, Observer { result ->
            result.fold({ error -> FormsLog.logError(TAG, "onUploadFormSubmission", "Error enqueueing upload of $key", error) }, {})
        })
    }

    override fun onDeleteFormSubmission(viewAdapter: DraftsListAdapter, key: SubmissionKey) {
        confirmDeleteSubmission(mainViewModel, key, TAG)
    }

    companion object {
        private const val TAG = "DraftsFormFragment"
    }
}
