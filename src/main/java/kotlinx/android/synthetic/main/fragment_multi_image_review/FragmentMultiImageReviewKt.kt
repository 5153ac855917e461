/*
 * Kotlin extension properties that let a Fragment reach two views of its inflated layout by id;
 * each read calls requireView() and findViewById again, with no caching.
 */
package kotlinx.android.synthetic.main.fragment_multi_image_review

import com.belsarix.androidx.forms.R
import androidx.fragment.app.Fragment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

val Fragment.multiImageReviewRecyclerView: RecyclerView
  get() = requireView().findViewById(R.id.multiImageReviewRecyclerView)

val Fragment.multiImageReviewSkipTextView: TextView
  get() = requireView().findViewById(R.id.multiImageReviewSkipTextView)
