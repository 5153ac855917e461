/*
 * Takes photos through the device's camera app and adds them, one capture at a time, to the camera
 * selection of the shared multi-image view model. capture checks for a camera, asks for camera
 * access, creates an output file and launches ImageCapture's intent. The result callback keeps the
 * file as a new selection item or deletes it. The file in flight is held in pendingFile and saved
 * with the instance state. The grid lists the selection with a delete button per photo, and Next
 * navigates to the review page.
 */
package com.belsarix.androidx.forms.ui.forms.images.camera

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.ui.forms.images.BaseMultiImageFragment
import com.belsarix.androidx.forms.ui.forms.images.MediaItem
import com.belsarix.androidx.forms.presentation.util.PermissionsRequest
import com.belsarix.androidx.forms.presentation.views.ImageCapture
import com.belsarix.androidx.forms.util.IOUtils
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_multi_image.view.*
import java.io.File

/**
 * Takes photos with the device's camera app, as image questions do (ImageCapture's intent into a
 * file of the app). Each photo is added to the camera selection; the grid shows them, each with a
 * delete button.
 */
class MultiImageCameraFragment : BaseMultiImageFragment(R.layout.fragment_multi_image_camera) {

    private val adapter = CameraAdapter()
    private var pendingFile: File? = null

    /**
     * Registered at construction, as the Activity Result API requires; a result that arrives with
     * no pending file is ignored.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val file = pendingFile ?: return@registerForActivityResult
        // Cleared first so each file is handled once.
        pendingFile = null
        // A cancelled capture or an empty file is deleted instead of being added; a kept photo
        // uses its modification time as its id.
        if (result.resultCode == Activity.RESULT_OK && file.length() > 0) {
            viewModel.selectedCameraItems.add(MediaItem(file.lastModified(), file.name, null, null, Uri.fromFile(file)))
            adapter.notifyDataSetChanged()
        } else {
            file.delete()
        }
    }

    override fun getRecyclerView(): RecyclerView? = view?.findViewById(R.id.multiImageCameraRecyclerView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on first creation; after recreation it holds the path saved in onSaveInstanceState,
        // so a late camera result still finds its file.
        pendingFile = savedInstanceState?.getString(PENDING_FILE_KEY)?.let { File(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pendingFile?.let { outState.putString(PENDING_FILE_KEY, it.absolutePath) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.multiImageCameraRecyclerView).adapter = adapter
        view.findViewById<View>(R.id.multiImageCameraCapture).setOnClickListener { capture() }
        view.findViewById<View>(R.id.multiImageCameraNext).setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.actionMultiImageCameraReview)
        }
    }

    private fun capture() {
        val context = requireContext()
        // When ImageCapture.hasCamera is false, only a toast is shown.
        if (!ImageCapture.hasCamera(context)) {
            Toast.makeText(context, R.string.no_camera_installed, Toast.LENGTH_SHORT).show()
            return
        }
        PermissionsRequest.withCameraAccess(requireActivity(), getString(R.string.camera_permission_rationale)) {
            val file = IOUtils.getOutputFile(context, "FileAnswer-", ".jpg")
            ImageCapture.intentForImageFromCamera(file.absolutePath, context)?.let { intent ->
                pendingFile = file
                takePicture.launch(intent)
            }
        }
    }

    private inner class CameraAdapter : RecyclerView.Adapter<CameraAdapter.ViewHolder>() {

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_multi_image, parent, false))

        /**
         * The adapter reads the view model's list directly, so the selection outlives this
         * fragment's view.
         */
        override fun getItemCount() = viewModel.selectedCameraItems.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = viewModel.selectedCameraItems[position]
            Glide.with(holder.itemView).load(item.mediaUri).into(holder.itemView.itemMultiImageIv)
            // Camera items show a delete button and no order badge.
            holder.itemView.itemMultiImageBadge.isVisible = false
            holder.itemView.itemMultiImageDelete.isVisible = true
            holder.itemView.itemMultiImageDelete.setOnClickListener {
                // Deleting drops the item from the selection and removes the photo's file, whose
                // path comes from its file Uri.
                viewModel.selectedCameraItems.remove(item)
                item.mediaUri.path?.let { File(it).delete() }
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        private const val PENDING_FILE_KEY = "com.belsarix.androidx.forms.ui.forms.images.camera.MultiImageCameraFragment.pendingFile"
    }
}
