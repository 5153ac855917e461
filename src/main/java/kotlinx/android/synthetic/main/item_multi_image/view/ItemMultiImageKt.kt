package kotlinx.android.synthetic.main.item_multi_image.view

import com.belsarix.androidx.forms.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView

// Types inferred from findViewById stay platform types, as the plugin's are: a view without the id gives null.
val android.view.View.itemMultiImageIv
  get() = findViewById<ImageView>(R.id.itemMultiImageIv)

val android.view.View.itemMultiImageDelete
  get() = findViewById<View>(R.id.itemMultiImageDelete)

val android.view.View.itemMultiImageBadge
  get() = findViewById<TextView>(R.id.itemMultiImageBadge)

val android.view.View.itemMultiImageNumber
  get() = findViewById<TextView>(R.id.itemMultiImageNumber)
