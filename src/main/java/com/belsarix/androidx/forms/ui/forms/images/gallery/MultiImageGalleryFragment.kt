/*
 * Shows the device's images folder by folder and lets the user build an ordered selection in the
 * shared multi-image view model. The folder spinner writes the chosen position to the view model,
 * whose itemsLiveData then drives the grid. Media are scanned once read permission is held, either
 * right away or after the request. Tapping an image toggles it in selectedGalleryItems, and each
 * selected image shows its place in that list.
 */
package com.belsarix.androidx.forms.ui.forms.images.gallery

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.ui.forms.images.BaseMultiImageFragment
import com.belsarix.androidx.forms.ui.forms.images.MediaItem
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_multi_image.view.*

/**
 * Picks images from the device's gallery, folder by folder. Tapping an image selects or
 * deselects it; the badge shows its place in the selection.
 */
class MultiImageGalleryFragment : BaseMultiImageFragment(R.layout.fragment_multi_image_gallery) {

    private val adapter = GalleryAdapter()

    // On denial nothing is scanned.
    private val requestReadPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) viewModel.scanMedia(requireContext().applicationContext)
    }

    override fun getRecyclerView(): RecyclerView? = view?.findViewById(R.id.multiImageGalleryRecyclerView)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.multiImageGalleryRecyclerView).adapter = adapter

        val spinnerAdapter = MediaFolderSpinnerAdapter(requireContext(), viewModel.getFolders())
        view.findViewById<Spinner>(R.id.multiImageGallerySpinner).apply {
            this.adapter = spinnerAdapter
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, item: View?, position: Int, id: Long) {
                    // A position is written only when it changes, so the spinner's callbacks for
                    // the current selection, such as the one after its first layout, don't write
                    // it again.
                    if (viewModel.selectedFolderPosition != position) viewModel.selectedFolderPosition = position
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
        }

        viewModel.itemsLiveData.observe(viewLifecycleOwner, Observer { items ->
            spinnerAdapter.notifyDataSetChanged()
            adapter.items = items
            adapter.notifyDataSetChanged()
        })

        view.findViewById<View>(R.id.multiImageGalleryNext).setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.actionMultiImageGalleryReview)
        }

        // Image read access is READ_MEDIA_IMAGES from API 33 and READ_EXTERNAL_STORAGE before
        // that. The application context goes to the view model, which outlives this fragment.
        val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            viewModel.scanMedia(requireContext().applicationContext)
        } else {
            requestReadPermission.launch(permission)
        }
    }

    private fun toggle(item: MediaItem) {
        // remove returns false for an unselected item, which is then appended, so the list keeps
        // the order in which items were selected. Equality is the data class's, over all MediaItem
        // fields.
        if (!viewModel.selectedGalleryItems.remove(item)) {
            viewModel.selectedGalleryItems.add(item)
        }
        // All rows are rebound because removing one item renumbers the rest: with A, B and C
        // selected as 1, 2 and 3, dropping A turns B into 1 and C into 2.
        adapter.notifyDataSetChanged()
    }

    private inner class GalleryAdapter : RecyclerView.Adapter<GalleryAdapter.ViewHolder>() {
        var items: List<MediaItem> = emptyList()

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_multi_image, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            // indexOf gives -1 for an unselected item, which hides the badge; a selected item
            // shows its zero-based place plus one.
            val selectedAt = viewModel.selectedGalleryItems.indexOf(item)
            Glide.with(holder.itemView).load(item.mediaUri).into(holder.itemView.itemMultiImageIv)
            holder.itemView.itemMultiImageDelete.isVisible = false
            holder.itemView.itemMultiImageBadge.isVisible = selectedAt >= 0
            holder.itemView.itemMultiImageBadge.text = (selectedAt + 1).toString()
            holder.itemView.setOnClickListener { toggle(item) }
        }
    }
}
