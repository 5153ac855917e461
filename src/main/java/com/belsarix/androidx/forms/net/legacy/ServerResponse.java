package com.belsarix.androidx.forms.net.legacy;

import com.belsarix.androidx.forms.FormsLog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * Holds the status code and reason phrase of an HTTP response from the server.
 *
 * @deprecated If there is anything you need from this file, import or copy it to new code.
 */
@Deprecated
public final class ServerResponse {
    /** The header of a server error that puts the app in conflict with the server. */
    public static final String ERROR_HEADER = "Device-Magic-Error";
    /**
     * getResponseCode gives -1 when the response is not valid HTTP.
     */
    public int statusCode;
    public String reasonPhrase;

    private static final String TAG = "ServerResponse";

    /**
     * Any IOException while reading the response is logged locally and then rethrown, so callers
     * still see the failure.
     */
    public ServerResponse(HttpURLConnection connection) throws IOException {
        try {
            statusCode = connection.getResponseCode();
            reasonPhrase = connection.getResponseMessage();
            //reasonPhrase is the status code message (200 => "OK", 404 =>
            //"NOT FOUND", etc.) and _not_ a custom message supplied by the server.

            Map<String, List<String>> headerFields = connection.getHeaderFields();

            // Read but not used for anything at present.
            List<String> errors = headerFields.get(ERROR_HEADER);
            if (errors != null && !errors.isEmpty()) {
                String error = errors.get(0);
            }
        } catch (IOException e) {
            FormsLog.logErrorLocally(TAG, "ServerResponse", e.getClass().getName() + " : " + e.getMessage());
            throw e;
        }
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * For example "404: Not Found". A null or blank reason phrase gives just "404".
     */
    public String getStatusLine() {
        String result = Integer.toString(statusCode);

        if (reasonPhrase != null && reasonPhrase.trim().length() > 0) {
            result += ": " + reasonPhrase;
        }

        return result;
    }
}
