/*
 * Extension properties on a LayoutContainer for a forms list item. Each one looks up its view by
 * id in containerView on every read and throws NullPointerException through !! when the container
 * has no view.
 */
package kotlinx.android.synthetic.main.layout_forms_list_item

import com.belsarix.androidx.forms.R
import kotlinx.android.extensions.LayoutContainer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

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
