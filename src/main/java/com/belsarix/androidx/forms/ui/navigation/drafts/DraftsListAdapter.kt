/*
 * Shows saved form-submission drafts as swipeable list rows and passes open, upload and delete
 * actions to a Delegate, each identified by a SubmissionKey. The ListAdapter works out list
 * changes on a computation executor. Rows are matched by localId and rebound only when their
 * compared contents differ. Each bind sets the row's text, sizes the progress bar once the row has
 * been laid out, and formats the last-update time. Every row action goes through
 * withSubmissionKey, which logs and drops the action when formLocalId is missing.
 */
package com.belsarix.androidx.forms.ui.navigation.drafts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.daimajia.swipe.SwipeLayout
import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.answers.FormCompletion
import com.belsarix.androidx.forms.data.source.database.SubmissionKey
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmission
import com.belsarix.androidx.forms.presentation.Theme
import com.belsarix.androidx.forms.rx.AppTaskExecutor
import com.belsarix.androidx.forms.util.isSome
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial
import com.mikepenz.iconics.utils.colorRes
import com.mikepenz.iconics.utils.sizeDp

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_form_dispatched.*

import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

class DraftsListAdapter(val delegate: Delegate) : ListAdapter<PersistentFormSubmission, DraftsListAdapter.DraftsViewHolder>(buildDifferConfig()) {

  /**
   * Receives row actions. Each callback gets this adapter and a key built from the row's localId
   * and formLocalId.
   */
  interface Delegate {

    fun onOpenFormSubmission(viewAdapter: DraftsListAdapter, key: SubmissionKey)

    fun onUploadFormSubmission(viewAdapter: DraftsListAdapter, key: SubmissionKey)

    fun onDeleteFormSubmission(viewAdapter: DraftsListAdapter, key: SubmissionKey)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DraftsViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_form_dispatched, parent, false)
    return DraftsViewHolder(view)
  }

  override fun onBindViewHolder(viewHolder: DraftsViewHolder, position: Int) {
    val model = getItem(position)
    viewHolder.title.text = model.title
    Theme.configureTextView(viewHolder.itemView.context, viewHolder.title)
    // Null, empty and whitespace-only descriptions all collapse the view to GONE, so it takes no
    // space in the row.
    if (!model.description.isNullOrBlank()) {
      viewHolder.description.text = model.description
      viewHolder.description.visibility = View.VISIBLE
    } else {
      viewHolder.description.visibility = View.GONE
    }
    viewHolder.progress_bar_container.visibility = View.VISIBLE
    viewHolder.progress_bar.visibility = View.VISIBLE

    // Posting defers the sizing to a later pass of the main-thread queue, so the container has a
    // measured width to read.
    viewHolder.progress_bar_container.post {
      val progressPaneWidth = viewHolder.progress_bar_container.width
      val progressBarLayout: LinearLayout.LayoutParams = viewHolder.progress_bar.layoutParams as LinearLayout.LayoutParams
      // Null counts become 0. The percentage is scaled to a fraction, so 40 on a 500 px container
      // gives a 200 px bar.
      val ratio = FormCompletion(model.completionTotalQuestions ?: 0, model.completionCompletedQuestions ?: 0).progressPercentage().toDouble() / 100
      progressBarLayout.width = (ratio * progressPaneWidth).toInt()

      viewHolder.progress_bar.layoutParams = progressBarLayout
    }

    // Uses the short localized style in the first locale of the user's list, with the timestamp
    // moved into the system zone. lastUpdatedAt must be non-null here.
    viewHolder.status.text = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)
      .withLocale(LocaleListCompat.getDefault()[0])
      .format(model.lastUpdatedAt!!.atZone(ZoneId.systemDefault()))
    viewHolder.status.visibility = View.VISIBLE
    viewHolder.form_item_layout.setOnClickListener {
      withSubmissionKey(viewHolder, model) { delegate.onOpenFormSubmission(this, it) }
    }

    // Pulling from the left edge reveals submit and pulling from the right reveals delete. The
    // drag views are registered again on every bind of a recycled holder.
    viewHolder.swipe_layout.showMode = SwipeLayout.ShowMode.PullOut
    viewHolder.swipe_layout.addDrag(SwipeLayout.DragEdge.Left, viewHolder.submit_draft_swipe_action)
    viewHolder.swipe_layout.addDrag(SwipeLayout.DragEdge.Right, viewHolder.delete_draft_swipe_action)
    viewHolder.submit_draft_swipe_action.setOnClickListener {
      withSubmissionKey(viewHolder, model) { submitDraft(it) }
    }
    viewHolder.delete_draft_swipe_action.setOnClickListener {
      withSubmissionKey(viewHolder, model) { deleteDraft(it) }
    }

    viewHolder.status_img.setImageDrawable(IconicsDrawable(viewHolder.itemView.context, CommunityMaterial.Icon3.cmd_pencil).apply {
      colorRes = android.R.color.white
      sizeDp = 25
    })
  }

  /**
   * A submission without formLocalId cannot form a SubmissionKey. The failed check is logged here
   * and the action never runs.
   */
  private fun withSubmissionKey(viewHolder: DraftsViewHolder, model: PersistentFormSubmission, action: (SubmissionKey) -> Unit) {
    // check throws IllegalStateException when formLocalId is absent. That exception is caught
    // below along with any exception thrown by the delegate callback, so failures are logged
    // rather than propagated to the click handler.
    try {
      check(isSome(model.formLocalId)) { "Submission $model can not be identified by key, form id is missing" }
      action(SubmissionKey(model.localId, model.formLocalId))
    } catch (e: Exception) {
      FormsLog.logError(viewHolder.itemView.context, "DraftsListAdapter", "OnClickListener", e)
    }
  }

  fun deleteDraft(key: SubmissionKey) {
    delegate.onDeleteFormSubmission(this, key)
  }

  fun submitDraft(key: SubmissionKey) {
    delegate.onUploadFormSubmission(this, key)
  }

  /**
   * The synthetic view properties used in onBindViewHolder are looked up through containerView via
   * LayoutContainer.
   */
  class DraftsViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

  }

  companion object {

    private fun buildDifferConfig(): AsyncDifferConfig<PersistentFormSubmission> {
      val builder = AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<PersistentFormSubmission>() {

        // Identity is localId only. Title and lastUpdatedAt are not part of areContentsTheSame, so
        // a change to just those fields does not trigger a rebind.
        override fun areItemsTheSame(oldItem: PersistentFormSubmission, newItem: PersistentFormSubmission): Boolean = oldItem.localId == newItem.localId

        override fun areContentsTheSame(oldItem: PersistentFormSubmission, newItem: PersistentFormSubmission): Boolean {
          return oldItem.state == newItem.state
            && FormCompletion(oldItem.completionTotalQuestions ?: 0, oldItem.completionCompletedQuestions ?: 0) ==
            FormCompletion(newItem.completionTotalQuestions ?: 0, newItem.completionCompletedQuestions ?: 0)
            && oldItem.description == newItem.description
            && oldItem.lastErrorMessage == newItem.lastErrorMessage
        }
      })
      // Keeps the diff computation off the main thread. Only the resulting updates are dispatched
      // to the adapter.
      builder.setBackgroundThreadExecutor(AppTaskExecutor.computationExecutor)
      return builder.build()
    }
  }

}
