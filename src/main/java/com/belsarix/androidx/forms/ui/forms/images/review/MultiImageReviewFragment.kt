/*
 * Shows the selected gallery and camera media in a grid for review and turns the final selection
 * into answers to a repeatable form question. The adapter is built from the view model's two
 * selection lists, and the grid's span lookup asks the adapter for each row's view type. Choosing
 * finish or skip from the menu shows a progress dialog, then a coroutine creates one repeatable
 * answer per media item, or one empty answer when nothing is selected. It then clears the view
 * model's media, hides the dialog and finishes the activity.
 */
package com.belsarix.androidx.forms.ui.forms.images.review

import android.app.Dialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.core.net.toFile
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import arrow.core.some

import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.answers.PhotoUserInputAnswer
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer
import com.belsarix.androidx.forms.data.questions.ImageFilePrimaryRepeatableQuestion
import com.belsarix.androidx.forms.ui.forms.images.BaseMultiImageFragment
import com.belsarix.androidx.forms.ui.navigation.LauncherActivity
import com.belsarix.androidx.forms.util.IOUtils

import java.io.File

import kotlinx.android.synthetic.main.fragment_multi_image_review.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MultiImageReviewFragment : BaseMultiImageFragment(R.layout.fragment_multi_image_review) {

    override fun getRecyclerView() = multiImageReviewRecyclerView

    /**
     * The adapter is built on first access, which happens in onViewCreated.
     */
    private val adapter by lazy { MultiImageReviewAdapter(viewModel.selectedGalleryItems, viewModel.selectedCameraItems) }
    private var progressDialog: Dialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        multiImageReviewSkipTextView.isVisible = viewModel.isSelectionEmpty()

        multiImageReviewRecyclerView.apply {
            adapter = this@MultiImageReviewFragment.adapter
            (layoutManager as? GridLayoutManager)?.apply {
                // Without this lookup, GridLayoutManager's default gives every row a span of one.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int) = this@MultiImageReviewFragment.getSpanSize(position)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This dismisses a dialog that is still showing if the view is torn down before the
        // coroutine hides it.
        hideProgressDialog()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.multi_image_review_menu, menu)
        // Only one of finish and skip is visible, depending on whether the selection is empty, and
        // both lead to finishSelection.
        menu.findItem(R.id.men_multi_image_review_finish_selection).isVisible = !viewModel.isSelectionEmpty()
        menu.findItem(R.id.menu_multi_image_review_skip_photo).isVisible = viewModel.isSelectionEmpty()
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.menu_multi_image_review_skip_photo, R.id.men_multi_image_review_finish_selection -> {
            finishSelection()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun finishSelection() {
        showProgressDialog()
        // Answers are created before clearMediaItems runs, because copyMediaAndCreateAnswer reads
        // the view model's selection lists.
        CoroutineScope(Dispatchers.Main).launch {
            copyMediaAndCreateAnswer()
            viewModel.clearMediaItems()
            hideProgressDialog()
            requireActivity().finish()
        }
    }

    // Header rows take the full width of the grid.
    private fun getSpanSize(position: Int): Int = when (adapter.getItemViewType(position)) {
        // The literal 1 matches the adapter's header view type. The fallback to a span of 1
        // applies when the layout manager is not a GridLayoutManager.
        1 -> (multiImageReviewRecyclerView.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        else -> 1
    }

    private suspend fun copyMediaAndCreateAnswer() {
        // If either lookup yields null, createAnswer does nothing, so no answers are made while
        // the flow still clears the media and finishes.
        val repeatableAnswer = viewModel.findRepeatableAnswer()
        val repeatableQuestion = repeatableAnswer?.answeredQuestion?.primaryQuestion?.orNull() as? ImageFilePrimaryRepeatableQuestion

        viewModel.selectedGalleryItems.forEach { mediaItem ->
            val mediaFile = IOUtils.copyFile(requireContext(), mediaItem.mediaUri, "FileAnswer-", ".jpg")
            createAnswer(repeatableAnswer, repeatableQuestion, mediaFile)
        }
        viewModel.selectedCameraItems.forEach { mediaItem ->
            createAnswer(repeatableAnswer, repeatableQuestion, mediaItem.mediaUri.toFile())
        }
        // In the skip case, a single answer is still created with no file value.
        if (viewModel.isSelectionEmpty()) {
            createAnswer(repeatableAnswer, repeatableQuestion, null)
        }
    }

    /**
     * A new member answer is added even when file is null. The file is set only when the member
     * answer keyed by the question's path string is a PhotoUserInputAnswer.
     */
    private fun createAnswer(repeatableAnswer: RepeatableAnswer?, repeatableQuestion: ImageFilePrimaryRepeatableQuestion?, file: File?) {
        repeatableAnswer?.let { repAnswer ->
            repeatableQuestion?.let { question ->
                repAnswer.createNewAnswer().apply {
                    file?.let {
                        (memberAnswers[question.path.toString()] as? PhotoUserInputAnswer)?.fileValue = it.some()
                    }
                }
            }
        }
    }

    private fun showProgressDialog() {
        // A dialog already held is kept rather than replaced with a second one.
        progressDialog = progressDialog ?: LauncherActivity.showProgressDialog(requireContext(), null, requireActivity().getText(R.string.please_wait), true)
    }

    private fun hideProgressDialog() {
        LauncherActivity.dismissDialog(progressDialog, "MultiImageReviewFragment", "hideProgressDialog")
        // The field is cleared so that the next showProgressDialog creates a fresh dialog.
        progressDialog = null
    }
}
