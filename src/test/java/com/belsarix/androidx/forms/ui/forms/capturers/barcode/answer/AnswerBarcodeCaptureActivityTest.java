/*
 * Robolectric tests of the barcode capture screen, which writes into the BarcodeAnswer of a
 * one-question form. setUp grants the camera and builds the form, and open() starts the activity
 * with an intent that points at that answer. One test paints a QR code into a camera preview frame
 * and expects the decoded text, its format and RESULT_OK. The other types the code by hand and
 * expects an empty save to leave both the screen and the answer unchanged.
 */
package com.belsarix.androidx.forms.ui.forms.capturers.barcode.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.SurfaceHolder;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.data.answers.BarcodeAnswer;
import com.belsarix.androidx.forms.presentation.util.QRDecoder;
import com.belsarix.androidx.forms.presentation.views.CameraFeedView;
import com.belsarix.androidx.forms.ui.forms.CaptureForms;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AnswerBarcodeCaptureActivityTest {

    private BarcodeAnswer answer;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        CaptureForms forms = new CaptureForms();
        // A top-level question (no parent) named "code" with no extra attributes; its member
        // answer in the started submission is the one the activity must fill.
        forms.question(null, "code", "/data/code", "dm:barcode", null);
        answer = (BarcodeAnswer) forms.start().getMemberAnswers().get("code");
    }

    private AnswerBarcodeCaptureActivity open() {
        AnswerBarcodeCaptureActivity activity = Robolectric.buildActivity(AnswerBarcodeCaptureActivity.class,
                CaptureForms.intent(AnswerBarcodeCaptureActivity.class, AnswerBarcodeCaptureActivity.ANSWER_PATH, answer))
                .setup().get();
        // Runs the work posted to the main looper during setup, so each test meets the screen in
        // its settled state.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** A grey NV21 camera frame with the code's modules drawn into its luminance plane. */
    public static void showQrCode(CameraFeedView feed, String text) throws Exception {
        // The frame is written into the decoder's own buffer and sized by its preview width and
        // height, so it has exactly the layout the decoder reads.
        QRDecoder decoder = (QRDecoder) feed.decoder;
        int width = decoder.previewWidth;
        int height = decoder.previewHeight;
        byte[] frame = decoder.buffer;
        // Every byte starts at 0x80, but the loop below rewrites only the first width*height
        // bytes, the luminance plane, so the chroma bytes after it keep that neutral value.
        Arrays.fill(frame, (byte) 0x80);
        // The code is 70% of the frame height and centred: for a 640x480 preview, side is 336,
        // left is 152 and top is 72.
        int side = height * 7 / 10;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean inCode = x >= left && x < left + side && y >= top && y < top + side;
                // Dark modules become 0; everything else, including the code's quiet zone and the
                // frame around it, becomes 0xF0.
                frame[y * width + x] = inCode && code.get(x - left, y - top) ? 0 : (byte) 0xF0;
            }
        }
        // Hands the frame to the preview callback registered on the shadow camera, as if the
        // camera had delivered it.
        shadowOf(feed.getCamera()).invokePreviewCallback(frame);
    }

    @Test
    public void qrCodeInCameraFrameBecomesBarcodeAnswer() throws Exception {
        AnswerBarcodeCaptureActivity activity = open();
        CameraFeedView feed = (CameraFeedView)
                ((FrameLayout) activity.findViewById(R.id.barcodeCaptureViewFinderContainer)).getChildAt(0);
        // Each callback the feed registered on the fake holder is told that the surface exists, as
        // a real surface would report, before startFeed is asked to begin.
        for (SurfaceHolder.Callback callback : shadowOf(feed).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(feed.getHolder());
        }
        assertTrue(feed.startFeed());
        showQrCode(feed, "PARCEL-42");
        CaptureForms.awaitFinish(activity);

        assertTrue(activity.isFinishing());
        // A scanned value pairs the text with the format name of the code that was read.
        assertEquals(new BarcodeAnswer.Barcode("PARCEL-42", "QR_CODE"), answer.getBarcodeValue().orNull());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void barcodeTypedByHandAfterEmptySave() {
        AnswerBarcodeCaptureActivity activity = open();
        // The manual input button brings up the edit field that the rest of the test types into.
        activity.findViewById(R.id.barcodeCaptureManualInputButton).performClick();
        ShadowLooper.idleMainLooper();
        EditText input = activity.findViewById(R.id.barcodeEditText);

        // With the field still empty, save must keep the screen open and leave the answer without
        // a value.
        activity.findViewById(R.id.save).performClick();
        assertTrue("finishing", !activity.isFinishing());
        assertNull(answer.getBarcodeValue().orNull());
        // ButterKnife takes the next click only once the main looper has run.
        ShadowLooper.idleMainLooper();

        input.setText("4006381333931");
        activity.findViewById(R.id.save).performClick();
        assertTrue(activity.isFinishing());
        // A typed value is stored with a null format, unlike a scanned one.
        assertEquals(new BarcodeAnswer.Barcode("4006381333931", null), answer.getBarcodeValue().orNull());
    }
}
