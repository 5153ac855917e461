package kotlinx.android.synthetic.main.item_multi_image.view

import com.belsarix.androidx.forms.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView

val android.view.View.itemMultiImageIv: ImageView
  get() = findViewById(R.id.itemMultiImageIv)

val android.view.View.itemMultiImageDelete: View
  get() = findViewById(R.id.itemMultiImageDelete)

val android.view.View.itemMultiImageBadge: TextView
  get() = findViewById(R.id.itemMultiImageBadge)

val android.view.View.itemMultiImageNumber: TextView
  get() = findViewById(R.id.itemMultiImageNumber)
