/*
 * Flattens two lists of selected media into one RecyclerView list, putting a header row before
 * each non-empty group, with gallery items first and camera items second. Each row is an
 * ItemWrapper that holds either a header code or a media item, and the view type, layout and
 * binding are all chosen from which one is set. Tapping a row's delete control removes that item
 * from the list it came from, then rebuilds the flat list and redraws everything.
 */
package com.belsarix.androidx.forms.ui.forms.images.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.ui.forms.images.MediaItem

import kotlinx.android.synthetic.main.item_multi_image.view.*
import kotlinx.android.synthetic.main.item_multi_image_header.view.*

class MultiImageReviewAdapter(
    private val galleryItems: MutableList<MediaItem>,
    private val cameraItems: MutableList<MediaItem>
) : RecyclerView.Adapter<MultiImageReviewAdapter.ViewHolder>() {

    // Every position-based callback indexes this flat list, so buildItems must run after any
    // change to galleryItems or cameraItems, or positions go stale.
    private val items = mutableListOf<ItemWrapper>()

    // Only one field is set per row: header rows have a header code and null media, and media rows
    // have a null code and a media item.
    data class ItemWrapper(val headerType: Int?, val mediaItem: MediaItem?)

    class ViewHolder(view: View, private val onItemClick: (MediaItem) -> Unit) : RecyclerView.ViewHolder(view) {

        // This is set on every bind, so the listener installed once at creation always acts on the
        // row currently shown.
        var item: ItemWrapper? = null

        // Safe calls let one holder class serve both the header and media layouts, skipping views
        // that the inflated layout lacks.
        init {
            view.itemMultiImageDelete?.setOnClickListener {
                item?.mediaItem?.let { onItemClick(it) }
            }
            view.itemMultiImageBadge?.isGone = true
            view.itemMultiImageNumber?.isGone = true
            view.itemMultiImageDelete?.isVisible = true
        }
    }

    init {
        buildItems()
    }

    // Two gallery items and no camera items give three rows: gallery header, item, item. With both
    // lists empty, no rows are added.
    private fun buildItems() {
        items.clear()
        if (galleryItems.isNotEmpty()) {
            items.add(ItemWrapper(GALLERY_ITEMS_HEADER, null))
            items.addAll(galleryItems.map { ItemWrapper(null, it) })
        }
        if (cameraItems.isNotEmpty()) {
            items.add(ItemWrapper(CAMERA_ITEMS_HEADER, null))
            items.addAll(cameraItems.map { ItemWrapper(null, it) })
        }
    }

    override fun getItemViewType(position: Int) = if (items[position].headerType != null) ITEM_TYPE_HEADER else ITEM_TYPE_MEDIA_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (viewType == ITEM_TYPE_HEADER) R.layout.item_multi_image_header else R.layout.item_multi_image
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ViewHolder(view, this::itemClicked)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.item = item
        // The elvis branch runs only for media rows, because the header branch yields a non-null
        // result.
        item.headerType?.let { type ->
            holder.itemView.itemMultiImageHeaderTv?.setText(
                when (type) {
                    GALLERY_ITEMS_HEADER -> R.string.multi_image_gallery_selection
                    else -> R.string.multi_image_photo_selection
                }
            )
        } ?: item.mediaItem?.let {
            Glide.with(holder.itemView).load(it.mediaUri).into(holder.itemView.itemMultiImageIv)
        }
    }

    private fun itemClicked(item: MediaItem) {
        // The || short-circuits, so cameraItems is searched only when the item was not in
        // galleryItems. If neither list held it, nothing is rebuilt.
        if (galleryItems.remove(item) || cameraItems.remove(item)) {
            buildItems()
            // The whole set is redrawn because removing a group's last item also drops its header,
            // which shifts more than one position.
            notifyDataSetChanged()
        }
    }

    // View-type codes and header codes reuse the values 1 and 2, but each pair is compared only
    // within its own kind.
    private companion object {
        const val ITEM_TYPE_HEADER = 1
        const val ITEM_TYPE_MEDIA_ITEM = 2

        const val GALLERY_ITEMS_HEADER = 1
        const val CAMERA_ITEMS_HEADER = 2
    }
}
