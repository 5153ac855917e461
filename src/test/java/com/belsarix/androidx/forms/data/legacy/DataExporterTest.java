/*
 * Checks that the data export writes the app's private files and databases into a zip archive, and
 * that it reports a failure when external storage is unavailable. The test seeds one file and one
 * database, then runs the export twice with a listener that records the outcome. Because the
 * assertions follow straight after each start call, the listener must already have been called by
 * the time start returns. The archive's entries are then read into a map from entry name to
 * content.
 */
package com.belsarix.androidx.forms.data.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belsarix.androidx.forms.AppMembers;

import io.reactivex.rxjava3.core.Completable;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class DataExporterTest {

    /**
     * Holds the outcome of one export: the exported file on success, or the failure message.
     */
    private static final class RecordingListener implements DataExporter.Listener {
        File exported;
        String failure;

        /**
         * Progress messages are ignored. Only the final outcome is asserted.
         */
        @Override
        public void exportProgressed(String status) {
        }

        @Override
        public void exportSuccessful(File exportedFile) {
            exported = exportedFile;
        }

        @Override
        public void exportFailed(String failMessage) {
            failure = failMessage;
        }
    }

    @Test
    public void exportZipsTheAppFilesAndDatabases() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The app opens its database on start-up, on the repository's single transaction thread: let that
        // finish, so that its journal file doesn't come and go while the export reads the databases folder.
        Completable.complete().subscribeOn(AppMembers.formsRepository().getTransactionScheduler()).blockingAwait();
        try (FileOutputStream out = context.openFileOutput("FileAnswer-photo.jpg", Context.MODE_PRIVATE)) {
            out.write("photo".getBytes(StandardCharsets.UTF_8));
        }
        // Creating a table gives the database file real content to compare in size after the
        // export.
        SQLiteDatabase database = context.openOrCreateDatabase("Export.db", Context.MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE t (x INTEGER)");
        database.close();

        // Without external storage the export fails and says why.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        RecordingListener failing = new RecordingListener();
        DataExporter.start(context, failing);
        assertNull(failing.exported);
        // The failure message is the exception's text, including its class name.
        assertEquals("java.io.IOException: Unable to access external storage.", failing.failure);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RecordingListener listener = new RecordingListener();
        DataExporter.start(context, listener);
        assertNull(listener.failure);
        assertNotNull(listener.exported);

        // Maps each entry name to its content. Files appear under files/ and databases under
        // databases/.
        Map<String, String> entries = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(listener.exported))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                entries.put(entry.getName(), read(zip));
            }
        }
        assertEquals("photo", entries.get("files/FileAnswer-photo.jpg"));
        assertTrue(entries.containsKey("databases/Export.db"));
        // read decodes with ISO-8859-1, which maps each byte to one character, so the string
        // length equals the entry's byte count.
        assertEquals(context.getDatabasePath("Export.db").length(), entries.get("databases/Export.db").length());
    }

    /**
     * Reads to the end of the current stream. On a ZipInputStream this is the end of the current
     * entry, where read returns -1.
     */
    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.ISO_8859_1.name());
    }
}
