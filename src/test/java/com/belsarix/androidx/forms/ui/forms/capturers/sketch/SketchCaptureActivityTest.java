package com.belsarix.androidx.forms.ui.forms.capturers.sketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.answers.ImageFileAnswer;
import com.belsarix.androidx.forms.presentation.views.DrawingCaptureView;
import com.belsarix.androidx.forms.ui.forms.CaptureForms;
import com.belsarix.androidx.forms.ui.forms.capturers.signature.SignatureCaptureActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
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

        activity.findViewById(R.id.toolsFab).performClick();
        activity.findViewById(R.id.color_button).performClick();
        LinearLayout colours = activity.findViewById(R.id.colorsMenuLayout);
        for (int i = 0; i < colours.getChildCount(); i++) {
            if (((ColorDrawable) colours.getChildAt(i).getBackground()).getColor() == Color.RED) {
                colours.getChildAt(i).performClick();
            }
        }
        assertEquals(View.GONE, colours.getVisibility());
        SignatureCaptureActivityTest.stroke(pad, 20, h / 2f, w - 20, h / 2f);

        activity.findViewById(R.id.toolsFab).performClick();
        activity.findViewById(R.id.eraser_button).performClick();
        SignatureCaptureActivityTest.stroke(pad, w / 2f, h / 2f - 40, w / 2f, h / 2f + 40);

        activity.findViewById(R.id.done).performClick();
        CaptureForms.awaitFinish(activity);
        assertTrue(activity.isFinishing());

        Bitmap png = BitmapFactory.decodeFile(answer.getFileValue().orNull().getPath());
        assertEquals(w, png.getWidth());
        // The strokes keep their own paint: the chosen colour, then the eraser's wide white.
        assertEquals(Color.RED, pad.drawingPaths.get(0).getPaint().getColor());
        assertEquals(Color.WHITE, pad.drawingPaths.get(1).getPaint().getColor());
        assertEquals(40f, pad.drawingPaths.get(1).getPaint().getStrokeWidth(), 0f);
    }
}
