package com.belsarix.androidx.forms.ui.navigation

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.source.database.SubmissionKey
import com.belsarix.androidx.forms.util.Utils

// What the main screen's tabs share: each lists its rows in fragment_forms_list.

/** Pull-to-refresh starts a sync. */
internal fun Fragment.syncOnPullToRefresh(root: View) {
    val refresh = root.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
    refresh.setOnRefreshListener {
        (activity as? MainActivity)?.startSync()
        refresh.isRefreshing = false
    }
}

/** The number of rows listed, and the empty view when there are none. */
internal fun Fragment.showCount(root: View, count: Int) {
    root.findViewById<TextView>(R.id.formsCountTextView).text = getString(R.string.main_forms_count, count)
    root.findViewById<View>(R.id.empty_view).visibility = if (count == 0) View.VISIBLE else View.GONE
}

/** A form whose resources are missing can't be opened: a dialog says so. */
internal fun Fragment.sayFormCanNotOpen() {
    if (!isAdded) return
    Utils.getAlertDialogBuilder(requireActivity()).apply {
        setTitle(R.string.main_form_can_not_open_title)
        setMessage(R.string.main_form_can_not_open_message)
        setPositiveButton(android.R.string.ok, null)
        show()
    }
}

/** Asks before a submission is deleted, then deletes it. */
internal fun Fragment.confirmDeleteSubmission(mainViewModel: MainActivityViewModel, key: SubmissionKey, tag: String) {
    if (!isAdded) return
    Utils.getAlertDialogBuilder(requireActivity()).apply {
        setTitle(R.string.main_delete_submission_title)
        setMessage(R.string.main_delete_submission_message)
        setPositiveButton(R.string.delete_text) { _, _ ->
            mainViewModel.deleteFormSubmission(key).observe(viewLifecycleOwner, Observer { result ->
                result.fold({ error -> FormsLog.logError(tag, "confirmDeleteSubmission", "Error deleting $key", error) }, {})
            })
        }
        setNegativeButton(R.string.cancel_text, null)
        show()
    }
}
