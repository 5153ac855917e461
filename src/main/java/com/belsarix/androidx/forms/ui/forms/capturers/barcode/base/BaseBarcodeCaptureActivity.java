/*
 * Reads one barcode and returns it to the calling activity with the question id it was started
 * with. The barcode comes from the camera through QRDecoder or is typed into BarcodeInputFragment.
 * onCreate wires the flash and manual-input buttons, then starts the camera if there is one and
 * permission is held, or asks for permission first. Decoder results and typed input both go
 * through onBarcodeRead, which keeps only the first value, sets RESULT_OK and finishes. The caller
 * reads the reply with getBarcodeFromIntent.
 */
package com.belsarix.androidx.forms.ui.forms.capturers.barcode.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.presentation.activities.BaseCompatActivity;
import com.belsarix.androidx.forms.presentation.listeners.QrCodeResultListener;
import com.belsarix.androidx.forms.presentation.util.QRDecoder;
import com.belsarix.androidx.forms.presentation.views.CameraFeedView;
import com.google.zxing.Result;

import kotlin.Pair;

/**
 * Scans a barcode with the camera (or takes it typed in) and returns it to the caller together
 * with the id of the question that asked for it.
 */
public class BaseBarcodeCaptureActivity extends BaseCompatActivity implements BarcodeInputFragment.Delegate {
    /**
     * Request code that startActivityForResult sends and getBarcodeFromIntent checks, so replies
     * to other requests are ignored.
     */
    public static final int REQUEST_CODE_SIMPLE_BARCODE = 4711;
    public static final String QUESTION_UNIQUE_ID = "com.belsarix.androidx.forms.ui.forms.capturers.barcode.base.BaseBarcodeCaptureActivity.questionUniqueId";
    public static final String BARCODE_VALUE = "com.belsarix.androidx.forms.ui.forms.capturers.barcode.base.BaseBarcodeCaptureActivity.barcodeValue";
    public static final String BARCODE_FORMAT = "com.belsarix.androidx.forms.ui.forms.capturers.barcode.base.BaseBarcodeCaptureActivity.barcodeFormat";
    private static final String MANUAL_INPUT_TAG = "BarcodeInputFragment";

    CameraFeedView cameraFeedView;
    QRDecoder decoder;
    /**
     * Set by the first onBarcodeRead; subclasses read it to tell whether a result was already
     * returned.
     */
    protected boolean barcodeRead;

    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires. On denial the camera never starts, but typed input stays available.
     */
    private final ActivityResultLauncher<String> requestCameraPermission =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) {
                    startCamera();
                } else {
                    Toast.makeText(this, R.string.barcode_camera_permission_explanation, Toast.LENGTH_LONG).show();
                }
            });

    public BaseBarcodeCaptureActivity() {
        super(R.layout.activity_barcode_capture);
    }

    public static void startActivityForResult(Activity activity, String questionUniqueId) {
        Intent intent = new Intent(activity, BaseBarcodeCaptureActivity.class);
        intent.putExtra(QUESTION_UNIQUE_ID, questionUniqueId);
        activity.startActivityForResult(intent, REQUEST_CODE_SIMPLE_BARCODE);
    }

    /**
     * @return the question id and the barcode read, or null when the result is not a read barcode
     */
    public static Pair<String, String> getBarcodeFromIntent(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SIMPLE_BARCODE || resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        // Either element of the pair is null when its extra is absent.
        return new Pair<>(data.getStringExtra(QUESTION_UNIQUE_ID), data.getStringExtra(BARCODE_VALUE));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera view is null until startCamera runs, so the flash button does nothing without
        // a camera or permission.
        findViewById(R.id.barcodeCaptureFlashButton).setOnClickListener(v -> {
            if (cameraFeedView != null && cameraFeedView.hasFlashAsLight(this)) {
                cameraFeedView.toggleFlashAsLight(this);
            }
        });
        findViewById(R.id.barcodeCaptureManualInputButton).setOnClickListener(v -> showManualInput());

        // Without any camera the activity stays open with just this toast, and typed input remains
        // the way to answer.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            Toast.makeText(this, R.string.barcode_no_camera, Toast.LENGTH_LONG).show();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            requestCameraPermission.launch(Manifest.permission.CAMERA);
        }
    }

    private void startCamera() {
        decoder = new QRDecoder();
        decoder.addListener(new QrCodeResultListener() {
            @Override
            public void decodeSuccessful(Result result) {
                // Results are posted to the UI thread before onBarcodeRead, which reads the intent
                // and finishes the activity. The format passed on is the ZXing enum name.
                runOnUiThread(() -> onBarcodeRead(result.getText(), result.getBarcodeFormat().name()));
            }

            @Override
            public void decodeFailed() {
            }
        });
        cameraFeedView = new CameraFeedView(this);
        cameraFeedView.setDecoder(decoder);
        FrameLayout container = findViewById(R.id.barcodeCaptureViewFinderContainer);
        container.addView(cameraFeedView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cameraFeedView.startFeed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The feed is restarted only once startCamera has built the view; onPause stops it before
        // the activity leaves the foreground.
        if (cameraFeedView != null) {
            cameraFeedView.startFeed();
        }
    }

    @Override
    protected void onPause() {
        if (cameraFeedView != null) {
            cameraFeedView.stopFeed();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the decoder built in startCamera; it is null when the camera never started.
        if (decoder != null) {
            decoder.destroy();
            decoder = null;
        }
        super.onDestroy();
    }

    private void showManualInput() {
        // A second tap while the input fragment is shown would add another copy, so the tag lookup
        // returns early.
        if (getSupportFragmentManager().findFragmentByTag(MANUAL_INPUT_TAG) != null) {
            return;
        }
        // The feed pauses while the user types; onBarcodeInputFragmentClosed removes the fragment
        // and restarts the feed.
        if (cameraFeedView != null) {
            cameraFeedView.stopFeed();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.barcodeCaptureManualInputFragmentContainer, new BarcodeInputFragment(), MANUAL_INPUT_TAG)
                .commit();
    }

    @Override
    public void onBarcodeInputFragmentClosed(BarcodeInputFragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        if (cameraFeedView != null) {
            cameraFeedView.startFeed();
        }
    }

    @Override
    public void onSaveBarcodeTextInput(BarcodeInputFragment fragment, String barcode) {
        // Typed input has no format, so null goes into the format extra.
        onBarcodeRead(barcode, null);
    }

    /**
     * Returns the barcode to the caller; only the first barcode read counts.
     */
    public void onBarcodeRead(String value, String format) {
        // Several decoded frames can be posted before finish takes effect; the flag lets only the
        // first one set the result.
        if (barcodeRead) {
            return;
        }
        barcodeRead = true;
        Intent data = new Intent();
        // The question id is copied from the starting intent so the caller can tell which question
        // the barcode answers.
        data.putExtra(QUESTION_UNIQUE_ID, getIntent().getStringExtra(QUESTION_UNIQUE_ID));
        data.putExtra(BARCODE_VALUE, value);
        data.putExtra(BARCODE_FORMAT, format);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
