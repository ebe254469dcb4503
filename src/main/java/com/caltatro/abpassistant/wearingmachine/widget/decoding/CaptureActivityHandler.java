/*
 * Two loopers take turns. This handler runs on the main looper, and a handler on a separate decode
 * thread turns each preview frame into a zxing result or a failure. The constructor starts that
 * thread, redraws the viewfinder and requests one frame. Each outcome comes back here as a
 * message: success goes to the activity's handleDecode, and failure requests exactly one more
 * frame. quitSynchronously ends the thread and drops results still queued.
 */
package com.caltatro.abpassistant.wearingmachine.widget.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.caltatro.abpassistant.wearingmachine.activity.CaptureActivity;
import com.caltatro.abpassistant.wearingmachine.widget.camera.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * The scan loop: preview frames are decoded with zxing on a thread of their own until one holds a
 * code, which goes to the scan screen on the main thread; a frame without one asks for the next.
 */
public final class CaptureActivityHandler extends Handler {

    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final CaptureActivity activity;
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    /**
     * Used only on the decode thread, and reset after every attempt so state from one frame does
     * not carry into the next.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    public CaptureActivityHandler(CaptureActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            }
        };
        activity.drawViewfinder();
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
    }

    private void decode(byte[] data, int width, int height) {
        // The crop is the whole frame, and false means no horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            // decodeWithState keeps the reader's current hints instead of setting them again.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } catch (ReaderException e) {
            obtainMessage(DECODE_FAILED).sendToTarget();
        } finally {
            reader.reset();
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == DECODE_SUCCEEDED) {
            // This path requests no further frame, so decoding pauses after a success.
            activity.handleDecode((Result) message.obj, null);
        } else if (message.what == DECODE_FAILED) {
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    public void quitSynchronously() {
        decodeThread.quit();
        try {
            // Waits at most half a second for the thread to end; an interrupt is restored on the
            // calling thread rather than swallowed.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Results already queued on the main looper are removed, so they are not handled after
        // quitting.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
