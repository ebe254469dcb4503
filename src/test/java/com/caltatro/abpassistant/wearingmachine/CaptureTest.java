/*
 * Drives the scan screen using Robolectric's fake camera. Before each test a camera is registered
 * and every media player created is collected. openCapture fires the preview surface callbacks so
 * the screen opens the camera, then sets the preview to 240 by 240. Tests feed hand-built NV21
 * frames, either blank or holding a QR code of given text, through the preview callback and check
 * which screen starts or which result comes back.
 */
package com.caltatro.abpassistant.wearingmachine;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.caltatro.abpassistant.AppTestCase;
import com.caltatro.abpassistant.R;
import com.caltatro.abpassistant.wearingmachine.activity.CaptureActivity;
import com.caltatro.abpassistant.wearingmachine.activity.ValidationConfirmActivity;
import com.caltatro.abpassistant.wearingmachine.widget.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning a recorder's or a patient's QR code. */
public class CaptureTest extends AppTestCase {

    private static final int SIZE = 240;
    private final List<android.media.MediaPlayer> players = new ArrayList<>();

    @Before
    public void aPhoneWithACamera() {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // Every media source reports a length of 150 ms with no prepare delay, so the beep player
        // can be prepared and started under the fake player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** The scan screen, its preview surface made, so the camera opens and previews. */
    private Camera openCapture(Intent intent, CaptureActivity[] screen) throws Exception {
        logIn("doctor");
        screen[0] = launch(CaptureActivity.class, intent);
        SurfaceView preview = screen[0].findViewById(R.id.preview_view);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        // The opened camera is private to CameraManager and is reached by reflection on the shared
        // instance; the preview size must equal SIZE for the frames built below to be read at the
        // right dimensions.
        Camera camera = (Camera) field.get(CameraManager.get());
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);
        return camera;
    }

    /** A preview frame (NV21) showing the text as a QR code, or a blank one for null. */
    private static byte[] frame(String text) throws Exception {
        // An NV21 frame is a SIZE by SIZE luminance plane followed by half as many chroma bytes,
        // 240*240*3/2 = 86400 bytes in all, every one starting at 255.
        byte[] data = new byte[SIZE * SIZE * 3 / 2];
        java.util.Arrays.fill(data, (byte) 255);
        if (text != null) {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Only the luminance plane is written, 0 for a dark module and 255 otherwise;
                    // the chroma bytes stay at 255.
                    data[y * SIZE + x] = code.get(x, y) ? 0 : (byte) 255;
                }
            }
        }
        return data;
    }

    @Test
    public void aRecordersCodeBeepsVibratesAndOpensItsForm() throws Exception {
        CaptureActivity[] screen = new CaptureActivity[1];
        Camera camera = openCapture(new Intent().putExtra("title", "扫描设备二维码"), screen);
        assertEquals("扫描设备二维码", ((TextView) screen[0].findViewById(R.id.textview_title)).getText().toString());
        assertTrue(shadowOf(camera).isPreviewing());

        // The blank frame must decode to nothing; the sleep and the wait let the screen request
        // its next frame before the coded one is fed.
        shadowOf(camera).invokePreviewCallback(frame(null));
        Thread.sleep(300);
        waitFor("the next frame's request", () -> true);
        shadowOf(camera).invokePreviewCallback(frame("DEV014"));
        Intent form = started(screen[0], ValidationConfirmActivity.class);
        // A device code scan must start the form with type 0 and the code as extInstCode, vibrate
        // for 200 ms and start the first beep player.
        assertEquals("0", form.getStringExtra("type"));
        assertEquals("DEV014", form.getStringExtra("extInstCode"));
        assertEquals(200L, shadowOf((Vibrator) app.getSystemService(android.content.Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
    }

    @Test
    public void aPatientNumberGoesBackToTheForm() throws Exception {
        CaptureActivity[] screen = new CaptureActivity[1];
        // With status 100 the scan returns the code under cNumber with result 200 instead of
        // starting a form.
        Camera camera = openCapture(new Intent().putExtra("status", "100"), screen);
        assertEquals("扫一扫", ((TextView) screen[0].findViewById(R.id.textview_title)).getText().toString());
        shadowOf(camera).invokePreviewCallback(frame("P0777"));
        waitFor("the result", () -> screen[0].isFinishing());
        assertEquals(200, shadowOf(screen[0]).getResultCode());
        assertEquals("P0777", shadowOf(screen[0]).getResultIntent().getStringExtra("cNumber"));
    }

    @Test
    public void bothBackButtonsCloseTheScan() throws Exception {
        CaptureActivity[] screen = new CaptureActivity[1];
        openCapture(new Intent(), screen);
        screen[0].findViewById(R.id.back_btn).performClick();
        assertTrue(screen[0].isFinishing());
        // openCapture is called again to get a fresh screen, so the second back button is tested
        // on an open scan.
        openCapture(new Intent(), screen);
        screen[0].findViewById(R.id.button_back).performClick();
        assertTrue(screen[0].isFinishing());
    }
}
