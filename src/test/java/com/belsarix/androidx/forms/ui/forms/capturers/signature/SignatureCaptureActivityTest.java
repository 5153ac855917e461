/*
 * Robolectric test, run with native graphics so that bitmaps hold real pixels, that draws a
 * signature through synthetic touch events, saves it and reads the stored PNG back. It then opens
 * the image viewer on the same answer and clears it there. stroke() is also used by the sketch
 * test.
 */
package com.belsarix.androidx.forms.ui.forms.capturers.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.answers.ImageFileAnswer;
import com.belsarix.androidx.forms.presentation.views.DrawingCaptureView;
import com.belsarix.androidx.forms.ui.forms.CaptureForms;
import com.belsarix.androidx.forms.ui.forms.viewers.image.ImageViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureCaptureActivityTest {

    /**
     * Sends one DOWN event, ten MOVE events at even steps and one UP event, with times from t to
     * t+11; from (10,10) to (60,60) the moves land at 15, 20, ... 60 on each axis.
     */
    public static void stroke(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void drawnSignatureIsSavedIntoAnswerAndShownInViewer() throws Exception {
        CaptureForms forms = new CaptureForms();
        forms.question(null, "sig", "/data/sig", "dm:signature", null);
        ImageFileAnswer answer = (ImageFileAnswer) forms.start().getMemberAnswers().get("sig");

        SignatureCaptureActivity activity = Robolectric.buildActivity(SignatureCaptureActivity.class,
                CaptureForms.intent(SignatureCaptureActivity.class, SignatureCaptureActivity.ANSWER_PATH, answer))
                .setup().get();
        ShadowLooper.idleMainLooper();
        DrawingCaptureView pad = activity.findViewById(R.id.SignatureAnswerCaptureView);
        // The pad must already have a size, because the stroke coordinates below are computed from
        // it.
        assertTrue(pad.getWidth() > 0);

        // Clear throws a stroke away.
        stroke(pad, 10, 10, 60, 60);
        assertFalse(pad.isBlank());
        activity.findViewById(R.id.captureClearButton).performClick();
        assertTrue(pad.isBlank());

        // A horizontal line through the middle, 20 px in from each side; the centre pixel checked
        // after saving lies on it.
        stroke(pad, 20, pad.getHeight() / 2f, pad.getWidth() - 20, pad.getHeight() / 2f);
        // The frame the screen shows, which puts the strokes on the pad's bitmap.
        pad.draw(new Canvas(Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888)));
        activity.findViewById(R.id.done).performClick();
        CaptureForms.awaitFinish(activity);
        assertTrue(activity.isFinishing());

        File file = answer.getFileValue().orNull();
        Bitmap png;
        try (FileInputStream in = new FileInputStream(file)) {
            png = BitmapFactory.decodeStream(in);
        }
        // The saved image has exactly the pad's size.
        assertEquals(pad.getWidth(), png.getWidth());
        assertEquals(pad.getHeight(), png.getHeight());
        // The centre pixel, which the line crossed, is stored in black.
        assertEquals(Color.BLACK, png.getPixel(pad.getWidth() / 2, pad.getHeight() / 2));

        // The viewer's answer-path extra key is given as a literal string.
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, CaptureForms.intent(
                ImageViewActivity.class, "com.belsarix.androidx.forms.ui.forms.viewers.image.ImageViewActivity.answerPath",
                answer)).setup().get();
        ShadowLooper.idleMainLooper();
        View clear = viewer.findViewById(R.id.clear);
        // The clear button is shown because the answer now holds a file.
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertTrue(viewer.isFinishing());
        // Clearing in the viewer finishes that screen and leaves the answer without a file.
        assertTrue(answer.getFileValue().isEmpty());
    }
}
