/*
 * Extension properties on a LayoutContainer for one submissions list item, each a findViewById on
 * containerView repeated on every read. The !! makes any read throw NullPointerException when the
 * container has no view. Compared with the dispatched item, progress_bar_container is a plain View
 * here, and the status icon layout and an AppCompat ProgressBar are added.
 */
package kotlinx.android.synthetic.main.item_submissions_list

import com.belsarix.androidx.forms.R
import kotlinx.android.extensions.LayoutContainer
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.daimajia.swipe.SwipeLayout

val LayoutContainer.title: TextView
  get() = containerView!!.findViewById(R.id.title)

val LayoutContainer.description: TextView
  get() = containerView!!.findViewById(R.id.description)

val LayoutContainer.status: TextView
  get() = containerView!!.findViewById(R.id.status)

val LayoutContainer.form_item_layout: View
  get() = containerView!!.findViewById(R.id.form_item_layout)

val LayoutContainer.status_img: ImageView
  get() = containerView!!.findViewById(R.id.status_img)

val LayoutContainer.status_icon_layout: View
  get() = containerView!!.findViewById(R.id.status_icon_layout)

val LayoutContainer.swipe_layout: SwipeLayout
  get() = containerView!!.findViewById(R.id.swipe_layout)

/**
 * The delete and retry actions share the item's swipe_layout container.
 */
val LayoutContainer.delete_submission_swipe_action: View
  get() = containerView!!.findViewById(R.id.delete_submission_swipe_action)

val LayoutContainer.retry_swipe_action: View
  get() = containerView!!.findViewById(R.id.retry_swipe_action)

val LayoutContainer.progress_bar_container: View
  get() = containerView!!.findViewById(R.id.progress_bar_container)

/**
 * Typed as the platform ProgressBar, unlike the plain View progress_bar of the dispatched item.
 */
val LayoutContainer.progress_app_compat: ProgressBar
  get() = containerView!!.findViewById(R.id.progress_app_compat)
