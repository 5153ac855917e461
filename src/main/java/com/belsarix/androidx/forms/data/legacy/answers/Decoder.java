package com.belsarix.androidx.forms.data.legacy.answers;

import android.hardware.Camera;

/**
 * Consumes the preview frames of an open camera: configure attaches it to the camera once the
 * preview is set up, deconfigure detaches it before the camera is released.
 */
@SuppressWarnings("deprecation")
public abstract class Decoder {
    public abstract void configure(Camera camera);

    public abstract void deconfigure(Camera camera);
}
