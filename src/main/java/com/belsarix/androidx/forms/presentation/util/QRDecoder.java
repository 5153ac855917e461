/*
 * Decodes QR and other barcodes from camera preview frames on a dedicated looper thread. configure
 * sizes a frame buffer and a rotation buffer from the preview size and format, then registers the
 * frame buffer with the camera. Each delivered frame is posted to DecoderThread, where decodeTwoD
 * tries the centered square of the frame in up to four orientations and the result goes to every
 * listener. The buffer is handed back to the camera only after a decode finishes, so at most one
 * frame is in flight. Three consecutive failures start autofocus, frames arriving during focus are
 * dropped, and after destroy all frames are ignored.
 */
package com.belsarix.androidx.forms.presentation.util;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.belsarix.androidx.forms.FormsLog;
import com.belsarix.androidx.forms.data.legacy.answers.Decoder;
import com.belsarix.androidx.forms.presentation.listeners.QrCodeResultListener;
import com.belsarix.androidx.forms.util.Utils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.List;

/**
 * This simply handles the purely asynchronous aspects of decoding
 * barcode data from Android viewfinder data packaged in byte[]
 * arrays.
 */
@Deprecated
public final class QRDecoder extends Decoder implements Camera.PreviewCallback, Camera.AutoFocusCallback {

	public List<QrCodeResultListener> listeners = new ArrayList<QrCodeResultListener>();

	public DecoderThread thread;
	public Rect filterArea;
	public byte[] buffer;
	/**
	 * Second frame-sized array that rotate90 alternates with buffer, so a rotation never reads and
	 * writes the same array.
	 */
	public byte[] rotationBuffer;
	public int previewWidth;
	public int previewHeight;
	public boolean autoFocusUnderway;
	/**
	 * Count of consecutive failed decodes, raised and cleared in decode on the decoder thread,
	 * read in onPreviewFrame and cleared by onAutoFocus.
	 */
	public int decodeFailures;

	public QRDecoder() {
		thread = new DecoderThread();
		thread.start();
	}

	@Override
	public void configure(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		Camera.Size size = parameters.getPreviewSize();
		previewWidth = size.width;
		previewHeight = size.height;
		filterArea = twoDImageFilterArea(previewWidth, previewHeight);
		int bpp = ImageFormat.getBitsPerPixel(parameters.getPreviewFormat());
		// Bits are rounded up to whole bytes, e.g. 640x480 at 12 bits per pixel gives (3,686,400 +
		// 7) / 8 = 460,800 bytes.
		int frameBytes = (previewWidth * previewHeight * bpp + 7) / 8;
		buffer = new byte[frameBytes];
		rotationBuffer = new byte[frameBytes];
		// The camera fills only buffers queued with addCallbackBuffer, so queueing buffer here is
		// what starts frame delivery.
		camera.setPreviewCallbackWithBuffer(this);
		camera.addCallbackBuffer(buffer);
	}

	@Override
	public void deconfigure(Camera camera) {
		camera.setPreviewCallbackWithBuffer(null);
	}

	public void destroy() {
		if (thread == null) {
			return;
		}
		// quit queues the looper stop behind any decodes already posted, so those still run before
		// join returns.
		thread.quit();
		try {
			thread.join();
		} catch (InterruptedException e) {
		}
		thread = null;
		buffer = null;
		rotationBuffer = null;
		listeners.clear();
	}

	public class DecoderThread extends Thread {

		public Handler handler;

		@Override
		public void run() {
			// The Handler is created on this thread after Looper.prepare, so every runnable posted
			// through it runs here; handler stays null until run reaches this point.
			Looper.prepare();
			handler = new Handler();
			Looper.loop();
		}

		public void post(Runnable runnable) {
			handler.post(runnable);
		}

		public void quit() {
			handler.post(new Runnable() {
				@Override
				public void run() {
					Looper.myLooper().quit();
				}
			});
		}
	}

	public void addListener(QrCodeResultListener l) {
		if (l != null) {
			listeners.add(l);
		}
	}

	public boolean removeListener(QrCodeResultListener l) {
		return listeners.remove(l);
	}

	@Override
	public void onPreviewFrame(final byte[] data, final Camera camera) {
		// Once destroy has run, frames are ignored and the buffer is not requeued.
		if (thread == null) {
			return;
		}

		Utils.assertTrue(data == buffer);
		// While focusing, the frame is dropped and the buffer requeued at once so the preview
		// keeps flowing.
		if (autoFocusUnderway) {
			camera.addCallbackBuffer(buffer);
			return;
		}

		thread.post(new Runnable() {
			@Override
			public void run() {
				try {
					decode(data, camera);
				} catch (Exception e) {
					FormsLog.logError("BarcodeDecoder", "onPreviewFrame",
							e.getClass().getName()
									+ " decoding frame data - camera released on main thread?", e);
				}
			}
		});

		// Failures counted from earlier frames trigger autofocus; the frame just posted is still
		// decoded.
		if (decodeFailures >= 3) {
			autoFocusUnderway = true;
			camera.autoFocus(this);
		}
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		// since we already know background thread won't be using buffer if
		// auto focus is underway, we can just clear the failure count here
		decodeFailures = 0;
		autoFocusUnderway = false;
	}

	public final void decode(byte[] data, Camera camera) {
		try {

			Result result = decodeTwoD(data);

			// Listeners are called on the decoder thread, not the thread that delivered the frame.
			if (result != null) {
				decodeFailures = 0;
				for (QrCodeResultListener l : listeners) {
					l.decodeSuccessful(result);
				}
			} else {
				decodeFailures++;
				for (QrCodeResultListener l : listeners) {
					l.decodeFailed();
				}
			}

		} finally {
			// Requeued even if decoding throws; without this the camera would have no buffer left
			// and stop delivering frames.
			camera.addCallbackBuffer(buffer);
		}
	}

	public final Result decodeTwoD(byte[] data) {
		int width = previewWidth;
		int height = previewHeight;
		int left = filterArea.left;
		int top = filterArea.top;
		int imageWidth = filterArea.width();
		int imageHeight = filterArea.height();
		// Tries the original frame, then 90, 180 and 270 degrees clockwise. Swapping left with top
		// keeps the crop correct because filterArea is centered, e.g. a 640x480 frame with left
		// 104 and top 24 becomes 480x640 with left 24 and top 104.
		for (int attempt = 0; attempt < 3; attempt++) {
			try {
				return decode(data, width, height, left, top, imageWidth, imageHeight);
			} catch (Exception e) {
			}
			data = rotate90(data, width, height);
			// swap dimensions and offsets to match the rotated frame
			int tmp = width;
			width = height;
			height = tmp;
			tmp = left;
			left = top;
			top = tmp;
			tmp = imageWidth;
			imageWidth = imageHeight;
			imageHeight = tmp;
		}
		try {
			// use the rotated parameters in last attempt, including any
			// modifications by last iteration of loop above
			return decode(data, width, height, left, top, imageWidth, imageHeight);
		} catch (Exception e) {
			return null;
		}
	}

	public final Result decode(byte[] data, int width, int height, int left, int top, int imageWidth,
			int imageHeight) throws NotFoundException, ChecksumException, FormatException {
		// Only the first width*height bytes, the luminance plane, are read; a frame with no
		// readable code makes the reader throw rather than return null.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left,
				top, imageWidth, imageHeight, false);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
		return new MultiFormatReader().decode(bitmap);
	}

	public final byte[] rotate90(byte[] data, int width, int height) {
		// Writes into whichever of buffer and rotationBuffer is not the input, so repeated calls
		// alternate between them and the second rotation overwrites the original frame in buffer.
		byte[] out = buffer == data ? rotationBuffer : buffer;
		for (int j = 0; j < height; j++) {
			for (int i = 0; i < width; i++) {
				// Pixel (i, j) moves to row i, column height-1-j, a clockwise turn; with width 4
				// and height 2, data[0] lands at out[1].
				out[i * height + height - j - 1] = data[j * width + i];
			}
		}
		return out;
	}

	public final Rect twoDImageFilterArea(int width, int height) {
		int smallest = Math.min(width, height);
		// A centered square of 90% of the shorter side: 640x480 gives side 432 and Rect(104, 24,
		// 536, 456).
		int side = smallest * 9 / 10;
		int left = (width - side) / 2;
		int top = (height - side) / 2;
		return new Rect(left, top, left + side, top + side);
	}
}
