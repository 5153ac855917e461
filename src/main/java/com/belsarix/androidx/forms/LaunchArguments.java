package com.belsarix.androidx.forms;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The arguments of a {@code dmforms://} launch URL: the command is the host, its options are the
 * query parameters, e.g. {@code dmforms://invite?org_key=ACME}.
 */
public final class LaunchArguments {
    private static final String TAG = "LaunchArguments";
    public static final String SCHEME = "dmforms";
    /**
     * Options are put on an intent as string extras named with this prefix and the option name.
     */
    public static final String EXTRA_OPTION_PREFIX = "com.belsarix.androidx.forms.LaunchArguments.";

    public enum Command {
        OPEN_FORM,
        REQUEST_ASSIGNMENT,
        INVITE
    }

    private final Command command;
    private final Map<String, String> options;

    public LaunchArguments(Command command, Map<String, String> options) {
        this.command = command;
        this.options = Collections.unmodifiableMap(new LinkedHashMap<>(options));
    }

    /**
     * @return the arguments, or null when the URI is not a dmforms URL naming a known command
     */
    public static LaunchArguments parse(Uri uri) {
        if (uri == null || !SCHEME.equalsIgnoreCase(uri.getScheme())) {
            return null;
        }

        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            FormsLog.logWarning(TAG, "parse", "launch URL without a command: " + uri);
            return null;
        }

        Command command;
        try {
            command = Command.valueOf(host.replace('-', '_').toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            FormsLog.logWarning(TAG, "parse", "unrecognized launch command '" + host + "'");
            return null;
        }

        Map<String, String> options = new LinkedHashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            options.put(name, uri.getQueryParameter(name));
        }
        return new LaunchArguments(command, options);
    }

    /**
     * @return the value of an option put on the intent by {@link #addOptionsToIntent(Intent)}
     */
    public static String getOption(Intent intent, String name) {
        return intent.getStringExtra(EXTRA_OPTION_PREFIX + name);
    }

    public Command getCommand() {
        return command;
    }

    public void addOptionsToIntent(Intent intent) {
        for (Map.Entry<String, String> option : options.entrySet()) {
            intent.putExtra(EXTRA_OPTION_PREFIX + option.getKey(), option.getValue());
        }
    }

    @Override
    public String toString() {
        return "LaunchArguments(command=" + command + ", options=" + options + ")";
    }
}
