/*
 * Shows a live camera preview on a SurfaceView and hands the open camera to a Decoder, tying the
 * camera's lifetime to the surface callbacks. surfaceCreated sets surfaceIsCreated, and startFeed
 * opens the camera only when the surface exists and no camera is open. surfaceChanged restarts the
 * feed and surfaceDestroyed stops it. startFeed and stopFeed call the decoder directly, so it must
 * be set before the feed starts. The flash helpers act on the open camera and track the torch
 * state in flashIsOn.
 */
package com.belsarix.androidx.forms.presentation.views;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.data.legacy.answers.Decoder;

import java.util.List;

public class CameraFeedView
        extends SurfaceView
        implements SurfaceHolder.Callback {

    public Decoder decoder;
    public Camera camera;
    public boolean surfaceIsCreated;
    public boolean flashIsOn;

    public CameraFeedView(Context context) {
        this(context, null, 0);
    }

    @SuppressWarnings("deprecation")
    public CameraFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void setDecoder(Decoder decoder) {
        this.decoder = decoder;
    }

    public boolean startFeed() {

        // Calls made before surfaceCreated, or while a camera is already open, skip opening and
        // still return true.
        if (surfaceIsCreated && (camera == null)) {
            try {
                camera = Camera.open();
                camera.setPreviewDisplay(getHolder());
                configureCameraParameters();
                decoder.configure(camera);
                camera.startPreview();
            } catch (Exception e) {
                FormsLog.logError(getContext(), "CameraFeedView", "startFeed", e);
                if (camera != null) {
                    camera.release();
                }
                camera = null;
                return false;
            }
        }

        return true;
    }

    public void stopFeed() {

        if (camera == null) {
            return;
        }

        // The preview is stopped before the decoder is detached and the camera released; nulling
        // camera afterwards lets startFeed open it again.
        camera.stopPreview();
        decoder.deconfigure(camera);
        camera.release();
        camera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceIsCreated = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // In the event that the device is rotated, surfaceChanged(...) will be called with
        // the new dimensions. The camera needs to be reconfigured and the feed must restart

        stopFeed();
        // startFeed reopens here only because stopFeed has just set camera to null, so the new
        // dimensions get a freshly configured camera.
        startFeed();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopFeed();
        // The flag is cleared after stopping, so a startFeed before the next surfaceCreated opens
        // nothing.
        surfaceIsCreated = false;
    }

    /**
     * Checks for a camera flash through the package manager's system feature,
     * falling back to the flash modes supported by the open camera.
     */
    public boolean hasFlashAsLight(Context context) {

        // The system feature decides first. Otherwise an open camera counts as having a flash when
        // it reports a current flash mode and supports more than just off: modes [off] gives false
        // and [off, torch] gives true.
        boolean hasFlash = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        if (hasFlash) {
            return true;
        } else {
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                if (parameters != null) {
                    if(parameters.getFlashMode() != null) {
                        List<String> flashModes = parameters.getSupportedFlashModes();
                        return !(flashModes == null || flashModes.isEmpty() || (flashModes.size() == 1 && flashModes.get(0).equals(Camera.Parameters.FLASH_MODE_OFF)));
                    }
                }
                return false;
            }
        }

        return false;
    }

    public void toggleFlashAsLight(Context context) {

        // @formatter:off
        if (camera == null) { return; }

        try {
            Camera.Parameters parameters = getCamera().getParameters();
            if (parameters == null) { return; }

            List<String> flashModes = parameters.getSupportedFlashModes();
            // Check if camera flash exists
            if (flashModes != null) {
                // Turning on needs torch among the supported modes; without it flashIsOn stays
                // false and the unchanged parameters are applied. Turning off always sets off.
                if (!flashIsOn) {
                    for(String mode : flashModes) { if (mode.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                        parameters.setFlashMode(mode);
                        flashIsOn = true;
                        break; } }
                } else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    flashIsOn = false;
                }
            }
            // Reached even when no flash modes are reported; any exception from reading or
            // applying the parameters is logged and not rethrown.
            camera.setParameters(parameters);
        } catch (Exception ex) {
            FormsLog.logError(context, getClass().getName(), "toggleFlashAsLight", ex);
        }
        // @formatter:on
    }

    /**
     * Configure the camera: preview size closest to 640x480 (VGA) and
     * auto focus when supported.
     */
    @SuppressWarnings("deprecation")
    public final void configureCameraParameters() {

        Camera.Parameters parameters = camera.getParameters();
        if (parameters == null) {
            return;
        }

        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size optimalSize = sizes.get(0);
        // Picks the supported size whose pixel count is nearest to 640x480 = 307200. Example:
        // 720x480 = 345600 gives delta 38400, and 352x288 = 101376 gives delta -205824, so 720x480
        // wins. On ties the earlier size is kept, and the list must hold at least one size.
        int optimalDelta = optimalSize.width * optimalSize.height - 640 * 480;

        for (int i = 1; i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);
            int delta = size.width * size.height - 640 * 480;
            if (Math.abs(delta) < Math.abs(optimalDelta)) {
                optimalDelta = delta;
                optimalSize = size;
            }
        }
        parameters.setPreviewSize(optimalSize.width, optimalSize.height);

        // Auto focus is set only when listed; otherwise the camera's current focus mode stays.
        List<String> focusModes = parameters.getSupportedFocusModes();

        if (focusModes != null) {
            for (String modeName : focusModes) {
                if (modeName.equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(modeName);
                    break;
                }
            }
        }

        camera.setParameters(parameters);
    }

    public Camera getCamera() {
        return camera;
    }
}
