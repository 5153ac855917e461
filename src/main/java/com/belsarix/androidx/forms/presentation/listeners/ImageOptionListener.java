/*
 * Callbacks for the gallery button and the camera button being clicked.
 */
package com.belsarix.androidx.forms.presentation.listeners;

public interface ImageOptionListener {
    void galleryButtonClicked();

    void cameraButtonClicked();
}
