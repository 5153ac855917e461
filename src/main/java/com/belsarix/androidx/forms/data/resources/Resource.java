/*
 * Models one downloadable resource file by merging a local database record or server metadata into
 * one mutable object whose identifier, remote version and MIME type determine every on-disk
 * filename. Downloads go through storeContent or storeGeneratedContent, which write the stream and
 * check its MD5. After that, processContent turns generated tabular content into a reference
 * database or map-overlay JSON into an image file. The isAvailable and needsTo* checks read those
 * same files to decide what work is still outstanding. Lazily built reference and overlay data are
 * cached in volatile fields and guarded by locking on the identifier string.
 */
package com.belsarix.androidx.forms.data.resources;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Data;

import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.data.legacy.ReferenceData;
import com.belsarix.androidx.forms.data.legacy.sql.ReferenceDataSqlHelper;
import com.belsarix.androidx.forms.data.legacy.sql.SqlEntity;
import com.belsarix.androidx.forms.data.source.database.vo.PersistentResource;
import com.belsarix.androidx.forms.data.source.network.vo.ServerResourceMetadata;
import com.belsarix.androidx.forms.rx.AppSchedulers;
import com.belsarix.androidx.forms.util.KotlinUtils;
import com.belsarix.androidx.forms.util.Utils;
import com.squareup.moshi.JsonReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * <p>Resources are arbitrary files that come down from the server, used by Forms. They have versions;
 * when the local version is no longer the same as the remote version, downstream processing needs to occur.
 * </p><p>
 * As an in-app data object, it is the combination of the local and remote representation of a Resource,
 * so it includes server and (sometimes) local data that isn't persisted to the local database.
 * It is built out of its own {@link ServerResourceMetadata} plus content downloaded from the server</p>
 */
public class Resource extends SqlEntity {
    /**
     * Keys are all lower case because getFileExtensionForMimeType lowercases its argument before
     * looking it up; any key added with capitals could never be found.
     */
    public static final Map<String, String> mimeTypeToFileExtension;

    static {
        mimeTypeToFileExtension = new HashMap<>(9);

        mimeTypeToFileExtension.put("image/png", "png");
        mimeTypeToFileExtension.put("image/jpeg", "jpg");

        mimeTypeToFileExtension.put("application/xml", "xml");
        // Both XML MIME types map to the same extension, so two resources differing only in these
        // types produce identical filenames.
        mimeTypeToFileExtension.put("text/xml", "xml");
        mimeTypeToFileExtension.put("text/plain", "txt");

        mimeTypeToFileExtension.put("application/pdf", "pdf");
        mimeTypeToFileExtension.put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx");
        mimeTypeToFileExtension.put("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx");

        mimeTypeToFileExtension.put("application/vnd.device-magic.tabular", "dm_tabular");
    }

    //taken from server
    public long serverId;
    /**
     * Final and never reassigned, so its String object serves as the monitor for the lazy loads
     * and for clearInMemoryData; it is also part of every filename.
     */
    public final String identifier;
    /**
     * Stays null for objects built from server metadata, and it is only written to work data when
     * non-null.
     */
    @Nullable
    public Integer localVersion;
    /**
     * Appears in every filename, so changing it through processMetadataUpdates points all file
     * lookups at new names, and files under the old version are no longer seen.
     */
    public int remoteVersion;
    public String contentMD5, mimeType;
    public String generatedContentMD5, generatedMimeType;
    public String description;
    //state set by local operation
    /** Whether we have attempted to download this resource */
    public volatile PersistentResource.PersistentState persistentState;
    /**
     * Volatile so the double-checked lazy load in getReferenceData publishes a fully built object
     * to other threads.
     */
    public volatile ReferenceData referenceData;
    public volatile MapOverlayData mapOverlayData;
    /**
     * Makes the "will not be downloaded" info line appear once per instance instead of on every
     * availability check.
     */
    public volatile boolean isContentWillNotDownloadLogged = false;
    /**
     * Flag used ONLY BY USERS to track whether we are currently pulling this or not (for the purpose of displaying
     * a UI representation of this operation; an AtomicBoolean is used to protected against
     * simultaneous updates)
     */
    public final AtomicBoolean isBeingPulled = new AtomicBoolean(false);

    /**
     * Used when loading from a local instance
     */
    public Resource(@NonNull final PersistentResource pr) {
        super.setSqlKey(pr.getLocalId());
        this.serverId = pr.getRemoteId();
        this.identifier = pr.getIdentifier();
        this.localVersion = pr.getLocalVersion();
        this.remoteVersion = pr.getRemoteVersion();
        this.contentMD5 = pr.getOriginalContentHash();
        this.mimeType = pr.getOriginalMimeType();
        this.generatedContentMD5 = pr.getGeneratedContentHash();
        this.generatedMimeType = pr.getGeneratedMimeType();
        this.description = pr.getDescription();
        this.persistentState = pr.getState();
    }

    /**
     * Used when loading from a server
     */
    public Resource(@NonNull final ServerResourceMetadata srm) {
        // -1 marks an object that has no database row yet; writeToWorkDataBuilder uses the same -1
        // when no key is present.
        super.setSqlKey(-1L);
        this.serverId = srm.getServerId();
        this.identifier = srm.getIdentifier();
        this.remoteVersion = srm.getVersion();
        this.contentMD5 = srm.getContentMD5();
        this.mimeType = srm.getMimeType();
        this.generatedContentMD5 = srm.getGeneratedContentMD5();
        this.generatedMimeType = srm.getGeneratedMimeType();
        this.description = srm.getDescription();
        // localVersion is left null here, because only the server side of the resource is known at
        // this point.
        this.persistentState = PersistentResource.PersistentState.REMOTE;
    }

    @NonNull
    public static String getFileExtensionForMimeType(@Nullable final String mimeType) {
        // Null and unknown types both give an empty suffix. For example, "IMAGE/PNG" is lowercased
        // with Locale.US to "image/png" and returns ".png", while "video/mp4" returns "".
        if (mimeType == null) return "";
        final String rval = mimeTypeToFileExtension.get(mimeType.toLowerCase(Locale.US));
        return rval != null ? "." + rval : "";
    }

    /**
     * Delete all Resource related files in the application's private files directory.
     */
    public static void deleteAllResourceFiles(@NonNull final Context context) {
        // Matches the "Resource-" prefix that getContentFilename and getMapOverlayImageFilename
        // put on every file name, so all versions of all resources are removed.
        Utils.deleteAllAppFilesWithPrefix(context, "Resource-");
    }

    /**
     * Prepares the serverId, identifier, remoteVersion, contentMD5 and mimeType for storing in a particular
     * {@link Data} instance during work creation before it is passed to a {@link androidx.work.Worker}.
     */
    public void writeToWorkDataBuilder(@NonNull final Data.Builder builder) {
        // Work data cannot hold a null long, so -1 stands in for a missing key and mirrors the
        // value the server constructor sets.
        builder.putLong("sqlKey", hasSqlKey() ? getSqlKey() : -1L);
        builder.putLong("serverId", serverId);
        builder.putString("identifier", identifier);
        // The "version" key is simply absent when there is no local version, so a reader must
        // treat a missing key as null rather than expect a default.
        if (localVersion != null) {
            builder.putInt("version", localVersion);
        }
        builder.putInt("remoteVersion", remoteVersion);
        builder.putString("contentMd5", contentMD5);
        builder.putString("mimeType", mimeType);
        builder.putString("generatedContentMd5", generatedContentMD5);
        builder.putString("generatedMimeType", generatedMimeType);
        builder.putString("description", description);
    }

    public long getServerId() {
        return serverId;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Shorter form without the description; the logging variant below adds it.
     */
    public String getResourceIdentification() {
        return "Resource[id=" + identifier
                + ",lv=" + localVersion
                + ",rv=" + remoteVersion
                + ",sid=" + serverId
                + ",mime=" + mimeType
                + "]";
    }

    public String getResourceLoggingIdentification() {
        return "Resource[id=" + identifier
                + ",lv=" + localVersion
                + ",rv=" + remoteVersion
                + ",sid=" + serverId
                + ",mime=" + mimeType
                + ",desc=" + description
                + "]";
    }

    public void setLocalVersion(@Nullable Integer localVersion) {
        this.localVersion = localVersion;
    }

    public int getRemoteVersion() {
        return remoteVersion;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getGeneratedMimeType() {
        return generatedMimeType;
    }

    @NonNull
    public String getDescription() {
        return description;
    }

    /**
     * Webstore and the two spreadsheet types carry no original file to download; the comparison
     * ignores case. mimeType must be non-null here.
     */
    public final boolean hasVanillaContent() {
        return !mimeType.equalsIgnoreCase("application/vnd.device-magic.webstore") &&
                !mimeType.equalsIgnoreCase("application/vnd.google.sheet") &&
                !mimeType.equalsIgnoreCase("application/vnd.google-apps.spreadsheet");
    }

    /**
     * Both the generated hash and the generated type must be non-empty; an empty hash alone means
     * there is no generated file.
     */
    public final boolean hasGeneratedContent() {
        return !generatedContentMD5.isEmpty() && !generatedMimeType.isEmpty();
    }

    /**
     * Points at the original, non-generated file for the current remote version; the file may not
     * exist.
     */
    public File getContent(@NonNull final Context context) {
        return context.getFileStreamPath(getContentFilename(false));
    }

    public ReferenceData getReferenceData(@NonNull final Context context) {
        // On the main thread nothing is ever loaded, so the caller gets either the cached value or
        // null and must not rely on a result there.
        if (referenceData == null && !AppSchedulers.isMainThread()) {
            synchronized (identifier) {
                // Checked again inside the lock so two worker threads racing past the outer test
                // generate the data only once.
                if (referenceData == null) {
                    referenceData = ReferenceData.getReferenceData(this, context);
                }
            }
        }
        return referenceData;
    }

    public MapOverlayData getMapOverlayData(@NonNull final Context context) {
        // Only map-overlay JSON resources have overlay data; for any other type this returns the
        // cached field, normally null.
        if (mapOverlayData == null
                && !AppSchedulers.isMainThread()
                && "application/vnd.device-magic.map-overlay.json".equalsIgnoreCase(mimeType)) {
            synchronized (identifier) {
                if (mapOverlayData == null) {
                    try {
                        mapOverlayData = MapOverlayData.Builder.generate(
                                context.getFileStreamPath(getContentFilename(false)),
                                context.getFileStreamPath(getMapOverlayImageFilename()));
                    } catch (MapOverlayData.MapOverlayException e) {
                        FormsLog.logError("Resource", "getMapOverlayData", "Error getting map overlay data", e);
                        // The field stays null after a failure, so a later call tries to generate
                        // again.
                        return null;
                    }
                }
            }
        }
        return mapOverlayData;
    }

    public boolean isAvailable(@NonNull final Context context) {
        // Every condition must hold: a saved record, no pull in progress, both files present with
        // matching MD5, and processing done. Each call rereads files from disk to compute hashes.
        return this.persistentState == PersistentResource.PersistentState.SAVED &&
                !isBeingPulled.get() &&
                !needsToDownloadContent(context) &&
                !needsToDownloadGeneratedContent(context) &&
                !needsToProcessContent(context);
    }

    public boolean needsToDownloadContent(@NonNull final Context context) {
        // Types without original content never report a need to download, whatever is on disk.
        if (!hasVanillaContent()) {
            if (!isContentWillNotDownloadLogged) {
                FormsLog.logInfo("Resource", "Content for " + getResourceLoggingIdentification() +
                        " will not be downloaded as it is a " + mimeType);
                isContentWillNotDownloadLogged = true;
            }
            return false;
        }
        try {
            // A missing file, a hash mismatch or a read error all throw, so each of them is
            // treated as needing a download.
            return !verifyContent(context, false);
        } catch (ContentVerificationError e) {
            FormsLog.logError("Resource", "needsToDownloadContent", "Error checking MD5 of content of " +
                            getResourceLoggingIdentification() + ": " + e.getMessage());
            return true;
        }
    }

    public boolean needsToDownloadGeneratedContent(@NonNull final Context context) {
        try {
            // Short-circuits to false without touching disk when the resource has no generated
            // content.
            return hasGeneratedContent() && !verifyContent(context, true);
        } catch (ContentVerificationError e) {
            FormsLog.logError(context,"Resource", "needsToDownloadGeneratedContent", "Error checking MD5 of generated content of " +
                            getResourceLoggingIdentification() + ": " + e.getMessage());
            return true;
        }
    }

    public boolean needsToProcessContent(@NonNull final Context context) {
        // The tabular branch is tested first, so a resource with both generated tabular content
        // and a map-overlay type is judged by its database. This mirrors processContent and must
        // stay in sync with it.
        if (hasGeneratedContent() && "application/vnd.device-magic.tabular".equalsIgnoreCase(generatedMimeType)) {
            return !ReferenceDataSqlHelper.databaseExists(this, context);
        } else if ("application/vnd.device-magic.map-overlay.json".equalsIgnoreCase(mimeType)) {
            return !context.getFileStreamPath(getMapOverlayImageFilename()).exists();
        } else {
            return false;
        }
    }

    public void storeContent(@NonNull final Context context, @NonNull final InputStream bytes) throws Exception {
        storeContentStream(context, bytes, false);
        FormsLog.logInfo("Resource", "Content for " + getResourceLoggingIdentification() + " stored successfully.");
    }

    public void storeGeneratedContent(@NonNull final Context context, @NonNull final InputStream bytes) throws Exception {
        // The stream is not read when no generated metadata exists; the caller still owns it and
        // must close it.
        if (!hasGeneratedContent()) {
            FormsLog.logError(context,"Resource", "storeGeneratedContent", "Resource without generated content received it.");
            return;
        }
        storeContentStream(context, bytes, true);
        FormsLog.logInfo("Resource", "Generated content for " + getResourceLoggingIdentification() + " stored successfully.");
    }

    /**
     * Updates in-memory operational data from server data, returning true if invalidations
     * occured (due to a change in the version of the resource from the remote server).
     *
     * @param srm new server metadata
     * @return true if invalidations occurred
     */
    public boolean processMetadataUpdates(@NonNull final ServerResourceMetadata srm) {
        // Every server field except identifier is overwritten, while localVersion and
        // persistentState are left alone.
        serverId = srm.getServerId();
        contentMD5 = srm.getContentMD5();
        mimeType = srm.getMimeType();
        generatedContentMD5 = srm.getGeneratedContentMD5();
        generatedMimeType = srm.getGeneratedMimeType();
        description = srm.getDescription();
        // Only a version change counts as invalidation. For example, with remoteVersion 3 and a
        // server version of 4, filenames move from "-v3" to "-v4" and the method returns true; a
        // changed hash with the same version returns false.
        if (remoteVersion != srm.getVersion()) {
            remoteVersion = srm.getVersion();
            return true;
        } else {
            return false;
        }
    }

    public PersistentResource.PersistentState getPersistentState() {
        return persistentState;
    }

    public void setPersistentState(@NonNull PersistentResource.PersistentState persistentState) {
        this.persistentState = persistentState;
    }

    /**
     * Returns a version of this object that can be saved to the database.
     *
     * @return a version of this object that can be saved to the database
     */
    @NonNull
    public PersistentResource toPersistentResource() {
        // Passes 0L as the local id, not the SQL key this object may hold.
        return new PersistentResource(
                0L,
                identifier,
                persistentState,
                serverId,
                localVersion,
                remoteVersion,
                mimeType,
                contentMD5,
                generatedMimeType,
                generatedContentMD5,
                description);
    }

    public void processContent(@NonNull final Context context) throws Exception {
        // Uses the same branch order as needsToProcessContent, so a resource needing processing
        // runs exactly the step that check looks for.
        if (hasGeneratedContent() && "application/vnd.device-magic.tabular".equalsIgnoreCase(generatedMimeType)) {
            processReferenceData(context);
        } else if ("application/vnd.device-magic.map-overlay.json".equalsIgnoreCase(mimeType)) {
            processMapOverlayData(context);
        }
    }

    public final void processReferenceData(@NonNull final Context context) throws Exception {
        readReferenceDataFromGeneratedContent(context);
        // Runs after generation, so the next getReferenceData call rebuilds from the new database
        // instead of returning stale data.
        clearInMemoryData(); // Will force the newly added reference data to be read from disk.
    }

    public final void processMapOverlayData(@NonNull final Context context) throws MapOverlayData.MapOverlayException {
        final String jsonFileName = getContentFilename(false /* not generated */);
        final File jsonFile = context.getFileStreamPath(jsonFileName);
        final String imageFileName = getMapOverlayImageFilename();
        FormsLog.logInfo("Resource", "Processing map overlay from resource at " + jsonFileName);
        // The result is assigned without locking on identifier, unlike getMapOverlayData, and any
        // exception leaves the previous value in place.
        mapOverlayData = MapOverlayData.Builder.generate(
                jsonFile,
                context.getFileStreamPath(imageFileName));
    }

    public final void readReferenceDataFromGeneratedContent(@NonNull final Context context) throws Exception {
        final String fileName = getContentFilename(true);
        FormsLog.logInfo("Resource", "Processing reference data from resource at " + fileName);

        // try-with-resources closes the reader and, through it, the underlying file input.
        try (final JsonReader reader = JsonReader.of(Okio.buffer(Okio.source(context.openFileInput(fileName))))) {
            ReferenceData.generate(this, reader, context);
        }
        FormsLog.logInfo("Resource", "Reference data from resource at " + fileName + " was processed");
    }

    public Collection<File> getAllFiles(@NonNull final Context context) {
        // The original and generated files are added whether or not they exist, while the overlay
        // image is added only if present.
        final Collection<File> files = new HashSet<>(2);
        if (hasVanillaContent()) {
            files.add(context.getFileStreamPath(getContentFilename(false)));
        }
        if (hasGeneratedContent()) {
            files.add(context.getFileStreamPath(getContentFilename(true)));
        }
        if ("application/vnd.device-magic.map-overlay.json".equalsIgnoreCase(mimeType)) {
            final File imageFile = context.getFileStreamPath(getMapOverlayImageFilename());
            if (imageFile.exists()) {
                files.add(imageFile);
            }
        }
        return files;
    }

    /**
     * Clear the in-memory reference data of the resource.
     * <p>
     * A later attempt to get the resource's reference data will have to load the
     * reference data from disk. The underlying file is not deleted.
     * </p>
     */
     public void clearInMemoryData() {
        // The null test outside the lock skips locking when there is nothing to clear; the write
        // inside is ordered with the lazy loads that lock on the same monitor.
        if (referenceData != null) {
            synchronized (identifier) {
                referenceData = null;
            }
        }
    }

    /**
     * For example, identifier "abc" at remoteVersion 2 gives "Resource-abc-v2.pdf" for
     * application/pdf, and the generated tabular file is "Resource-abc-generated-v2.dm_tabular".
     * Unknown types get no extension.
     */
    public String getContentFilename(final boolean isGenerated) {
        return new StringBuilder()
                .append("Resource-")
                .append(identifier)
                .append(isGenerated ? "-generated" : "")
                .append("-v")
                .append(remoteVersion)
                .append(getFileExtensionForMimeType(isGenerated ?
                        generatedMimeType :
                        mimeType))
                .toString();
    }

    /**
     * No MIME-based suffix is used, and the missing "-generated" part keeps this name distinct
     * from both content files of the same version.
     */
    public final String getMapOverlayImageFilename() {
        return new StringBuilder()
                .append("Resource-")
                .append(identifier)
                .append("-v")
                .append(remoteVersion)
                .append(".dm_map_overlay_image")
                .toString();
    }

    public final void storeContentStream(Context context, InputStream bytes, final boolean isGenerated) throws Exception {
        final String fileName = getContentFilename(isGenerated);
        final File file = context.getFileStreamPath(fileName);

        // Failed downloads will cause previous incomplete operations to remain
        if (file.exists()) {
            FormsLog.logWarning("Resource", "storeContentStream", "Stored content stream of resource to file "
                    + fileName + ", " + file.length() + " bytes already written, truncating, starting over");

            try (final FileOutputStream fileOutputStream = new FileOutputStream(file, true /* append */)) {
                final FileChannel outChan = fileOutputStream.getChannel();
                outChan.truncate(0);
            }
        }

        try {
            FormsLog.logInfo("Resource", "Storing content stream of resource to file " + fileName);
            try (final Source source = Okio.buffer(Okio.source(bytes))) {
                try (final BufferedSink sink = Okio.buffer(Okio.sink(context.openFileOutput(
                        fileName,
                        Context.MODE_PRIVATE /* Replaces existing files */)))) {
                    // writeAll copies until the source is exhausted; the sink is closed before
                    // verification so all bytes are on disk when the hash is computed.
                    sink.writeAll(source);
                }
            }

            // verifyContent either returns true or throws, so a hash mismatch lands in the catch
            // below rather than leaving the file in place.
            if (verifyContent(context, isGenerated)) {
                // If the md5 of the file and the expected md5 for the file are the same, then the
                // file we just downloaded is valid
                FormsLog.logInfo("Resource", "Stored content stream of resource to file " + fileName + ", "
                        + file.length() + " bytes saved");
            }
        } catch (Exception e) {
            FormsLog.logError("Resource", "storeContentStream", "Failed to save resource content stream", e);
            // Deleting the bad file means the needsToDownload checks later see it as missing, and
            // a fresh download is triggered.
            if (file.exists()) {
                if (!file.delete()) {
                    FormsLog.logError("Resource", "storeContentStream", "Failed to delete invalid content file " + fileName, e);
                }
            }
            // Rethrown after cleanup, so callers still see the failure and the object's state is
            // not marked as stored.
            throw e;
        }
    }

    public final boolean verifyContent(@NonNull final Context context,
                                  final boolean isGenerated) throws ContentVerificationError {
        try {
            if (isGenerated) {
                // The catch below turns IllegalStateException and IOException into
                // ContentVerificationError, so each failed step reaches the caller as that one
                // type.
                KotlinUtils.check(hasGeneratedContent(), () -> "Generated content MD5 or MIME is missing");
            }

            final File file = context.getFileStreamPath(getContentFilename(isGenerated));
            KotlinUtils.check(file.exists(),
                    () -> isGenerated ? "Generated content file does not exist" : "Content file does not exist");

            final String expectedMd5 = isGenerated ? generatedContentMD5 : contentMD5;
            final String actualMd5 = Utils.md5ChecksumForFileContents(file);
            // Compared ignoring case, so upper- and lower-case hex digests of the same bytes
            // match.
            KotlinUtils.check(expectedMd5.equalsIgnoreCase(actualMd5),
                    () -> isGenerated ? "Generated content file MD5 mismatch" : "Content file MD5 mismatch");
            return true;
        } catch (IllegalStateException | IOException e) {
            throw new ContentVerificationError(e);
        }
    }
}
