package com.belsarix.androidx.forms.presentation.views;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.rx.AppSchedulers;
import com.belsarix.androidx.forms.ui.navigation.LauncherActivity;
import com.belsarix.androidx.forms.util.Utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import com.belsarix.androidx.forms.R;

/**
 * Static helpers to get a picture from the camera or gallery, decode it at a reduced size and
 * choose the file it is saved to.
 */
public class ImageCapture {

  /**
   * Passing this as the target size to calculateInSampleSize keeps the image at full resolution.
   */
  public static int NO_IMAGE_SCALING = -1;

  public static boolean hasCamera(final Context context) {
    PackageManager pm = context.getPackageManager();
    // Either a back or a front camera is enough.
    return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA) || pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
  }

  public static Intent intentForImageFromCamera(String captureImageFilePath, Context context) {

    File captureImageFile = new File(captureImageFilePath);
    captureImageFile.deleteOnExit();

    Uri imageCaptureUri = null;
    try {
      // The authority is the package name plus ".provider", so a FileProvider must be declared
      // with it. Any failure here leads to the storage dialog and a null intent.
      imageCaptureUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", captureImageFile);
    } catch (Exception e) {
      FormsLog.logErrorLocally("ImageCapture", "intentForImageFromCamera", e);
    }

    // Callers must handle a null intent. The user has already been told that storage failed.
    if (imageCaptureUri == null) {
      showStorageAccessFailed();
      return null;
    }

    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageCaptureUri);
    // The camera app writes into the provider URI, so it needs both read and write grants.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    return intent;
  }

  public static Intent intentForImageFromGallery() {
    Intent intent = new Intent(Intent.ACTION_PICK);
    intent.setType("image/*");
    // setType allows any image, while EXTRA_MIME_TYPES narrows the choice to JPEG where the picker
    // honours it.
    String[] mimeTypes = {"image/jpeg"};
    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
    return intent;
  }


  public static void showStorageAccessFailed() {
    // Safe to call from any thread; the dialog is built and shown on the main thread.
    AppSchedulers.executeOnMainThreadCatching(() -> {
      AlertDialog.Builder alertBuilder = Utils.getAlertDialogBuilder(FormsApplication.getAppContext());
      alertBuilder.setTitle(R.string.storage_failed_title);
      alertBuilder.setMessage(R.string.storage_failed_message);
      alertBuilder.setNeutralButton(R.string.storage_failed_button, null);
      LauncherActivity.showDialog(alertBuilder.create(), "ImageCapture", "showStorageAccessFailed");
    });
  }


  /**
   * Returns 0 when the file cannot be read. Errors are logged, not thrown.
   */
  public static int getExifOrientation(String imageFilePath) {
    int orientation = 0;
    try {
      ExifInterface exifInterface = new ExifInterface(imageFilePath);
      orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
    } catch (Exception e) {
      FormsLog.logError("ImageCapture", "getExifOrientation",
          "Failed to read EXIF data for camera image: " + e.getClass().getName() + " - " + e.getMessage(), e);
    }

    return orientation;
  }


  /**
   * Decodes in two passes: first only the bounds, then the pixels subsampled toward maxSize. The
   * result can still be larger than maxSize, and is null if the file cannot be decoded.
   */
  public static Bitmap decodeBitmapToSize(final String imageFilePath, int maxSize) {
    BitmapFactory.Options bitmapOptions = getBoundsOnlyBitmapDecodeOptions();

    //the bounds of our image are set in bitmapOptions
    BitmapFactory.decodeFile(imageFilePath, bitmapOptions);

    //now we have the bounds of the image, but we are going to reuse bitmapOptions so we need to set it back up
    scaleBitmapDecodeOptions(bitmapOptions, maxSize);

    // get the image to the closest size, will still need to be scaled.
    Bitmap image = null;
    image = BitmapFactory.decodeFile(imageFilePath, bitmapOptions);

    return image;
  }

  public static BitmapFactory.Options getBoundsOnlyBitmapDecodeOptions() {
    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
    bitmapOptions.inJustDecodeBounds = true;
    return bitmapOptions;
  }

  public static void scaleBitmapDecodeOptions(BitmapFactory.Options bitmapOptions, int targetImageSize) {
    //the inSampleSize acts more or less like a bitmap mip maps. if inSampleSize is 2 for instance,
    //the height and width of the bitmap will be 1/2 of the original. if it's 4, then 1/4th, etc...
    bitmapOptions.inSampleSize = calculateInSampleSize(bitmapOptions, targetImageSize);
    // Must be reset, or the second decode would again return only bounds and no bitmap.
    bitmapOptions.inJustDecodeBounds = false;
    bitmapOptions.inPurgeable = true;
    bitmapOptions.inInputShareable = true;
  }

  /**
   * Needs outWidth/outHeight from a bounds-only decode. Example: 4000x3000 with target 1000 gives
   * ratios 4.0 and 3.0, so the size is 4. 1500x1000 gives round(1.5)=2, so the image is 750x500,
   * below target. The decoder rounds values that are not powers of two down, so 3 acts as 2.
   */
  public static int calculateInSampleSize(BitmapFactory.Options options, int targetMaxSize) {
    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;

    int inSampleSize = 1;

    // do not scale down images that don't need to be scaled down
    if (targetMaxSize != NO_IMAGE_SCALING
        && (width >= targetMaxSize
        || height >= targetMaxSize)) {

      final float heightRatio = (float) height / targetMaxSize;
      final float widthRatio = (float) width / targetMaxSize;
      inSampleSize = Math.max(Math.round(heightRatio), Math.round(widthRatio));
    }
    return inSampleSize;
  }


  /**
   * Create a file to save the answer image to.
  */
  public static File createImageFile(final String formDisplayName, final Context context) {
    // If saving images to the gallery is off, a temp file is used instead of the /Forms folder
    if (!FormsApplication.isSaveImageInGalleryOn()) {
      return createTempImageFile(context);
    }

    // Files go to a shared "Forms" folder. The name is the upper-cased form name plus the minute,
    // with a counter added when a file of that name already exists.
    final String folderName = Environment.getExternalStorageDirectory() + File.separator + "Forms";
    final File folder = new File(folderName);
    if (!folder.exists()) {
      new File(folderName).mkdirs();
    }
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmm");
    final String currentDate = dateFormat.format(Calendar.getInstance().getTime());
    final String baseName = formDisplayName.toUpperCase() + "_" + currentDate;
    File imageFile = new File(folderName, baseName + ".jpg");
    for (int suffix = 1; imageFile.exists(); suffix++) {
      imageFile = new File(folderName, baseName + "_" + suffix + ".jpg");
    }
    return imageFile;
  }


  /**
   * Prefers the app's external Pictures folder. Falls back to the cache dir when that folder is
   * unavailable or the file cannot be created there. Returns null for a null context or when both
   * attempts fail.
   */
  public static File createTempImageFile(final Context context) {
    File tempImage = null;
    if (context == null) {
      return tempImage;
    } else {
      final File dir =
          context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

      try {
        // external storage may be unavailable, in which case the cache dir is used below
        if (dir != null) {
          dir.mkdirs();
          // createTempFile adds a unique part to the name, so repeated calls do not overwrite each
          // other.
          tempImage = File.createTempFile("ImageQuestionControllerCachedImage", ".jpg", dir);
          return tempImage;
        }
      } catch (IOException e1) {
        FormsLog.logError(context, "ImageCapture", "createTempImageFile(Context)", e1);
      }
    }

    if (tempImage == null) {
      final File dir = context.getCacheDir();

      try {
        tempImage = File.createTempFile("ImageQuestionControllerCachedImage", ".jpg", dir);
      } catch (IOException e1) {
        FormsLog.logError(context, "ImageCapture", "createTempImageFile(Context)", e1);
      }
    }

    return tempImage;
  }

}
