/*
 * Shows stored form submissions as swipeable list rows and reports row actions to a Delegate. Row
 * changes are found by an async diff that runs on the computation executor. onBindViewHolder
 * derives everything for a row from the submission's state: the status text, the icon, the swipe
 * actions, the spinning animation and the progress bar. Each click listener sends its action
 * through withSubmissionKey, so a submission without a form id only gets logged. The companion's
 * rotation helper can also be used on any ImageView outside this adapter.
 */
package com.belsarix.androidx.forms.ui.navigation.submissions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.daimajia.swipe.SwipeLayout
import com.belsarix.androidx.forms.FormsLog
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.answers.Submittable
import com.belsarix.androidx.forms.data.source.database.SubmissionKey
import com.belsarix.androidx.forms.data.source.database.vo.PersistentFormSubmission
import com.belsarix.androidx.forms.presentation.Theme
import com.belsarix.androidx.forms.rx.AppTaskExecutor
import com.belsarix.androidx.forms.util.isSome
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial
import com.mikepenz.iconics.utils.colorRes
import com.mikepenz.iconics.utils.sizeDp

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_submissions_list.*

import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * Rows match when localId is equal, and their contents match when state, description,
 * lastUpdatedAt and lastErrorMessage are all equal. A change in any other field alone, such as
 * title, does not rebind a row that is already shown.
 */
internal class SubmissionsListAdapter(
    private val delegate: Delegate
) : ListAdapter<PersistentFormSubmission, SubmissionsListAdapter.SubmissionViewHolder>(
    AsyncDifferConfig
        .Builder(object : DiffUtil.ItemCallback<PersistentFormSubmission>() {
            override fun areItemsTheSame(oldItem: PersistentFormSubmission, newItem: PersistentFormSubmission): Boolean =
                oldItem.localId == newItem.localId

            override fun areContentsTheSame(oldItem: PersistentFormSubmission, newItem: PersistentFormSubmission): Boolean =
                oldItem.state == newItem.state &&
                        oldItem.description == newItem.description &&
                        oldItem.lastUpdatedAt == newItem.lastUpdatedAt &&
                        oldItem.lastErrorMessage == newItem.lastErrorMessage
        })
        .setBackgroundThreadExecutor(AppTaskExecutor.computationExecutor)
        .build()
) {
    // Each callback gets this adapter and a key built from the row's localId and formLocalId.
    // Callbacks run on the thread that delivered the click, and only when a key could be built.
    interface Delegate {
        fun onOpenFormSubmission(adapter: SubmissionsListAdapter, key: SubmissionKey)

        fun onDeleteSubmission(adapter: SubmissionsListAdapter, key: SubmissionKey)

        fun onRetryUpload(adapter: SubmissionsListAdapter, key: SubmissionKey)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubmissionViewHolder = SubmissionViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_submissions_list, parent, false)
    )

    // Holders are recycled, so every view property that any state changes must be set again here
    // for every state. Otherwise a row would keep the look of the submission it showed before.
    override fun onBindViewHolder(holder: SubmissionViewHolder, position: Int) {
        val model = getItem(position)
        val context = holder.itemView.context

        holder.title.run {
            text = model.title
            setTextColor(ContextCompat.getColor(context, R.color.app_primary_text_color))

            Theme.configureTextView(context, this)
        }

        holder.description.run {
            text = model.description
            // Null, empty and whitespace-only descriptions all collapse the view, so the title
            // takes its space.
            visibility = if (!model.description.isNullOrBlank()) View.VISIBLE else View.GONE
        }

        holder.status.run {
            // FRESH, SAVED_AS_DRAFT and ENQUEUED_FOR_UPLOAD show the retired string, and
            // UPLOAD_FAILED shows the failed string. Every other state, null included, shows
            // lastUpdatedAt in the short localized style of the device's first locale, in the
            // system time zone. That branch requires lastUpdatedAt to be non-null.
            text = when (model.state) {
                Submittable.PersistentState.FRESH,
                Submittable.PersistentState.SAVED_AS_DRAFT,
                Submittable.PersistentState.ENQUEUED_FOR_UPLOAD -> context.getString(R.string.retired)

                Submittable.PersistentState.UPLOAD_FAILED -> context.getString(R.string.failed)

                else -> DateTimeFormatter
                    .ofLocalizedDateTime(FormatStyle.SHORT)
                    .withLocale(LocaleListCompat.getDefault().get(0))
                    .format(model.lastUpdatedAt!!.atZone(ZoneId.systemDefault()))
            }
        }

        // The lambda captures the model from this bind. When the holder is rebound, the listener
        // is replaced, so a click always acts on the submission shown now.
        holder.form_item_layout.setOnClickListener {
            withSubmissionKey(holder, model) { delegate.onOpenFormSubmission(this, it) }
        }

        // This `when` is used as an expression and has no else branch, so it must cover null and
        // every PersistentState value. A new enum constant will not compile until it is placed
        // here.
        val iconicsIcon: IIcon = when (model.state) {
            null,
            Submittable.PersistentState.FRESH,
            Submittable.PersistentState.SAVED_AS_DRAFT,
            Submittable.PersistentState.ENQUEUED_FOR_UPLOAD,
            Submittable.PersistentState.UPLOADING_BINARY_FILES,
            Submittable.PersistentState.READY_FOR_UPLOAD,
            Submittable.PersistentState.UPLOADING,
            Submittable.PersistentState.SAVED_AND_UPLOADED -> CommunityMaterial.Icon3.cmd_sync

            Submittable.PersistentState.SAVED_AND_SUBMISSION_CONFIRMED,
            Submittable.PersistentState.ARCHIVED -> CommunityMaterial.Icon.cmd_check

            Submittable.PersistentState.UPLOAD_FAILED -> CommunityMaterial.Icon.cmd_alert
        }

        // The white glyph sits on a square whose background is set to the primary text color.
        holder.status_img.setImageDrawable(IconicsDrawable(context, iconicsIcon).apply {
            colorRes = android.R.color.white
            sizeDp = 25
        })
        holder.status_icon_layout.setBackgroundColor(
            ContextCompat.getColor(context, R.color.app_primary_text_color)
        )

        // Unfinished or failed states reveal retry by swiping from the left edge and delete by
        // swiping from the right. Settled states turn swiping off and hide both actions. A null
        // state changes nothing, so the holder keeps the swipe setup from its previous bind.
        when (model.state) {
            Submittable.PersistentState.FRESH,
            Submittable.PersistentState.SAVED_AS_DRAFT,
            Submittable.PersistentState.ENQUEUED_FOR_UPLOAD,
            Submittable.PersistentState.UPLOADING_BINARY_FILES,
            Submittable.PersistentState.READY_FOR_UPLOAD,
            Submittable.PersistentState.UPLOADING,
            Submittable.PersistentState.UPLOAD_FAILED -> {
                holder.delete_submission_swipe_action.visibility = View.VISIBLE
                holder.retry_swipe_action.visibility = View.VISIBLE

                holder.swipe_layout.run {
                    // Clearing the edge map first drops the edges from the holder's previous bind
                    // before new ones are added.
                    dragEdgeMap.clear()
                    showMode = SwipeLayout.ShowMode.PullOut
                    isRightSwipeEnabled = true
                    isLeftSwipeEnabled = true

                    addDrag(
                        SwipeLayout.DragEdge.Left,
                        holder.retry_swipe_action
                    )
                    addDrag(
                        SwipeLayout.DragEdge.Right,
                        holder.delete_submission_swipe_action
                    )
                }

                holder.retry_swipe_action.setOnClickListener {
                    withSubmissionKey(holder, model) { delegate.onRetryUpload(this, it) }
                }

                holder.delete_submission_swipe_action.setOnClickListener {
                    withSubmissionKey(holder, model) { delegate.onDeleteSubmission(this, it) }
                }
            }

            Submittable.PersistentState.SAVED_AND_UPLOADED,
            Submittable.PersistentState.SAVED_AND_SUBMISSION_CONFIRMED,
            Submittable.PersistentState.ARCHIVED -> {
                // The edge map is cleared here too, so a recycled holder can't still reveal an
                // action from an earlier bind.
                holder.swipe_layout.run {
                    dragEdgeMap.clear()
                    isRightSwipeEnabled = false
                    isLeftSwipeEnabled = false
                }

                holder.delete_submission_swipe_action.visibility = View.GONE
                holder.retry_swipe_action.visibility = View.GONE
            }
            else -> Unit
        }

        // The same four in-flight states that show the progress bar below also spin the icon. Any
        // other state stops the spin.
        holder.status_img.run {
            rotateSubmissionStateIcon(this, model.state)
        }

        when (model.state) {
            Submittable.PersistentState.UPLOAD_FAILED -> {
                holder.progress_bar_container.visibility = View.GONE
            }

            Submittable.PersistentState.UPLOADING_BINARY_FILES,
            Submittable.PersistentState.READY_FOR_UPLOAD,
            Submittable.PersistentState.UPLOADING,
            Submittable.PersistentState.SAVED_AND_UPLOADED -> {
                // The bar is made visible together with its container. scaleY 3 makes the bar
                // three times as thick vertically.
                holder.progress_bar_container.visibility = View.VISIBLE
                holder.progress_app_compat.visibility = View.VISIBLE
                holder.progress_app_compat.scaleY = 3f
            }

            else -> holder.progress_bar_container.visibility = View.GONE
        }
    }

    /**
     * A submission without formLocalId cannot form a SubmissionKey. The exception is logged so the
     * action never reaches the delegate.
     */
    private fun withSubmissionKey(holder: SubmissionViewHolder, model: PersistentFormSubmission, action: (SubmissionKey) -> Unit) {
        // The try block also wraps the action, so an exception from a delegate callback is logged
        // in the same way instead of reaching the click handler.
        try {
            if (!isSome(model.formLocalId)) {
                throw IllegalStateException(
                    "Submission $model can not be identified by key, form id is missing"
                )
            }

            action(SubmissionKey(model.localId, model.formLocalId))
        } catch (e: Exception) {
            FormsLog.logError(
                holder.itemView.context,
                "SubmissionsListAdapter",
                "OnClickListener",
                e
            )
        }
    }

    // LayoutContainer lets the synthetic accessors (title, status, swipe_layout and the others)
    // look up views inside containerView. The status view is made visible once, when the holder is
    // created.
    internal class SubmissionViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        init {
            status.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Rotation starts only when the view has no animation or its animation has not started.
         * This way a rebind during an upload does not restart a spin that is already running. The
         * duration of 1000 ms overrides the one in the animation resource. Any other state, null
         * included, cancels the animation and detaches it, so a recycled view stops spinning.
         */
        fun rotateSubmissionStateIcon(view: ImageView, state: Submittable.PersistentState?) {
            when (state) {
                Submittable.PersistentState.UPLOADING_BINARY_FILES,
                Submittable.PersistentState.READY_FOR_UPLOAD,
                Submittable.PersistentState.UPLOADING,
                Submittable.PersistentState.SAVED_AND_UPLOADED -> {
                    val rotate = AnimationUtils.loadAnimation(view.context, R.anim.rotate_indefinitely).apply {
                        duration = 1000
                    }

                    if (view.animation == null) {
                        view.startAnimation(rotate)
                    } else if (view.animation.hasStarted().not()) {
                        view.startAnimation(rotate)
                    }
                }

                else -> {
                    if (view.animation != null) {
                        view.animation.cancel()
                        view.animation = null
                    }
                }
            }
        }
    }
}
