/*
 * Extension properties that give a Fragment typed access to the views of its inflated layout by
 * id. Each getter calls requireView(), which throws IllegalStateException when the fragment has no
 * view yet or any more. It then runs a fresh findViewById on every read, so callers holding a view
 * get the same lookup again on each access.
 */
package kotlinx.android.synthetic.main.fragment_multiple_locations_detail

import com.belsarix.androidx.forms.R
import androidx.fragment.app.Fragment
import android.view.View
import android.widget.TextView
import com.belsarix.androidx.forms.presentation.views.FormProgressCircle

val Fragment.locationOpenButton: View
  get() = requireView().findViewById(R.id.locationOpenButton)

val Fragment.clear: View
  get() = requireView().findViewById(R.id.clear)

val Fragment.locationNavigationPrevious: View
  get() = requireView().findViewById(R.id.locationNavigationPrevious)

val Fragment.locationNavigationNext: View
  get() = requireView().findViewById(R.id.locationNavigationNext)

val Fragment.locationDirectionsButton: View
  get() = requireView().findViewById(R.id.locationDirectionsButton)

val Fragment.locationDistanceText: TextView
  get() = requireView().findViewById(R.id.locationDistanceText)

val Fragment.preview: TextView
  get() = requireView().findViewById(R.id.preview)

val Fragment.locationProperties: TextView
  get() = requireView().findViewById(R.id.locationProperties)

/**
 * The found view is cast to FormProgressCircle on return, so a view of another class under this id
 * throws ClassCastException when read.
 */
val Fragment.progress_bar: FormProgressCircle
  get() = requireView().findViewById(R.id.progress_bar)
