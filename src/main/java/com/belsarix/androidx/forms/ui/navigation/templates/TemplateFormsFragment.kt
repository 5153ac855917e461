/*
 * Lists the view model's template forms, filtered by title against the activity's shared search
 * query. A list emission and a query change each go through showForms. The adapter reports taps by
 * form id. An openable form starts the completion screen with no submission id, and one the
 * adapter will not open brings up the shared can't-open message.
 */
package com.belsarix.androidx.forms.ui.navigation.templates

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.domain.forms.DeleteFormSubmissionUseCase
import com.belsarix.androidx.forms.ui.navigation.MainActivityViewModel
import com.belsarix.androidx.forms.ui.navigation.sayFormCanNotOpen
import com.belsarix.androidx.forms.ui.navigation.showCount
import com.belsarix.androidx.forms.ui.navigation.syncOnPullToRefresh
import com.belsarix.androidx.forms.util.Utils
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * The templates tab: every saved form declaration; a tap opens a new submission of it.
 */
class TemplateFormsFragment : DaggerFragment(R.layout.fragment_forms_list), TemplateFormsListAdapter.Delegate {

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject internal lateinit var deleteFormSubmissionUseCase: DeleteFormSubmissionUseCase

    internal val viewModel: TemplateFormsViewModel by viewModels { viewModelFactory }
    internal val mainViewModel: MainActivityViewModel by activityViewModels { viewModelFactory }

    /**
     * The latest emission, kept so that query changes can refilter it without reloading.
     */
    private var forms: List<FormModel> = emptyList()
    private lateinit var adapter: TemplateFormsListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built per view, since it needs the activity view model, which is reachable only once the
        // fragment is attached.
        adapter = TemplateFormsListAdapter(mainViewModel.formsRepository, this)
        view.findViewById<RecyclerView>(R.id.FormList).adapter = adapter
        syncOnPullToRefresh(view)
        viewModel.templateForms.observe(viewLifecycleOwner, Observer { list ->
            forms = list
            showForms()
        })
        mainViewModel.searchQuery.observe(viewLifecycleOwner, Observer { showForms() })
    }

    private fun showForms() {
        val root = view ?: return
        val query = mainViewModel.searchQuery.value.orEmpty()
        // A blank query shows every form; otherwise titles match ignoring case, so "INSP" finds
        // "Site inspection".
        val shown = forms.filter { query.isBlank() || it.staticTitle.contains(query, ignoreCase = true) }
        adapter.submitList(shown)
        showCount(root, shown.size)
    }

    override fun onOpenTemplateForm(adapter: TemplateFormsListAdapter, id: Long) {
        // Skips taps delivered after detachment, when requireActivity would throw.
        if (!isAdded) return
        // No submission id is passed here, unlike the drafts and dispatch tabs, which pass one to
        // resume.
        startActivity(Utils.getFormCompletionIntent(requireActivity(), id))
    }

    override fun onCanNotOpenTemplateForm(adapter: TemplateFormsListAdapter, id: Long) {
        sayFormCanNotOpen()
    }
}
