/*
 * Drives the app under Robolectric from launch to whichever screen it settles on, then records
 * that screen. start optionally presets the application state and builds the launch intent. It
 * then repeatedly idles the main looper and builds the activity that the last one started, up to
 * ten hops. Finally collectTexts walks the final window's view tree to print its visible texts,
 * and the decor view is drawn into a PNG.
 */
package com.belsarix.androidx.forms;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsarix.androidx.forms.ui.navigation.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as Android would: FormsApplication from the manifest, then the launcher
 * activity (with -Dstart.url=dmforms://... as the launch intent's data; -Dstart.state=ASSIGNED starts an install
 * left in that application state), follows the screens it starts,
 * prints the screen it reached and writes target/screenshots/start.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // An empty property means no preset. A non-empty name that matches no ApplicationState
        // constant makes valueOf throw IllegalArgumentException and fails the run.
        String state = System.getProperty("start.state", "");
        if (!state.isEmpty()) {
            FormsApplication.legacyUpdateState(ApplicationState.valueOf(state));
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String url = System.getProperty("start.url", "");
        if (!url.isEmpty()) {
            // A URL replaces the launcher intent entirely, so the activity sees ACTION_VIEW with
            // the URL as data instead of MAIN with the LAUNCHER category.
            launch = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        Activity activity = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // The cap of ten stops screens that keep starting one another from looping without end.
        // The loop stops sooner once idling starts no new activity.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // The started intent names its target only by class name, so the class is loaded by
            // reflection to build it. An intent with no component would throw NullPointerException
            // here.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        System.out.println("Screen: " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        System.out.println("Shows: " + texts.toString().trim());
        // createBitmap rejects a width or height of 0, which a decor view not laid out can report,
        // so each side is given a floor of 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/start.png");
        // Creates target/screenshots when it is absent so that FileOutputStream can open the file.
        // The result of mkdirs is not checked.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Works depth first in child order and appends the text of each visible, non-empty TextView as
     * " [text]". A view that is not VISIBLE prunes its whole subtree. For example, a visible
     * layout holding a visible "OK" and a gone "Cancel" yields " [OK]".
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
