/*
 * Packages the app's private files and databases into one zip archive on external storage and
 * reports progress to an optional listener. start runs the required sequence: readFiles and
 * readDatabases fill the file lists and add each file's length to bytesToWrite, then zipFiles
 * writes every collected file under a "files" or "databases" folder and reports a percentage after
 * each entry. zipFiles iterates both lists, so both read methods must run first. Any exception
 * along the way becomes a single failure callback instead of propagating.
 */
package com.belsarix.androidx.forms.data.legacy;

import android.content.Context;
import android.text.TextUtils;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.util.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * {@link DataExporter} exports all forms and forms data to a file.
 *
 */
public class DataExporter {

    public Context context;
    public List<File> files;
    public List<File> databases;
    /**
     * Sum of the lengths of all collected files and databases, used as the denominator for
     * percentage progress; the read methods only add to it and never reset it.
     */
    public long bytesToWrite;
    public Listener listener;

    private static final String FILES_PATH = "files";
    private static final String DATABASES_PATH = "databases";

    public interface Listener {
        void exportProgressed(String status);
        void exportSuccessful(File exportedFile);
        void exportFailed(String failMessage);
    }

    /**
     * Every exception is caught here, so callers learn of failure only through the listener, and
     * with a null listener the outcome is silent.
     */
    public static void start(Context context, Listener listener) {
        try {
            DataExporter exporter = new DataExporter(context, listener);
            exporter.readFiles();
            exporter.readDatabases();
            File file = exporter.zipFiles();
            tellListenerExportSucceeded(listener, file);
        } catch (Exception e) {
            tellListenerExportFailed(listener, e);
        }
    }

    public DataExporter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Collects the application files to export.
     */
    public final void readFiles() {
        updateListenerOfProgress(listener, context.getResources().getText(R.string.exporter_reading_files).toString());
        files = new ArrayList<File>();
        String[] filePaths = context.fileList();
        for(String filePath : filePaths) {
            File file = context.getFileStreamPath(filePath);
            if(file.exists() && file.isFile() && !file.isHidden()) {
                files.add(file);
                bytesToWrite += file.length();
            }
        }
    }

    /**
     * Collects the application databases to export.
     */
    public final void readDatabases() {
        updateListenerOfProgress(listener, context.getResources().getText(R.string.exporter_reading_databases).toString());
        databases = new ArrayList<File>();
        String[] databasePaths = context.databaseList();
        for(String databasePath : databasePaths) {
            File database = context.getDatabasePath(databasePath);
            if(database.exists() && database.isFile() && !database.isHidden()) {
                databases.add(database);
                bytesToWrite += database.length();
            }
        }
    }

    /**
     * Writes the collected files and databases into a zip file on external storage.
     * @return the written zip file
     * @throws IOException
     */
    public final File zipFiles() throws IOException {
        updateListenerOfProgress(listener, context.getResources().getText(R.string.exporter_creating_zip).toString());
        File file = exportZipFile();
        // Closing zipStream in the finally block also closes this buffered file stream and writes
        // the archive's trailing directory.
        BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
        ZipOutputStream zipStream = new ZipOutputStream(outputStream);
        long bytesCopied = 0;

        try {
            //Write the files
            for(int i = 0; i < files.size(); i++) {
                bytesCopied += writeZipEntry(files.get(i), FILES_PATH, zipStream);
                // Progress is reported once per finished entry, not during copying, so one large
                // file shows no intermediate percentages.
                updateListenerOfWriteProgress(bytesCopied);
            }

            //Write the databases
            for(int i = 0; i < databases.size(); i++) {
                bytesCopied += writeZipEntry(databases.get(i), DATABASES_PATH, zipStream);
                updateListenerOfWriteProgress(bytesCopied);
            }

        } finally {
            zipStream.close();
         }
        return file;
    }

    public final void updateListenerOfWriteProgress(long bytesCopied) {
        String text = context.getResources().getText(R.string.exporter_zipping_percent).toString();
        // Multiplying before dividing keeps small fractions from truncating to zero: with 2000
        // bytes to write and 500 copied, 100 * 500 / 2000 gives 25.
        long percentCopied = bytesToWrite == 0 ? 100 : ((100 * bytesCopied) / bytesToWrite); //Set progress to 100% if there is no data to zip.
        updateListenerOfProgress(listener, String.format(text, percentCopied));
    }

    public final long writeZipEntry(File file, String folder, ZipOutputStream zipStream) throws IOException {
        // An empty folder would place the entry at the archive root; here the folder is always
        // "files" or "databases", giving paths like "databases/" plus the file name.
        String path = TextUtils.isEmpty(folder) ? file.getName() : folder + "/" + file.getName();
        zipStream.putNextEntry(new ZipEntry(path));
        writeFileToStream(file, zipStream);
        zipStream.closeEntry();
        // Returns the file's current length rather than a count of copied bytes, matching how
        // bytesToWrite was summed.
        return file.length();
    }

    public final void writeFileToStream(File file, OutputStream out) throws IOException {
        InputStream inputStream = new BufferedInputStream(new FileInputStream(file));
        try {
            byte[] buffer = new byte[1024 * 10]; //10 Kilobyte buffer
            int bytesRead;
            // Only the bytesRead bytes filled by each read are written, because the last read
            // usually fills just part of the buffer.
            while((bytesRead = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
        } finally {
            inputStream.close();
        }
     }

     public final File exportZipFile() throws IOException {
         // A millisecond timestamp formatted in the US locale keeps the name made of ASCII digits
         // and separate for exports started in different milliseconds.
         SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US);
         String fileName = "BelsaRixExport-" + timeFormatter.format(new Date()) + ".data";

         File externalDir = Utils.getBelsaRixExternalStorageDirectory();
         // A null directory means external storage can't be reached; this IOException ends the
         // export through start's failure callback before any file is opened.
         if (externalDir == null) {
             throw new IOException("Unable to access external storage.");
         }

         return new File(externalDir, fileName);
     }

     public static void updateListenerOfProgress(Listener listener, String status) {
         if(listener != null) {
             listener.exportProgressed(status);
         }
     }

     public static void tellListenerExportSucceeded(Listener listener, File exportedFile) {
         if(listener != null) {
             listener.exportSuccessful(exportedFile);
         }
     }

     public static void tellListenerExportFailed(Listener listener, Exception exception) {
         if(listener == null) {
             return;
         }
         // The message is the fully qualified class name plus ": " and the exception message when
         // that is non-empty, e.g. "java.io.IOException: Unable to access external storage.".
         String failMessage = exception.getClass().getName();
         if(!TextUtils.isEmpty(exception.getMessage())) {
             failMessage += ": " + exception.getMessage();
         }
         listener.exportFailed(failMessage);
     }
}
