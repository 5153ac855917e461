/*
 * Copies data from a URI, file, stream or byte array into a target file, and re-encodes images as
 * size-capped JPEGs. The suspend copyFile picks a fresh file in the app's private files directory
 * and runs the copy on the IO dispatcher. The URI overload tries a direct file copy first and
 * falls back to the content resolver. The URI image path first stages the source in a cache temp
 * file, then decodes it with a size cap, compresses it to JPEG and writes the EXIF orientation
 * tag.
 */
package com.belsarix.androidx.forms.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.net.toFile
import androidx.exifinterface.media.ExifInterface
import com.belsarix.androidx.forms.presentation.views.ImageCapture
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object IOUtils {
  fun getOutputFile(context: Context, prefix: String?, suffix: String?): File =
    context.getFileStreamPath((prefix ?: "tmp") + UUID.randomUUID() + (suffix ?: ""))

  @JvmStatic
  suspend fun copyFile(
    context: Context,
    uri: Uri,
    prefix: String?,
    suffix: String?
  ): File? =
    withContext(Dispatchers.IO) {
      copyFile(context, uri, getOutputFile(context, prefix, suffix))
    }

  @JvmStatic
  @Throws(IOException::class)
  fun copyFile(context: Context, uri: Uri, outFile: File): File? =
    try {
      // toFile rejects non-file URIs with IllegalArgumentException, which sends content URIs to
      // the branch below.
      copyFile(uri.toFile(), outFile)
    } catch (e: IllegalArgumentException) {
      // not a file uri, so read it through the content resolver
      copyFile(context.contentResolver.openInputStream(uri), outFile)
    } catch (e: Exception) {
      // Failures of the direct file copy, IOException included, give null. Exceptions raised
      // inside the content-resolver branch are not caught here and reach the caller.
      null
    }

  @JvmStatic
  fun copyFile(inputStream: InputStream?, outFile: File): File? = inputStream?.use { inFile ->
    outFile.outputStream().use { outStream ->
      inFile.copyTo(outStream, DEFAULT_BUFFER_SIZE)
    }
    // A null stream gives null and never creates outFile. Both streams are closed even if the copy
    // throws.
    outFile
  }

  @JvmStatic
  @Throws(IOException::class)
  fun copyFile(inFile: File, outFile: File): File = inFile.copyTo(outFile, true, DEFAULT_BUFFER_SIZE)

  @JvmStatic
  fun copyFile(byteArray: ByteArray?, outFile: File): File? = if (byteArray?.isNotEmpty() == true) {
    outFile.writeBytes(byteArray)
    outFile
  } else {
    null
  }

  @JvmStatic
  @Throws(IOException::class)
  fun copyImage(bitmap: Bitmap, outFile: File, imageQuality: Int) {
    outFile.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, imageQuality, it) }
    val orientation = ImageCapture.getExifOrientation(outFile.absolutePath)
    val exifInterface = ExifInterface(outFile)
    exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
    exifInterface.saveAttributes()
  }

  @JvmStatic
  @Throws(IOException::class)
  fun copyImage(
    context: Context,
    uri: Uri,
    outFile: File,
    imageMaxSize: Int,
    imageQuality: Int?,
    imageQualityForSize: ((Int, Int) -> Int)?
  ) {
    // The URI content is staged in the cache directory so the decoder can read it by path.
    val tempOne = File.createTempFile(outFile.name, "", context.cacheDir)
    try {
      // A null copy result becomes an IOException, so the caller never gets a silent failure.
      copyFile(context, uri, tempOne) ?: throw IOException("Unable to copy $uri")
      copyImage(tempOne, outFile, imageMaxSize, imageQuality, imageQualityForSize)
    } finally {
      // The temp file is removed whether or not decoding and compression succeed.
      tempOne.delete()
    }
  }

  @JvmStatic
  @Throws(IOException::class)
  fun copyImage(
    inFile: File,
    outFile: File,
    imageMaxSize: Int,
    imageQuality: Int?,
    imageQualityForSize: ((Int, Int) -> Int)?
  ) {
    val bitmap = ImageCapture.decodeBitmapToSize(inFile.absolutePath, imageMaxSize)
    try {
      // without an explicit quality, ask for one based on the source image's width and height
      val quality = imageQuality ?: imageQualityForSize?.let { qualityForSize ->
        val (width, height) = getImageSize(inFile)
        qualityForSize(width, height)
      }
      // With neither an explicit quality nor a callback, the JPEG is written at quality 100.
      outFile.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality ?: 100, it) }
      // The orientation tag comes from the source file and is written onto the new JPEG, so
      // viewers rotate it the same way.
      val orientation = ImageCapture.getExifOrientation(inFile.absolutePath)
      val exifInterface = ExifInterface(outFile)
      exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
      exifInterface.saveAttributes()
    } finally {
      bitmap?.recycle()
    }
  }

  @JvmStatic
  fun getImageSize(file: File): Pair<Int, Int> {
    // Decode only the bounds to read the dimensions
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(file.absolutePath, options)

    // Only the bounds are read, so no pixel memory is allocated. If the file cannot be decoded,
    // BitmapFactory reports -1 for both values.
    return options.outWidth to options.outHeight
  }
}
