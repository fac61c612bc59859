/*
 * Base for the camera back-ends: it declares the lifecycle, preview and torch operations they
 * implement, holds the torch and QR-scan flags they share, and checks the CAMERA permission. Frame
 * callbacks in subclasses consult the scan flag and hand frames to DecodeThread, which posts
 * decoded text on the QRCODE_READ tag.
 */
package com.syvania.ctp.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.PermissionChecker;
import android.view.TextureView;

import org.simple.eventbus.EventBus;

public abstract class CameraController {

    /**
     * Set and cleared by the subclasses' torch methods, which post the new value as an event.
     */
    protected boolean mTorchOn = false;

    /**
     * Read by the subclasses' frame callbacks; while it is false, frames are not decoded.
     */
    protected boolean mScanQR = false;

    public abstract void acquire(Activity activity);

    public abstract void release();

    public abstract void stopPreview(Activity activity);

    public abstract boolean isTorchOn();

    public abstract void torchOn(Activity activity);

    public abstract void torchOff(Activity activity);

    public abstract void startPreview(Activity activity, TextureView textureView);

    private boolean isGranted(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } else {
            if (PermissionChecker.checkSelfPermission(context, permission)
                    != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public final boolean isGranted(Context context) {
        boolean result = true;
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        for (String permission : permissions) {
            // Results are ANDed, so one denied permission makes the whole check false.
            result = result && isGranted(context, permission);
        }
        return result;
    }

    public void enableScanQR() {
        mScanQR = true;
    }

    public void disableScanQR() {
        mScanQR = false;
    }

    /**
     * Decodes one frame on its own thread so the camera callback is not held up; a null result
     * posts nothing.
     */
    static class DecodeThread extends Thread {

        private byte[] data;
        private int width;
        private int height;

        public DecodeThread(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }

        @Override
        public void run() {
            String result = ImageHelper.qrRead(data, width, height, 0, 0, width, height);
            if (result != null) {
                EventBus.getDefault().post(result, DeviceEvent.QRCODE_READ);
            }
        }
    }

}
