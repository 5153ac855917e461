/*
 * Holds the state of the multi-image picker: two observable lists of selected gallery and camera
 * images, the scanned image folders of the device, and the items of the folder currently chosen.
 * scanMedia reads images from the media store once on a background thread and groups them into
 * folders. Back on the main thread it sets the folder position, whose setter posts that folder's
 * items to itemsLiveData. findRepeatableAnswer looks up the repeatable answer at answerPath in the
 * repository's active submission.
 */
package com.belsarix.androidx.forms.ui.forms.multiimage

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import arrow.core.Some
import com.belsarix.androidx.forms.FormsApplication
import com.belsarix.androidx.forms.R
import com.belsarix.androidx.forms.data.answers.FormSubmission
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer
import com.belsarix.androidx.forms.data.expressions.paths.StaticPath
import com.belsarix.androidx.forms.data.expressions.paths.StaticPathCache
import com.belsarix.androidx.forms.data.expressions.paths.findAnswersAtPath
import com.belsarix.androidx.forms.data.source.FormsRepository
import com.belsarix.androidx.forms.ui.forms.images.MediaItem
import com.belsarix.androidx.forms.ui.forms.images.MediaItemFolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MultiImageViewModel(application: FormsApplication, private val formsRepository: FormsRepository) :
    AndroidViewModel(application) {

    var answerPath: String? = null
    /**
     * Each assignment, including the 0 set after a scan, posts the items of the chosen folder
     * again.
     */
    var selectedFolderPosition = 0
        set(value) {
            field = value
            filterItems()
        }
    val selectedGalleryItems = ObservableArrayList<MediaItem>()
    val selectedCameraItems = ObservableArrayList<MediaItem>()

    // folder list
    private val folders = mutableListOf<MediaItemFolder>()

    // get items by selected folder
    val itemsLiveData: MutableLiveData<List<MediaItem>> by lazy {
        MutableLiveData()
    }

    fun getFolders() = folders

    fun isSelectionEmpty() = selectedGalleryItems.isEmpty() && selectedCameraItems.isEmpty()

    fun filterItems() {
        // A position outside the folder list, for example before a scan has finished, yields an
        // empty list instead of failing.
        val items = folders.getOrNull(selectedFolderPosition)?.items ?: emptyList()
        // Several posts before the main thread runs keep only the last value.
        itemsLiveData.postValue(items)
    }

    /**
     * Clearing fires the list callbacks, so an observing activity updates its badges.
     */
    fun clearMediaItems() {
        selectedGalleryItems.clear()
        selectedCameraItems.clear()
    }

    fun scanMedia(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // Skips scanning once folders are filled, so repeated calls reuse the first result.
            if (folders.isEmpty()) {
                val allMediaItems = mutableListOf<MediaItem>().apply {
                    arrayOf(
                        MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    ).forEach { uri ->
                        addAll(scanMediaFromUri(context.contentResolver, uri))
                    }
                }


                val scannedFolders = mutableListOf<MediaItemFolder>()
                // The first folder holds every image from both sources, so position 0 shows them
                // all.
                scannedFolders.add(MediaItemFolder(items = allMediaItems, name = context.getString(R.string.recent_photos)))

                // groupBy keeps the order in which each bucket id first appears; for example,
                // images in buckets A, B, A give the folders recent (3), A (2), B (1), each named
                // after the bucket name of its first image.
                allMediaItems.groupBy {
                    it.bucketId
                }.forEach {
                    if (it.value.isNotEmpty()) {
                        scannedFolders.add(MediaItemFolder(id = it.key, name = it.value[0].bucketName, items = it.value))
                    }
                }

                // Checked again on the main thread so that two scans that both began while the
                // list was empty add the folders only once.
                withContext(Dispatchers.Main) {
                    if (folders.isEmpty()) {
                        folders.addAll(scannedFolders)
                        selectedFolderPosition = 0
                    }
                }
            }
        }
    }

    fun scanMediaFromUri(resolver: ContentResolver, uri: Uri): List<MediaItem> =
        mutableListOf<MediaItem>().apply {
            var cursor: Cursor? = null
            try {
                val projection
                        = arrayOf(
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                )

                // A null cursor leaves the list empty.
                cursor = resolver.query(uri, projection, null, null, null)

                cursor?.let {
                    val idColumn = it.getColumnIndex(MediaStore.Images.Media._ID)
                    val nameColumn = it.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                    val bucketIdColumn = it.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)
                    val bucketDisplayNameColumn = it.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)

                    while (it.moveToNext()) {
                        val id = it.getLong(idColumn)
                        // The item's uri is the queried collection uri with its row id appended.
                        val contentUri = ContentUris.withAppendedId(uri, id)

                        MediaItem(id, it.getString(nameColumn), it.getString(bucketIdColumn),
                            it.getString(bucketDisplayNameColumn), contentUri).let { item -> add(item) }
                    }
                }
            } catch (e: Exception) {
                // no-op
            } finally {
                // Closed in every case, including after an exception; a failure part way through
                // keeps the items already added, since they go into the list being returned.
                cursor?.close()
            }
        }

    fun findRepeatableAnswer(): RepeatableAnswer? {
        // Anything other than Some makes the result null.
        val activeSubmission = formsRepository.getActiveSubmission().value as? Some<*>
        val submission = activeSubmission?.t as FormSubmission?
        val repeatableAnswersPath = StaticPathCache.get(answerPath ?: "") as StaticPath?

        if (submission != null && repeatableAnswersPath != null) {
            // Only the first matching repeatable answer is returned, and null when there is none.
            val answers = findAnswersAtPath(submission, repeatableAnswersPath, RepeatableAnswer::class.java)
            return answers.firstOrNull()
        }

        return null
    }
}
