/*
 * Robolectric tests of the multi-image picker, opened from an image repeat on the form screen,
 * filling that repeat one row per chosen picture. MediaStoreRows and galleryOfThree put three JPEG
 * files behind MediaStore rows and content URIs, and photosForm builds the repeat with an image
 * question as each row's primary input. Each test opens the form, presses add, follows into the
 * picker, makes picks, finishes from the review list and goes back. The stored rows are then
 * compared byte for byte with the picked files. The second test also checks the leave prompt and a
 * camera photo written where the capture intent points.
 */
package com.belsarix.androidx.forms.ui.forms.multiimage;

import static com.belsarix.androidx.forms.controllers.RepeatQuestionControllerTest.active;
import static com.belsarix.androidx.forms.controllers.RepeatQuestionControllerTest.back;
import static com.belsarix.androidx.forms.controllers.RepeatQuestionControllerTest.follow;
import static com.belsarix.androidx.forms.controllers.RepeatQuestionControllerTest.open;
import static com.belsarix.androidx.forms.ui.forms.CaptureForms.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.answers.ImageFileAnswer;
import com.belsarix.androidx.forms.data.answers.RepeatableAnswer;
import com.belsarix.androidx.forms.ui.forms.CaptureForms;
import com.belsarix.androidx.forms.ui.forms.FormCompletionActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MultiImageActivityTest {

    /** The device's media store: the image rows it was given for the external volume. */
    public static final class MediaStoreRows extends ContentProvider {
        /**
         * Rows are added by galleryOfThree, which reaches this private field from the enclosing
         * test class.
         */
        private final MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the exact external images URI gets the rows; any other query gets null.
            return uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) ? rows : null;
        }
        /**
         * Every URI is reported as image/jpeg.
         */
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Writes are not kept: insert returns null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Three small pictures in the device's gallery, each a MediaStore row with a file behind it. */
    private static File[] galleryOfThree() throws Exception {
        File[] files = new File[3];
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE};
        MediaStoreRows mediaStore = new MediaStoreRows();
        for (int i = 0; i < 3; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery" + i + ".jpg");
            // Widths 8, 9 and 10 keep the three files different, so a byte compare tells which
            // picture was stored.
            Bitmap bitmap = Bitmap.createBitmap(8 + i, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colours[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Ids 10, 11 and 12, all in one bucket; each row's content URI below is built from the
            // same id.
            mediaStore.rows.addRow(new Object[]{10L + i, file.getName(), 77L, "Camera"});
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 10L + i);
            // Each open of a row's URI reads a new stream on its file; the checked exception is
            // rethrown unchecked because the supplier cannot throw it.
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            files[i] = file;
        }
        // The provider is registered only after its rows are added, under the MediaStore
        // authority.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore);
        return files;
    }

    private static void tap(RecyclerView grid, int position) throws InterruptedException {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out yet, so the
        // click waits until the holder appears.
        until(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** An image repeat: each row a photo, its primary input. */
    private static CaptureForms photosForm() throws Exception {
        CaptureForms forms = new CaptureForms();
        // The repeat names "shot" as its primary input; the row is a compound question with the
        // repeat's name and path, and it holds the image question.
        long photos = forms.question(null, "photos", "/data/photos", "repeat", Collections.singletonMap("primaryinput", "shot"));
        long row = forms.question(photos, "photos", "/data/photos", "dm:compound", null);
        forms.question(row, "shot", "/data/photos/shot", "dm:image", null);
        return forms;
    }

    @Test
    public void twoGalleryImagesBecomeRowsOfAnImageRepeat() throws Exception {
        // Read access to images is granted before the picker queries the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File[] gallery = galleryOfThree();
        CaptureForms forms = photosForm();
        ActivityController<FormCompletionActivity> form = open(forms);
        RepeatableAnswer repeat = (RepeatableAnswer) active().getMemberAnswers().get("photos");

        form.get().findViewById(R.id.addButton).performClick();
        ActivityController<MultiImageActivity> picker = follow(form, MultiImageActivity.class);
        RecyclerView grid = picker.get().findViewById(R.id.multiImageGalleryRecyclerView);
        until(() -> grid.getAdapter().getItemCount() == 3);
        // Picks position 2 first and then position 0, so pick order differs from gallery order.
        tap(grid, 2);
        tap(grid, 0);
        until(() -> grid.findViewHolderForAdapterPosition(1) != null);
        // The badge tells the order of the picks.
        assertEquals("2", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemMultiImageBadge)).getText().toString());
        // Position 0 was the second pick, so its badge reads "2"; position 1 was never picked and
        // shows no badge.
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemMultiImageBadge).getVisibility());

        picker.get().findViewById(R.id.multiImageGalleryNext).performClick();
        until(() -> picker.get().findViewById(R.id.multiImageReviewRecyclerView) != null);
        RecyclerView review = picker.get().findViewById(R.id.multiImageReviewRecyclerView);
        // A header and the two picks.
        until(() -> review.getAdapter() != null && review.getAdapter().getItemCount() == 3);
        shadowOf(picker.get()).clickMenuItem(R.id.men_multi_image_review_finish_selection);
        // Picking "finish selection" ends the picker, and back() returns its result to the form.
        back(form, picker);

        assertEquals(2, repeat.getAnswers().size());
        for (int i = 0; i < 2; i++) {
            File stored = ((ImageFileAnswer) repeat.getAnswers().get(i).getMemberAnswers().get("shot")).getFileValue().orNull();
            // Rows follow pick order: row 0 holds gallery file 2 and row 1 holds gallery file 0.
            assertArrayEquals(Files.readAllBytes(gallery[i == 0 ? 2 : 0].toPath()), Files.readAllBytes(stored.toPath()));
        }
        RecyclerView thumbnails = form.get().findViewById(R.id.imagesRecyclerView);
        until(() -> thumbnails.getVisibility() == View.VISIBLE && thumbnails.findViewHolderForAdapterPosition(1) != null);
        // The form's thumbnail list numbers its second image "2".
        assertEquals("2", ((TextView) thumbnails.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemMultiImageNumber)).getText().toString());
        assertEquals(View.GONE, form.get().findViewById(R.id.searchLayout).getVisibility());
    }

    @Test
    public void leavingWithPicksAsksAndAPhotoTakenIsKeptWhenTheGalleryPickIsDropped() throws Exception {
        // This test also needs the camera permission and the camera feature for the capture tab.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        galleryOfThree();
        CaptureForms forms = photosForm();
        ActivityController<FormCompletionActivity> form = open(forms);
        RepeatableAnswer repeat = (RepeatableAnswer) active().getMemberAnswers().get("photos");
        form.get().findViewById(R.id.addButton).performClick();
        ActivityController<MultiImageActivity> picker = follow(form, MultiImageActivity.class);
        RecyclerView grid = picker.get().findViewById(R.id.multiImageGalleryRecyclerView);
        until(() -> grid.getAdapter().getItemCount() == 3);

        tap(grid, 1);
        // Finishing with a pick still unsaved brings up the leave prompt instead of closing.
        picker.get().finish();
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(picker.get().getString(R.string.there_are_unsaved_changes_leave_current_screen),
                ((TextView) leave.findViewById(android.R.id.message)).getText().toString());
        // The negative button keeps the picker open.
        leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(picker.get().isFinishing());

        // The camera app writes its photo where the capture intent says.
        BottomNavigationView tabs = picker.get().findViewById(R.id.multiImageBottomNavigationView);
        tabs.setSelectedItemId(R.id.bottomMenuCamera);
        until(() -> picker.get().findViewById(R.id.multiImageCameraCapture) != null);
        picker.get().findViewById(R.id.multiImageCameraCapture).performClick();
        // The capture button starts ACTION_IMAGE_CAPTURE for a result, which the test reads from
        // the shadow.
        ShadowActivity.IntentForResult camera = shadowOf(picker.get()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Calling galleryOfThree again rewrites the files and registers a new provider; only the
        // first file's bytes are used, as the camera's photo.
        byte[] photo = Files.readAllBytes(galleryOfThree()[0].toPath());
        // The provider's "files" path is the app's files folder.
        Uri target = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("files", target.getPathSegments().get(0));
        // Writes the photo into the app's files folder under the target URI's last path segment,
        // which is the camera app's part.
        Files.write(new File(picker.get().getFilesDir(), target.getLastPathSegment()).toPath(), photo);
        shadowOf(picker.get()).receiveResult(camera.intent, Activity.RESULT_OK, null);
        RecyclerView taken = picker.get().findViewById(R.id.multiImageCameraRecyclerView);
        until(() -> taken.getAdapter().getItemCount() == 1);
        // The result badge counts one gallery pick and one photo.
        assertEquals(2, tabs.getBadge(R.id.bottomMenuResult).getNumber());

        tabs.setSelectedItemId(R.id.bottomMenuResult);
        until(() -> picker.get().findViewById(R.id.multiImageReviewRecyclerView) != null);
        RecyclerView review = picker.get().findViewById(R.id.multiImageReviewRecyclerView);
        // Each pick under its header; the gallery pick is dropped.
        until(() -> review.getAdapter().getItemCount() == 4 && review.findViewHolderForAdapterPosition(1) != null);
        // Position 1 is the gallery pick under its header; deleting it leaves the photo's header
        // and the photo, two items.
        review.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemMultiImageDelete).performClick();
        until(() -> review.getAdapter().getItemCount() == 2);
        shadowOf(picker.get()).clickMenuItem(R.id.men_multi_image_review_finish_selection);
        back(form, picker);

        // Only the camera photo becomes a row, holding the written bytes.
        assertEquals(1, repeat.getAnswers().size());
        File stored = ((ImageFileAnswer) repeat.getAnswers().get(0).getMemberAnswers().get("shot")).getFileValue().orNull();
        assertArrayEquals(photo, Files.readAllBytes(stored.toPath()));
    }
}
