package com.belsarix.androidx.forms.ui.forms.images

/**
 * A media-store bucket and its images; the folder without an id holds every image.
 */
data class MediaItemFolder(
    val id: String? = null,
    val name: String?,
    val items: List<MediaItem>
) {
    val bucketName: String?
        get() = name
}
