/*
 * Extension properties on a LayoutContainer that look up the views of one list item by id inside
 * its containerView. containerView is nullable, so each getter asserts it with !! and throws
 * NullPointerException for a container with no view. Every read repeats findViewById. The same
 * property names, such as title and status, also exist in other item packages, so the import
 * decides which layout's ids a call site uses.
 */
package kotlinx.android.synthetic.main.item_form_dispatched

import com.belsarix.androidx.forms.R
import kotlinx.android.extensions.LayoutContainer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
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

/**
 * Typed as LinearLayout here, so a layout that puts another view class under this id fails with
 * ClassCastException when read.
 */
val LayoutContainer.progress_bar_container: LinearLayout
  get() = containerView!!.findViewById(R.id.progress_bar_container)

val LayoutContainer.progress_bar: View
  get() = containerView!!.findViewById(R.id.progress_bar)

/**
 * SwipeLayout comes from the com.daimajia.swipe library. The two action views below are looked up
 * from the same container.
 */
val LayoutContainer.swipe_layout: SwipeLayout
  get() = containerView!!.findViewById(R.id.swipe_layout)

val LayoutContainer.submit_draft_swipe_action: View
  get() = containerView!!.findViewById(R.id.submit_draft_swipe_action)

val LayoutContainer.delete_draft_swipe_action: View
  get() = containerView!!.findViewById(R.id.delete_draft_swipe_action)
