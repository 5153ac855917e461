/*
 * Builds HTTP requests to the forms server's per-device API and posts files to it. The base URL is
 * the configured private server or a default host, and deviceUri appends api/v2/devices/<device
 * id> to it. httpPost opens a connection through createConnection, which sets timeouts, the method
 * and the header set from setRequestProperties. It then streams the file as the body and wraps the
 * reply in a ServerResponse. postToDiagnosticsLog uses that path and turns any non-2xx status into
 * an IOException carrying the status line.
 */
package com.belsarix.androidx.forms.net.legacy;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.belsarix.androidx.forms.FormsApplication;
import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.net.GcmRegistration;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * @deprecated If there is anything you need from this file, import or copy it to new code.
 */
@Deprecated
public class ServerConnection
{
    public static void postToDiagnosticsLog(File file, Context context) throws IOException
    {
        String uri = deviceUri().appendPath("append_to_diagnostics_log").build().toString();
        ServerResponse response = httpPost(uri, file, "text/plain", context);
        // Any status outside 200–299 counts as a failure, such as 404 or a 302 redirect, and the
        // message is the code plus the reason phrase, for example "404: Not Found".
        if (response.getStatusCode() < 200 || response.getStatusCode() >= 300)
        {
            throw new IOException(response.getStatusLine());
        }
    }

    public static String serverUriBase()
    {
        String private_server_url = FormsApplication.legacyGetPrivateServerUrl();
        // A null or empty private URL both fall back to the default host.
        return TextUtils.isEmpty(private_server_url) ? "https://forms.example" : private_server_url;
    }

    public static Uri.Builder deviceUri()
    {
        // appendPath encodes each segment, so a device id containing '/' stays a single path
        // segment.
        return Uri.parse(serverUriBase()).buildUpon()
                .appendPath("api")
                .appendPath("v2")
                .appendPath("devices")
                .appendPath(FormsApplication.deviceId());
    }

    public static ServerResponse httpPost(String uri, File file, String contentType, Context context) throws IOException
    {
        HttpURLConnection connection = createConnection(uri, "POST", contentType, context);

        try
        {
            connection.setDoOutput(true);
            // Fixed-length mode sends Content-Length from the file size up front and streams
            // without buffering the whole body in memory, so the bytes written must match that
            // length.
            connection.setFixedLengthStreamingMode((int) file.length());

            // Closing the buffered sink at the end of this block flushes its remaining bytes into
            // the connection before the response is read.
            try (Source fileSource = Okio.buffer(Okio.source(file));
                 BufferedSink sink = Okio.buffer(Okio.sink(connection.getOutputStream())))
            {
                sink.writeAll(fileSource);
            }

            // ServerResponse reads the status code and message here, while the connection is still
            // open.
            return new ServerResponse(connection);
        }
        finally
        {
            // This runs after the response is built or on any failure, so the connection is
            // released either way, and the returned ServerResponse keeps only the int code and
            // message string.
            connection.disconnect();
        }
    }

    public static HttpURLConnection createConnection(String uri, String method, String contentType, Context context) throws IOException
    {
        FormsLog.logInfo("ServerConnection", "Creating connection to: " + uri + ", method: " + method + ", content type: " + contentType + ", in context of: " + context.getClass().getName());

        URL url = new URL(uri);

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        // Both timeouts are 30000 ms (30 seconds), and a stalled connect or read throws
        // SocketTimeoutException.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);

        // With a null method, HttpURLConnection keeps its default of GET.
        if (method != null)
        {
            connection.setRequestMethod(method);
        }

        setRequestProperties(connection, contentType, context);

        return connection;
    }

    public static void setRequestProperties(HttpURLConnection connection, String contentType, Context context)
    {
        connection.setRequestProperty("Accept", "text/xml");

        if (contentType != null)
        {
            connection.setRequestProperty("Content-Type", contentType);
        }

        connection.setRequestProperty("Pragma", "no-cache");

        // Device details
        connection.setRequestProperty("X-BelsaRix-Android-Brand", Build.BRAND);
        connection.setRequestProperty("X-BelsaRix-Android-Display", Build.DISPLAY);
        connection.setRequestProperty("X-BelsaRix-Android-Hardware", Build.HARDWARE);
        connection.setRequestProperty("X-BelsaRix-Android-Manufacturer", Build.MANUFACTURER);
        connection.setRequestProperty("X-BelsaRix-Android-Model", Build.MODEL);
        connection.setRequestProperty("X-BelsaRix-Android-Product", Build.PRODUCT);
        connection.setRequestProperty("X-BelsaRix-Android-Version", Build.VERSION.RELEASE);

        connection.setRequestProperty("X-BelsaRix-ClientLocale", Locale.getDefault().toString());

        // App package and version
        String packageName = context.getPackageName();
        connection.setRequestProperty("X-BelsaRix-MobileForms-AppPackageName", packageName);
        // A missing package entry is only logged, and the request still goes out without the two
        // version headers.
        try
        {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            connection.setRequestProperty("X-BelsaRix-MobileForms-AppVersion", packageInfo.versionName);
            connection.setRequestProperty("X-BelsaRix-MobileForms-AppVersionCode", Integer.toString(packageInfo.versionCode));
        }
        catch (PackageManager.NameNotFoundException e)
        {
            FormsLog.logErrorLocally("ServerConnection", "setRequestProperties", e);
        }

        if (GcmRegistration.isRegistered(context))
        {
            connection.setRequestProperty("X-BelsaRix-Android-GCM-Registration-ID", GcmRegistration.getRegistrationID(context));
        }

        // Organization name
        String orgName = FormsApplication.getOrgName();
        // A null name is sent as an empty value, so this header is always present.
        connection.setRequestProperty("X-BelsaRix-MobileForms-Organization", (orgName == null ? "" : orgName));

        // Operator name
        String operatorName = FormsApplication.getOperatorName();
        connection.setRequestProperty("X-BelsaRix-MobileForms-Operator", (operatorName == null ? "" : operatorName));

        connection.setRequestProperty("X-BelsaRix-MobileForms-AppIdentityToken", FormsApplication.identityToken());
    }
}
