/*
 * Feeds a QR code to the scan fragment through two Robolectric shadows, then checks the screen it
 * leads to and the torch toggle. Lens serves every camera frame from one static luminance array.
 * showQr fills that array, so it must run before a frame is posted. CameraDevice supplies a
 * handler when the app passes none. The test starts the preview by hand, reads the camera's
 * ImageReader by reflection to learn the frame size, then posts exactly one frame and waits for
 * the lock lookup request it causes.
 */
package com.syvania.ctp.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syvania.ctp.LockTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.helper.DeviceHelper;
import com.syvania.ctp.ui.parking.FeePayV2Activity;
import com.syvania.ctp.ui.parking.UnlockActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraDeviceImpl;
import org.robolectric.shadows.ShadowImageReader;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * Both shadows must be listed here, or Robolectric keeps its own image and camera device
 * behaviour.
 */
@Config(shadows = {ScanFragmentTest.Lens.class, ScanFragmentTest.CameraDevice.class})
public class ScanFragmentTest extends LockTestBase {

    /**
     * What the camera sees: the luminance plane of every frame it delivers, in rows of ROW_STRIDE
     * bytes (wider than the frame, as camera buffers often are).
     */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class Lens extends ShadowImageReader.ShadowSurfaceImage {
        /**
         * One row in the buffer is 768 bytes, even when the frame itself is narrower; the bytes
         * after the frame width are padding.
         */
        static final int ROW_STRIDE = 768;
        /**
         * Static, so the value set by showQr is seen by every image the reader hands out.
         */
        static byte[] sLuminance;

        @Implementation
        protected Image.Plane[] getPlanes() {
            // Only one plane is returned, the luminance one; no colour planes are given.
            return new Image.Plane[]{new Image.Plane() {
                @Override
                public int getRowStride() {
                    return ROW_STRIDE;
                }

                @Override
                public int getPixelStride() {
                    // One byte per pixel, so pixel x of row y is at y * ROW_STRIDE + x.
                    return 1;
                }

                @Override
                public ByteBuffer getBuffer() {
                    // Each call wraps the current array afresh, so the position of one reader's
                    // buffer does not affect the next.
                    return ByteBuffer.wrap(sLuminance);
                }
            }};
        }
    }

    /**
     * Like Android, a capture session opened without a handler reports to the calling thread's
     * looper (Robolectric's own camera device needs one).
     */
    @Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl", isInAndroidSdk = false)
    public static class CameraDevice extends ShadowCameraDeviceImpl {
        @Implementation
        @Override
        protected void createCaptureSession(List<Surface> outputs, CameraCaptureSession.StateCallback callback, Handler handler)
                throws CameraAccessException {
            // A null handler is replaced by one on the calling thread's looper, so the session
            // callbacks still run.
            super.createCaptureSession(outputs, callback, handler == null ? new Handler(Looper.myLooper()) : handler);
        }
    }

    /** The camera looking at the QR code of text, on frames of width×height. */
    private static void showQr(String text, int width, int height) throws Exception {
        // The QR code is square, with sides as long as the shorter frame edge. For a 640 by 480
        // frame the side is 480, drawn in the top-left corner.
        int side = Math.min(width, height);
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // The buffer is sized by the stride, not the width, to match getRowStride.
        Lens.sLuminance = new byte[Lens.ROW_STRIDE * height];
        Arrays.fill(Lens.sLuminance, (byte) 0);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // QR modules are black (0) and the rest of the frame is white (255); padding after
                // the width stays 0. For example x=10, y=2 lands at index 2*768+10 = 1546.
                Lens.sLuminance[y * Lens.ROW_STRIDE + x] = x < side && y < side && qr.get(x, y) ? 0 : (byte) 255;
            }
        }
    }

    @Test
    public void aScannedLockIsRoutedAndTheTorchTurnsOnAndOff() throws Exception {
        loginSeedUser();
        UnlockActivity a = launch(UnlockActivity.class);
        click(a, R.id.layout_scan);
        View scan = fragment(a, ScanFragment.class).getView();
        TextureView preview = scan.findViewById(R.id.capture_preview);
        // The preview has no real surface here, so a texture is set and the listener is called by
        // hand with a 720 by 1280 size.
        preview.setSurfaceTexture(new SurfaceTexture(0));
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(preview.getSurfaceTexture(), 720, 1280);
        // Lets the queued camera work run, so the image reader exists before it is read.
        idle();
        // The reader lives in a field of the default camera's superclass, so it is fetched by
        // reflection to learn the frame size.
        Field field = DeviceHelper.defaultCamera().getClass().getSuperclass().getDeclaredField("mImageReader");
        field.setAccessible(true);
        ImageReader reader = (ImageReader) field.get(DeviceHelper.defaultCamera());
        showQr("CTP-QR-100201", reader.getWidth(), reader.getHeight());
        // one frame: each frame is decoded on its own thread, and a late one would reach the next test
        Surface frames = reader.getSurface();
        // Posting an empty canvas pushes one frame to the reader, which then serves the Lens
        // luminance.
        frames.unlockCanvasAndPost(frames.lockCanvas(null));
        // The lock lookup request shows the QR code was decoded and acted on.
        await("the QR code to be read", () -> Backend.requests().contains("GET api-v2/berthlock-info"));
        Bundle pay = started(FeePayV2Activity.class);
        assertEquals("100201", pay.getString("device_sn"));
        assertEquals("5.00", pay.getString("pay_money"));

        TextView light = scan.findViewById(R.id.tv_light_text);
        // Each tap flips the torch label, so two taps bring it back to its first text.
        click(scan.findViewById(R.id.iv_turn_light));
        assertEquals("关闭手电筒", light.getText().toString());
        click(scan.findViewById(R.id.iv_turn_light));
        assertEquals("打开手电筒", light.getText().toString());
    }
}
