package com.belsarix.androidx.forms.ui.forms.images

import android.net.Uri

/**
 * One image of the device's media store.
 */
data class MediaItem(
    val id: Long,
    val name: String?,
    val bucketId: String?,
    val bucketName: String?,
    val mediaUri: Uri
)
