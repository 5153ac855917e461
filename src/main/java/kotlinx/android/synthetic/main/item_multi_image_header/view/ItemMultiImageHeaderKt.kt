package kotlinx.android.synthetic.main.item_multi_image_header.view

import com.belsarix.androidx.forms.R
import android.widget.TextView

// Types inferred from findViewById stay platform types, as the plugin's are: a view without the id gives null.
val android.view.View.itemMultiImageHeaderTv
  get() = findViewById<TextView>(R.id.itemMultiImageHeaderTv)
