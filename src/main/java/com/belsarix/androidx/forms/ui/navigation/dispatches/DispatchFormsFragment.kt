/*
 * Shows the dispatched forms as a searchable list and opens a completion screen for a tapped one.
 * Two observed sources each redraw through showForms: the view model's dispatched pairs and the
 * activity's shared search query. showForms filters the cached pairs by title. A tap is matched
 * back to its pair by persistent id, which decides between resuming an existing submission and
 * starting a new one.
 */
package com.belsarix.androidx.forms.ui.navigation.dispatches

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import arrow.core.None
import arrow.core.Some
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.questions.FormWithSubmissionIdView
import com.belsarix.androidx.forms.ui.navigation.MainActivityViewModel
import com.belsarix.androidx.forms.ui.navigation.sayFormCanNotOpen
import com.belsarix.androidx.forms.ui.navigation.showCount
import com.belsarix.androidx.forms.ui.navigation.syncOnPullToRefresh
import com.belsarix.androidx.forms.ui.navigation.templates.FormModel
import com.belsarix.androidx.forms.ui.navigation.templates.TemplateFormsListAdapter
import com.belsarix.androidx.forms.util.Utils
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * The dispatched tab: forms sent to this user; a tap resumes the dispatch's submission, or starts
 * one.
 */
class DispatchFormsFragment : DaggerFragment(R.layout.fragment_forms_list), TemplateFormsListAdapter.Delegate {

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory

    internal val viewModel: DispatchFormViewModel by viewModels { viewModelFactory }
    /**
     * Scoped to the activity, so the search query is shared with the other tabs.
     */
    internal val mainViewModel: MainActivityViewModel by activityViewModels { viewModelFactory }

    /**
     * The latest emission is kept so a query change can refilter without a new load, and so a tap
     * can find the submission id that the adapter does not carry.
     */
    private var forms: List<Pair<FormModel, FormWithSubmissionIdView>> = emptyList()
    private lateinit var adapter: TemplateFormsListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = TemplateFormsListAdapter(viewModel.repository, this)
        view.findViewById<RecyclerView>(R.id.FormList).adapter = adapter
        syncOnPullToRefresh(view)
        viewModel.dispatchedForms.observe(viewLifecycleOwner, Observer { list ->
            forms = list
            showForms()
        })
        mainViewModel.searchQuery.observe(viewLifecycleOwner, Observer { showForms() })
    }

    private fun showForms() {
        // Returns when there is no view, since the count is shown inside it.
        val root = view ?: return
        val query = mainViewModel.searchQuery.value.orEmpty()
        val shown = forms.map { it.first }.filter { query.isBlank() || it.staticTitle.contains(query, ignoreCase = true) }
        adapter.submitList(shown)
        showCount(root, shown.size)
    }

    override fun onOpenTemplateForm(adapter: TemplateFormsListAdapter, id: Long) {
        if (!isAdded) return
        // The adapter reports only the form's id, so a tap on an id that is not in the cached list
        // does nothing.
        val dispatch = forms.firstOrNull { it.first.persistentEntityId == id }?.second ?: return
        startActivity(
            when (val submission = dispatch.submissionId) {
                None -> Utils.getFormCompletionIntent(requireActivity(), id)
                is Some -> Utils.getFormCompletionIntent(requireActivity(), id, submission.t)
            }
        )
    }

    override fun onCanNotOpenTemplateForm(adapter: TemplateFormsListAdapter, id: Long) {
        sayFormCanNotOpen()
    }
}
