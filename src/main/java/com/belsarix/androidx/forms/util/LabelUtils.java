package com.belsarix.androidx.forms.util;

/**
 * Runs code that belongs to one label of the app only. This build is the original label.
 */
public final class LabelUtils {
    public static final boolean IS_WHITE_LABEL = false;

    private LabelUtils() {
    }

    public static void runOnlyWithOriginalLabel(Runnable action) {
        if (!IS_WHITE_LABEL) {
            action.run();
        }
    }

    public static void runOnlyWithWhiteLabel(Runnable action) {
        if (IS_WHITE_LABEL) {
            action.run();
        }
    }
}
