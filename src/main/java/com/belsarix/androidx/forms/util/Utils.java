/*
 * Collects unrelated static helpers and keeps no state. They delete app files and databases by
 * name prefix, and locate a folder under public Downloads. Others check storage and Play services,
 * build form-completion intents, and format coordinates, accuracy and colours. getLatitude and
 * getLongitude share getDecimalFormat, and the no-argument orgKeyHasServerPrefix delegates to the
 * string overload.
 */
package com.belsarix.androidx.forms.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.PackageInfoCompat;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.ui.forms.FormCompletionActivity;
import com.google.android.gms.common.GoogleApiAvailability;
import com.belsarix.androidx.forms.R;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public final class Utils {

  public static String md5ChecksumForFileContents(File file) throws IOException {
    return KotlinUtils.md5hex(file);
  }

  public static void deleteAllAppFilesWithPrefix(Context context, String prefix) {
    // Checks for a non-empty prefix before any listing, since startsWith("") is true for every
    // name and would select all files.
    KotlinUtils.check(!TextUtils.isEmpty(prefix), () -> "Prefix must be non-empty");
    File filesDir = context.getFilesDir();
    // When the files directory is null, missing or not writable, nothing is deleted and nothing is
    // logged.
    if (filesDir != null && filesDir.exists() && filesDir.canWrite()) {
      // listFiles returns null on an I/O error, hence the null check below. Only top-level entries
      // are matched, and subdirectories are not entered.
      File[] files = filesDir.listFiles((parent, name) -> {
        return name != null && name.startsWith(prefix);
      });
      if (files != null && files.length != 0) {
        for (File file : files) {
          if (file.exists()) {
            FormsLog.logInfo("Utils", "deleting app file " + file.getAbsolutePath());
            // A failed delete, for example on a non-empty directory whose name matches, is only
            // logged, and the loop goes on to the next entry.
            boolean deleted = file.delete();
            if (!deleted) {
              FormsLog.logWarning("Utils", "deleteAllAppFilesWithPrefix", "delete failed");
            }
          }
        }

      }
    }
  }

  public static void deleteAllAppDatabasesWithPrefix(Context context, String prefix) {
    String[] databases = context.databaseList();
    if (databases != null && databases.length != 0) {
      for (String name : databases) {
        // Unlike the file variant, an empty or null prefix is accepted here and matches every
        // name, so passing "" deletes all of the app's databases.
        if (TextUtils.isEmpty(prefix) || name.startsWith(prefix)) {
          File db = context.getDatabasePath(name);
          if (db.exists()) {
            FormsLog.logInfo("Utils", "deleting database " + db.getAbsolutePath());
            boolean deleted = db.delete();
            if (!deleted) {
              FormsLog.logWarning("Utils", "deleteAllAppDatabasesWithPrefix", "delete failed");
            }
          }
        }
      }

    }
  }

  public static void assertTrue(boolean b) {
    KotlinUtils.assertTrue(b);
  }

  public static void assertError() {
    KotlinUtils.assertError("No reason known");
  }

  /**
   * Writable requires exactly "mounted". The state "mounted_ro" counts only as readable.
   */
  public static boolean isExternalStorageWritable() {
    return "mounted".equals(Environment.getExternalStorageState());
  }

  public static boolean isExternalStorageReadable() {
    String state = Environment.getExternalStorageState();
    return "mounted".equals(state) || "mounted_ro".equals(state);
  }

  /**
   * Returns a folder inside public Downloads, creating it if needed. It returns null when storage
   * is unavailable, when Downloads is null, or when the folder cannot be made.
   */
  public static File getBelsaRixExternalStorageDirectory() {
    if (!isExternalStorageWritable() || !isExternalStorageReadable()) {
      return null;
    }
    File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    if (downloads == null) {
      return null;
    }
    File belsaRixExternalStorageDirectory = new File(downloads, "Device Magic Forms/");
    belsaRixExternalStorageDirectory.mkdirs();
    // The mkdirs result is ignored. The exists and isDirectory test decides instead, which also
    // accepts a folder that already existed.
    return belsaRixExternalStorageDirectory.exists() && belsaRixExternalStorageDirectory.isDirectory() ? belsaRixExternalStorageDirectory : null;
  }

  public static boolean isGooglePlayServicesAvailable(Context context) {
    int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    // 0 is ConnectionResult.SUCCESS; any other status code, such as a missing or outdated install,
    // yields false.
    return resultCode == 0;
  }

  public static long getAppVersionCode(Context context) throws PackageManager.NameNotFoundException {
    PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    // The version code is a long because it combines versionCode with versionCodeMajor. A failed
    // package lookup throws NameNotFoundException.
    return PackageInfoCompat.getLongVersionCode(pInfo);
  }

  public static int dpToPx(int dp, Context context) {
    // Scales by display density and rounds to the nearest pixel, for example 10 dp at density
    // 2.625 gives 26.25, which becomes 26.
    return Math.round((float)dp * context.getResources().getDisplayMetrics().density);
  }

  /**
   * Visits every field instead of stopping at the first empty one, so each empty field shows the
   * required error. Focus ends on the last empty field. Returns false when no fields are passed.
   */
  public static boolean isEditTextEmpty(Context context, EditText... editTexts) {
    boolean isEmpty = false;
    Iterator iterator = Arrays.asList(editTexts).iterator();

    while(iterator.hasNext()) {
      EditText editText = (EditText)iterator.next();
      if (TextUtils.isEmpty(editText.getText())) {
        isEmpty = true;
        editText.requestFocus();
        editText.setError(context.getString(R.string.field_required_error));
      }
    }

    return isEmpty;
  }

  public static Intent getFormCompletionIntent(Context context, long formSqlKey) {
    Intent intent = new Intent(context, FormCompletionActivity.class);
    // This key must match what FormCompletionActivity reads. This overload adds no submission key.
    intent.putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSqlKey", formSqlKey);
    return intent;
  }

  public static Intent getFormCompletionIntent(Context context, long formSqlKey, long formSubmissionSqlKey) {
    Intent intent = new Intent(context, FormCompletionActivity.class);
    intent.putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSqlKey", formSqlKey);
    intent.putExtra("com.belsarix.androidx.forms.ui.forms.FormCompletionActivity.formSubmissionSqlKey", formSubmissionSqlKey);
    return intent;
  }

  public static void galleryUpdate(File file, Activity activity) {
    // A null activity or file makes this a no-op. Otherwise it broadcasts a media-scanner request
    // for the file's URI.
    if (activity != null && file != null) {
      Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
      Uri contentUri = Uri.fromFile(file);
      mediaScanIntent.setData(contentUri);
      activity.sendBroadcast(mediaScanIntent);
    }
  }

  public static int darkenColor(int color, float factor) {
    float[] hsv = new float[3];
    Color.colorToHSV(color, hsv);
    // Only the HSV value channel is scaled, leaving hue and saturation intact, for example factor
    // 0.8 turns value 1.0 into 0.8.
    hsv[2] *= factor;
    return Color.HSVToColor(hsv);
  }

  public static void enableWebLinks(TextView textView) {
    // Any exception from linking is swallowed, leaving the text shown but unlinked.
    try {
      Linkify.addLinks(textView, 15);
      textView.setMovementMethod(LinkMovementMethod.getInstance());
    } catch (Exception ignored) {
    }

  }

  public static String getLatitude(Location mLastLocation) {
    DecimalFormat formatter = getDecimalFormat();
    return formatter.format(mLastLocation.getLatitude());
  }

  public static DecimalFormat getDecimalFormat() {
    // Fixes US symbols with a '.' decimal separator, so output does not depend on device locale.
    // The pattern keeps at most five fraction digits, for example 37.4219983 formats as "37.422".
    DecimalFormatSymbols custom = new DecimalFormatSymbols(Locale.US);
    custom.setDecimalSeparator('.');
    custom.setGroupingSeparator('.');
    return new DecimalFormat("#.#####", custom);
  }

  public static String getLongitude(Location mLastLocation) {
    DecimalFormat formatter = getDecimalFormat();
    return formatter.format(mLastLocation.getLongitude());
  }


  public static String getLocationAccuracy(Location mLastLocation) {
    float accuracy = mLastLocation.getAccuracy();
    // Below one metre the accuracy is reported in centimetres, for example 0.456 becomes 46CM.
    // Otherwise it is rounded metres, for example 12.6 becomes 13M.
    return (double)accuracy < 1.0D ? Math.round(accuracy * 100.0F) + "CM" : Math.round(accuracy) + "M";
  }

  public static boolean orgKeyHasServerPrefix() {
    return orgKeyHasServerPrefix(FormsApplication.legacyGetOrgKey());
  }

  public static boolean orgKeyHasServerPrefix(String orgKey) {
    // A dot anywhere in the key counts as a server prefix, and null yields false.
    return orgKey != null && orgKey.contains(".");
  }


  public static AlertDialog.Builder getAlertDialogBuilder(Context context) {
    return new AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog_Alert);
  }
}
