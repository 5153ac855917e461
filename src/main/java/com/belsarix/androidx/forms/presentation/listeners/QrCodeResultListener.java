/*
 * Callback reporting whether decoding a QR code succeeded, with the decoded result.
 */
package com.belsarix.androidx.forms.presentation.listeners;

import com.google.zxing.Result;

public interface QrCodeResultListener {
    void decodeSuccessful(Result result);

    void decodeFailed();
}
