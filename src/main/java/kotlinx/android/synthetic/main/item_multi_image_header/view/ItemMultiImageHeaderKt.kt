package kotlinx.android.synthetic.main.item_multi_image_header.view

import com.belsarix.androidx.forms.R
import android.widget.TextView

val android.view.View.itemMultiImageHeaderTv: TextView
  get() = findViewById(R.id.itemMultiImageHeaderTv)
