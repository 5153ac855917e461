/*
 * Reads a QR code from the camera and sends it to the server to sign the web client in. The camera
 * view feeds frames to a QRDecoder, which reports back to this activity. A successful decode moves
 * to the main thread and runs AuthenticateWebAppUseCase, whose WorkManager job is then watched by
 * id. The codeBeingAuthenticated flag allows only one code in flight: further reads are ignored
 * until that job fails or is cancelled, while success shows a toast and closes the screen. The
 * camera feed runs between onResume and onPause.
 */
package com.belsarix.androidx.forms.presentation.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.domain.org.AuthenticateWebAppUseCase;
import com.belsarix.androidx.forms.presentation.listeners.QrCodeResultListener;
import com.belsarix.androidx.forms.presentation.util.QRDecoder;
import com.belsarix.androidx.forms.presentation.views.CameraFeedView;
import com.belsarix.androidx.forms.presentation.views.QrCodeView;
import com.google.zxing.Result;

import java.util.UUID;

import javax.inject.Inject;

/**
 * Signs the web client in: the camera looks for the QR code the web client shows, and the first
 * code read is sent to the server. Success closes the screen; a failure lets the user scan again.
 */
public class WebAuthActivity extends BaseCompatActivity implements QrCodeResultListener {
    @Inject public AuthenticateWebAppUseCase authenticateWebAppUseCase;

    public CameraFeedView cameraFeedView;
    public QRDecoder decoder;
    public TextView status;
    /**
     * Read and written only on the main thread, since both decoder callbacks go through
     * runOnUiThread.
     */
    public boolean codeBeingAuthenticated;

    public WebAuthActivity() {
        super(R.layout.activity_web_auth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.web_auth_activity_title);
        setToolbar((Toolbar) findViewById(R.id.toolbar));

        status = findViewById(R.id.web_auth_status);

        decoder = new QRDecoder();
        decoder.addListener(this);

        cameraFeedView = new CameraFeedView(this);
        cameraFeedView.setDecoder(decoder);

        FrameLayout preview = findViewById(R.id.web_auth_preview);
        preview.addView(cameraFeedView, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the camera feed, so FrameLayout draws this overlay on top of the camera
        // image.
        preview.addView(new QrCodeView(this), new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the feed cannot start, the status says so. Nothing retries until the next onResume.
        if (!cameraFeedView.startFeed()) {
            status.setText(R.string.web_auth_camera_failed);
        }
    }

    @Override
    protected void onPause() {
        cameraFeedView.stopFeed();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        decoder.destroy();
        super.onDestroy();
    }

    @Override
    public void decodeSuccessful(Result result) {
        // runOnUiThread moves the work to the main thread, where the flag and the views are
        // touched.
        runOnUiThread(() -> authenticate(result.getText()));
    }

    @Override
    public void decodeFailed() {
        runOnUiThread(() -> {
            // While a code is being checked, failed frames do not overwrite the in-progress
            // status.
            if (!codeBeingAuthenticated) {
                status.setText(R.string.web_auth_scan_hint);
            }
        });
    }

    public void authenticate(String qrCode) {
        // Decodes that arrive while a code is being checked, or after success has started
        // finishing the screen, are dropped.
        if (codeBeingAuthenticated || isFinishing()) {
            return;
        }
        codeBeingAuthenticated = true;
        status.setText(R.string.web_auth_in_progress);

        UUID id = authenticateWebAppUseCase.executeSynchronously(qrCode);
        // The observer is tied to this activity's lifecycle. Null info and states such as ENQUEUED
        // or RUNNING change nothing. FAILED or CANCELLED clears the flag, so the next decoded code
        // is tried. Each attempt adds a new observer.
        WorkManager.getInstance(this).getWorkInfoByIdLiveData(id).observe(this, workInfo -> {
            if (workInfo == null) {
                return;
            }
            if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                Toast.makeText(this, R.string.web_auth_succeeded, Toast.LENGTH_LONG).show();
                finish();
            } else if (workInfo.getState() == WorkInfo.State.FAILED
                    || workInfo.getState() == WorkInfo.State.CANCELLED) {
                status.setText(R.string.web_auth_failed);
                codeBeingAuthenticated = false;
            }
        });
    }
}
