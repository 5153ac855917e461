/*
 * Writes diagnostic lines to the app's diagnostics log and uploads that log to the server. The
 * public helpers return at once unless FormsApplication.isDiagnosticsLoggingOn() is true. When it
 * is, they format one line, or several for a throwable, with a severity prefix and pass them to
 * log. The public log methods do not check that flag themselves. log puts a single timestamp in
 * front of the block and schedules writeToLogFile on the diagnostics queue. submitToServer
 * schedules submitLogFileToServer on the same queue, which uploads the file and then empties it.
 * Both of those methods synchronize on the class, so a write cannot run between the upload and the
 * truncation.
 */
package com.belsarix.androidx.forms;

import android.content.Context;
import android.util.Log;

import com.belsarix.androidx.forms.net.legacy.ServerConnection;
import com.belsarix.androidx.forms.rx.AppSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import okio.BufferedSink;
import okio.Okio;

public final class Diagnostics {

   /**
    * Produces "DEBUG: tag : message"; info uses the same shape with an "INFO: " prefix.
    */
   public static void debug(String tag, String message) {
      if (FormsApplication.isDiagnosticsLoggingOn()) {
         StringBuilder builder = (new StringBuilder()).append("DEBUG: ");
         builder.append(tag);
         builder.append(" : ");
         builder.append(message);
         log(builder.toString());
      }

   }

   public static void info(String tag, String message) {
      if (FormsApplication.isDiagnosticsLoggingOn()) {
         StringBuilder builder = (new StringBuilder()).append("INFO: ");
         builder.append(tag);
         builder.append(" : ");
         builder.append(message);
         log(builder.toString());
      }

   }

   /**
    * Produces "WARNING: tag.method : message"; error is the same with an "ERROR: " prefix.
    */
   public static void warning(String tag, String method, String message) {
      if (FormsApplication.isDiagnosticsLoggingOn()) {
         StringBuilder builder = (new StringBuilder()).append("WARNING: ");
         builder.append(tag);
         builder.append('.');
         builder.append(method);
         builder.append(" : ");
         builder.append(message);
         log(builder.toString());
      }

   }

   public static void error(String tag, String method, String message) {
      if (FormsApplication.isDiagnosticsLoggingOn()) {
         StringBuilder builder = (new StringBuilder()).append("ERROR: ");
         builder.append(tag);
         builder.append('.');
         builder.append(method);
         builder.append(" : ");
         builder.append(message);
         log(builder.toString());
      }

   }

   /**
    * For example, exception "IOException", tag "Sync", method "run", details "closed" and two
    * frames give "EXCEPTION: IOException thrown in Sync.run", then "  closed at ", then each frame
    * indented by four spaces.
    */
   public static void throwable(String tag, String method, String exception, String details, List<String> stackTrace) {
      if (FormsApplication.isDiagnosticsLoggingOn()) {
         int capacity = 0;
         if (stackTrace != null) {
            capacity = stackTrace.size();
         }

         // Capacity covers the header line, the details line and one line per frame; a null trace
         // adds no frame lines.
         ArrayList<String> lines = new ArrayList<>(2 + capacity);
         StringBuilder builder = (new StringBuilder()).append("EXCEPTION: ");
         builder.append(exception);
         builder.append(" thrown in ");
         builder.append(tag);
         builder.append('.');
         builder.append(method);
         lines.add(builder.toString());
         builder = (new StringBuilder()).append("  ");
         builder.append(details);
         builder.append(" at ");
         lines.add(builder.toString());
         if (stackTrace != null) {
            Iterator<String> frames = stackTrace.iterator();

            while(frames.hasNext()) {
               String frame = frames.next();
               StringBuilder frameBuilder = (new StringBuilder()).append("    ");
               frameBuilder.append(frame);
               lines.add(frameBuilder.toString());
            }
         }

         // All lines go out as one block under one timestamp.
         log(lines);
      }

   }

   public static void submitToServer(Context context) {
      if (FormsApplication.isDiagnosticsLoggingOn()) {
         // The upload runs on the diagnostics queue, so the caller's thread is never blocked by
         // network I/O.
         AppSchedulers.diagnosticsQueue().scheduleDirect(() -> submitLogFileToServer(context));
      }

   }

   public static void log(String message) {
      log(Collections.singletonList(message));
   }

   public static void log(List<String> lines) {
      // A new formatter per call means no SimpleDateFormat instance is shared between threads; the
      // US locale fixes the digits and the pattern includes milliseconds and a numeric zone
      // offset.
      DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
      // Only the first line carries the timestamp; later lines follow after newlines.
      StringBuilder contents = new StringBuilder(timeFormat.format(new Date()) + ' ');
      Iterator<String> lineIterator;
      String line;
      if (lines != null) {
         // The XOR with true negates, so this branch runs for a non-empty list.
         if (true ^ lines.isEmpty()) {
            lineIterator = lines.iterator();

            while(lineIterator.hasNext()) {
               line = lineIterator.next();
               contents.append(line);
               contents.append('\n');
            }
         } else {
            // A null or empty list still writes a timestamped "(no log data)" line.
            contents.append("(no log data)");
            contents.append('\n');
         }
      } else {
         contents.append("(no log data)");
         contents.append('\n');
      }

      // The text is built now, so the timestamp reflects when log was called, not when the queued
      // write runs.
      AppSchedulers.diagnosticsQueue().scheduleDirect(() -> writeToLogFile(contents.toString()));
   }

   /**
    * Null or empty text writes nothing. Both the stream and the sink are opened and closed on
    * every call.
    */
   public static synchronized void writeToLogFile(String text) {
      if (text != null && true ^ text.isEmpty()) {
         // Try-with-resources closes the sink before the stream, flushing buffered text first.
         try (OutputStream diagnosticsLogFile = FormsApplication.getDiagnosticsOutputStream();
              BufferedSink output = Okio.buffer(Okio.sink(diagnosticsLogFile))) {
            output.writeUtf8(text);
         } catch (Exception e) {
            // Failures while writing the diagnostics log are ignored
         }

      }
   }

   public static synchronized void submitLogFileToServer(Context context) {
      try {
         final File diagnosticsLogFile = FormsApplication.getDiagnosticsFileStreamPath();
         // A missing or empty file always returns here, so nothing is uploaded.
         if (!diagnosticsLogFile.exists() || diagnosticsLogFile.length() == 0L) {
            Log.i("BelsaRixForms", "Diagnostics log is empty - not uploading.");
            return;
         }

         if (Log.isLoggable("BelsaRixForms", Log.INFO)) {
            Log.i("BelsaRixForms", "Uploading " + diagnosticsLogFile.length() + " bytes long diagnostic log file.");
         }

         // If the post throws, control jumps to the catch and the file is not truncated, so its
         // contents stay for the next attempt.
         ServerConnection.postToDiagnosticsLog(diagnosticsLogFile, context);
         // Empty the log file once it has been uploaded
         try (FileOutputStream stream = new FileOutputStream(diagnosticsLogFile)) {
            // Truncating to zero empties the file, so the next upload holds only entries written
            // after this point.
            stream.getChannel().truncate(0L);
         }
      } catch (Exception e) {
         // Failures are reported to logcat only, not to the diagnostics file being uploaded.
         if (Log.isLoggable("BelsaRixForms", Log.ERROR)) {
            Log.e("BelsaRixForms", "Posting diagnostics log to server failed with " + e.getClass().getName() + " : " + e.getMessage(), e);
         }
      }

   }
}
