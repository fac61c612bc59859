/*
 * Drives the legacy android.hardware.Camera back-end. acquire opens the default camera, and
 * startPreview then configures preview size, focus and rotation for a TextureView and routes
 * frames to previewCallback; release stops and frees the camera. startPreview and the torch
 * methods expect acquire to have run first. While scanning is enabled, the callback runs at most
 * one DecodeThread at a time and starts one no more often than every 500 ms, and the torch is
 * switched through the camera's flash mode parameter.
 */
package com.syvania.ctp.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.view.TextureView;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

import org.simple.eventbus.EventBus;

@TargetApi(19)
class CameraK extends CameraController {

    /**
     * Null before acquire and after release.
     */
    private Camera mCamera;
    /**
     * Chosen in startPreview and read by the frame callback to tell DecodeThread the frame
     * dimensions.
     */
    private Camera.Size previewSize;

    @Override
    public void acquire(Activity activity) {
        if (!isGranted(activity)) {
            Toast.makeText(activity, "权限不足,请检查设置", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // A camera that is already open is kept, so repeated calls do not reopen it; failures
            // from Camera.open land in the outer catch and are only logged.
            if (mCamera == null) {
                try {
                    mCamera = Camera.open();
                    mCamera.setPreviewDisplay(null);
                    mCamera.startPreview();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Log.e(">>>", "Failed: " + e.getMessage());
        }
    }

    @Override
    public void release() {
        if (mCamera != null) {
            // Removing the callback first stops frames from reaching the decoder during teardown;
            // the torch flag is reset because the flash setting belonged to the released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            mTorchOn = false;
        }
    }

    @Override
    public void stopPreview(Activity activity) {
        try {
            mCamera.stopPreview();
        } catch (Exception e) {
            Log.e(">>>", "Failed: " + e.getMessage());
        }
    }

    @Override
    public boolean isTorchOn() {
        return mTorchOn;
    }

    @Override
    public void startPreview(Activity activity, TextureView textureView) {
        if (!isGranted(activity)) {
            Toast.makeText(activity, "权限不足,请检查设置", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The preview is stopped before its size and target texture change, then restarted at
            // the end.
            mCamera.stopPreview();

            SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
            previewSize = getOptimalPreviewSize(textureView.getWidth(), textureView.getHeight());

            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            if (parameters.getSupportedFocusModes()
                    .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            mCamera.setParameters(parameters);
            // Rotation affects only what is shown; frames delivered to the callback keep the
            // sensor orientation and the previewSize dimensions.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewTexture(surfaceTexture);
            mCamera.setPreviewCallback(previewCallback);
            mCamera.startPreview();
        } catch (Exception e) {
            Log.e(">>>", "Failed: " + e.getMessage());
        }
    }

    @Override
    public void torchOn(Activity activity) {
        if (!isGranted(activity)) {
            Toast.makeText(activity, "权限不足,请检查设置", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // With no camera held, nothing changes and no event is posted.
            if (mCamera != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                mCamera.setParameters(parameters);
                mTorchOn = true;
                EventBus.getDefault().post(mTorchOn, DeviceEvent.TORCH_ON);
            }
        } catch (Exception e) {
            Log.e(">>>", "Failed: " + e.getMessage());
        }
    }

    @Override
    public void torchOff(Activity activity) {
        if (!isGranted(activity)) {
            Toast.makeText(activity, "权限不足,请检查设置", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (mCamera != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(parameters);
                mTorchOn = false;
                EventBus.getDefault().post(mTorchOn, DeviceEvent.TORCH_OFF);
            }
        } catch (Exception e) {
            Log.e(">>>", "Failed: " + e.getMessage());
        }
    }

    /**
     * Normalises the view so targetWidth is its shorter side, then compares each size's width /
     * height with the view's long / short ratio. Example: a 1080×1920 view gives targetWidth 1080
     * and a ratio of about 1.78; a 1920×1080 size matches with a height difference of 0 and wins
     * over 1280×720, whose difference is 360.
     */
    private Camera.Size getOptimalPreviewSize(int width, int height) {
        int targetWidth, targetHeight;
        if (width < height) {
            targetWidth = width;
            targetHeight = height;
        } else {
            targetWidth = height;
            targetHeight = width;
        }
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) targetHeight / targetWidth;
        List<Camera.Size> sizes = mCamera.getParameters().getSupportedPreviewSizes();
        if (sizes == null) return null;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - targetWidth) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetWidth);
            }
        }
        // No size matches the aspect ratio: fall back to the closest height
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - targetWidth) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetWidth);
                }
            }
        }
        return optimalSize;
    }

    private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {

        // Starts at construction, so the first decode waits until 500 ms after the callback object
        // was created.
        private long time = System.currentTimeMillis();
        private Thread decodeTask;

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (!mScanQR) return;
            if (System.currentTimeMillis() - time > 500) {
                // A decode that is still running skips the frame without resetting time, so the
                // first frame after it ends is taken.
                if (decodeTask != null && decodeTask.isAlive()) {
                    return;
                }
                time = System.currentTimeMillis();
                decodeTask = new DecodeThread(data, previewSize.width, previewSize.height);
                decodeTask.start();
            }
        }
    };

}
