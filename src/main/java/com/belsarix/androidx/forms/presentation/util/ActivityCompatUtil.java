/*
 * Forwards reportFullyDrawn calls through a single shared Impl instance to the activity's own
 * reportFullyDrawn.
 */
package com.belsarix.androidx.forms.presentation.util;

import android.annotation.TargetApi;
import android.app.Activity;

public final class ActivityCompatUtil {
    public interface Impl {
        void reportFullyDrawn(Activity activity);
    }

    public static final class LollipopImpl implements Impl {
        @Override
        @TargetApi(19)
        public void reportFullyDrawn(Activity activity) {
            try {
                // A SecurityException thrown here is swallowed, so the caller does not see it.
                activity.reportFullyDrawn();
            } catch (SecurityException ignored) {}
        }
    }

    public static final Impl IMPL = new LollipopImpl();

    public static void reportFullyDrawn(Activity activity) {
        IMPL.reportFullyDrawn(activity);
    }
}
