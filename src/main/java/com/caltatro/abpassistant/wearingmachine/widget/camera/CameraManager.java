package com.caltatro.abpassistant.wearingmachine.widget.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera, previewing into the scan screen's surface and handing single preview frames
 * (NV21, with their width and height as arg1 and arg2) to a decode handler.
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private Camera camera;

    public static void init(Context context) {
        // Creates the instance once. get returns null until this has run.
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // This opens the first back-facing camera and returns null if the device has none.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera");
            }
            // 90 degrees shows the sensor's landscape image upright in portrait. The preview frame
            // bytes stay unrotated.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        }
    }

    public void closeDriver() {
        if (camera != null) {
            // A pending frame request is dropped before the camera is released.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** The next preview frame goes to the handler as message {@code what}. */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null) {
            // Each request delivers one frame only, so the receiver must ask again for the next.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    // The frame's width goes in arg1 and its height in arg2, which is the order
                    // the decode handler reads.
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }
}
