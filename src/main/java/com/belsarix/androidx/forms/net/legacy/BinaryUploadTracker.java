/*
 * Records an upload state per binary id in one static map shared across the process, with each
 * method synchronized on the class lock. Callers move an id through NotUploaded, Uploaded and
 * UploadConfirmed with the setter methods and read it with the two checks. The setters overwrite
 * the state unconditionally, so no order is enforced, and ids never started or already removed
 * read as not uploaded.
 */
package com.belsarix.androidx.forms.net.legacy;

import java.util.HashMap;

/**
 * Keeps track of the upload status of binaries by id.
 *
 * @deprecated If there is anything you need from this file, import or copy it to new code.
 */
@Deprecated
public class BinaryUploadTracker
{
    static public HashMap<String, UploadStatus> uploadsById = new HashMap<String, UploadStatus>();

    public enum UploadStatus
    {
        NotUploaded,
        Uploaded,
        UploadConfirmed;
    }

    /**
     * Uploaded and UploadConfirmed both count as uploaded.
     */
    synchronized static public boolean isUploaded(String binaryId)
    {
        if (!uploadsById.containsKey(binaryId))
        {
            return false;
        }
        switch (uploadsById.get(binaryId))
        {
            case UploadConfirmed:
                return true;
            case Uploaded:
                return true;
            case NotUploaded:
                return false;
        }
        return false;
    }

    synchronized public static boolean isUploadConfirmed(String binaryId)
    {
        if (!uploadsById.containsKey(binaryId))
        {
            return false;
        }
        // Only the confirmed state counts here, so Uploaded alone returns false.
        return (uploadsById.get(binaryId) == UploadStatus.UploadConfirmed);
    }

    synchronized public static void uploadCompleted(String binaryId)
    {
        uploadsById.put(binaryId, UploadStatus.Uploaded);
    }

    synchronized public static void uploadVerified(String binaryId)
    {
        uploadsById.put(binaryId, UploadStatus.UploadConfirmed);
    }

    synchronized public static void startTracking(String binaryId)
    {
        uploadsById.put(binaryId, UploadStatus.NotUploaded);
    }

    synchronized public static void stopTracking(String binaryId)
    {
        uploadsById.remove(binaryId);
    }
}
