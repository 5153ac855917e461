/*
 * Robolectric test, run with native graphics, that draws a sketch in a chosen colour and then
 * erases part of it before saving. Red is picked by matching the colour buttons' backgrounds, a
 * horizontal stroke is drawn, and an eraser stroke then crosses it vertically at the centre. The
 * saved PNG is read back and checked for red where only the pen passed and white beside the
 * eraser's path.
 */
package com.belsarix.androidx.forms.ui.forms.capturers.sketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.answers.ImageFileAnswer;
import com.belsarix.androidx.forms.presentation.views.DrawingCaptureView;
import com.belsarix.androidx.forms.ui.forms.CaptureForms;
import com.belsarix.androidx.forms.ui.forms.capturers.signature.SignatureCaptureActivityTest;

import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SketchCaptureActivityTest {

    @Test
    public void sketchInChosenColourWithErasedPartIsSaved() throws Exception {
        CaptureForms forms = new CaptureForms();
        forms.question(null, "plan", "/data/plan", "dm:sketch", null);
        ImageFileAnswer answer = (ImageFileAnswer) forms.start().getMemberAnswers().get("plan");

        SketchCaptureActivity activity = Robolectric.buildActivity(SketchCaptureActivity.class,
                CaptureForms.intent(SketchCaptureActivity.class, SketchCaptureActivity.ANSWER_PATH, answer))
                .setup().get();
        ShadowLooper.idleMainLooper();
        DrawingCaptureView pad = activity.findViewById(R.id.captureView);
        int w = pad.getWidth();
        int h = pad.getHeight();

        // The tools button opens the tool choices, and the colour button then shows the colour
        // menu.
        activity.findViewById(R.id.toolsFab).performClick();
        activity.findViewById(R.id.color_button).performClick();
        LinearLayout colours = activity.findViewById(R.id.colorsMenuLayout);
        // Clicks every child whose ColorDrawable background is red; each child is cast, so every
        // child needs a ColorDrawable background.
        for (int i = 0; i < colours.getChildCount(); i++) {
            if (((ColorDrawable) colours.getChildAt(i).getBackground()).getColor() == Color.RED) {
                colours.getChildAt(i).performClick();
            }
        }
        // Choosing a colour closes the colour menu.
        assertEquals(View.GONE, colours.getVisibility());
        SignatureCaptureActivityTest.stroke(pad, 20, h / 2f, w - 20, h / 2f);

        activity.findViewById(R.id.toolsFab).performClick();
        activity.findViewById(R.id.eraser_button).performClick();
        // An 80 px vertical eraser stroke through the centre, crossing the red line.
        SignatureCaptureActivityTest.stroke(pad, w / 2f, h / 2f - 40, w / 2f, h / 2f + 40);

        // The frame the screen shows, which puts the strokes on the pad's bitmap.
        pad.draw(new Canvas(Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888)));
        activity.findViewById(R.id.done).performClick();
        CaptureForms.awaitFinish(activity);
        assertTrue(activity.isFinishing());

        Bitmap png;
        try (FileInputStream in = new FileInputStream(answer.getFileValue().orNull())) {
            png = BitmapFactory.decodeStream(in);
        }
        // The saved drawing keeps the pad's width.
        assertEquals(w, png.getWidth());
        // The saved drawing has the stroke in the chosen colour, wiped white where the eraser's wide stroke crossed it.
        assertEquals(Color.RED, png.getPixel(w / 4, h / 2));
        // This pixel is 10 px right of the eraser's centre line, so the erased band must reach
        // more than 10 px to each side.
        assertEquals(Color.WHITE, png.getPixel(w / 2 + 10, h / 2));
    }
}
