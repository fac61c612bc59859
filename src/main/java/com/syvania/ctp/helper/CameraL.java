/*
 * Drives the camera2 back-end. acquire opens the first camera asynchronously while holding a
 * one-permit semaphore that the device callback returns. Once the device is open, startPreview
 * picks a preview size and opens a capture session feeding both the TextureView and a YUV
 * ImageReader; onConfigured then stores the session and starts the repeating request. The torch
 * methods rebuild that same request with a new flash mode, so they depend on the session existing.
 * Each image that arrives while scanning has its luminance copied to a new DecodeThread, and
 * release closes the session, device and reader under the semaphore.
 */
package com.syvania.ctp.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.widget.Toast;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
class CameraL extends CameraController {

    private static final String TAG = "CameraL";

    /**
     * Protected so CameraM can tell whether a device is open.
     */
    protected CameraDevice mCameraDevice;
    protected CameraCaptureSession mCaptureSession;

    private CameraManager mCameraManager;
    private CaptureRequest.Builder mCaptureRequestBuilder;
    /**
     * One permit pairs opening with closing: acquire takes it, a device state callback gives it
     * back, and release waits on it so closing cannot overlap a pending open.
     */
    private Semaphore mCameraOpenCloseLock = new Semaphore(1);
    private ImageReader mImageReader;

    @Override
    public void acquire(Activity activity) {
        boolean locked = false;
        try {
            // Waits up to 2.5 s; on timeout the exception is caught below, where the lock is
            // released only if it was taken.
            if (!mCameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw new RuntimeException("Time out waiting to lock camera opening.");
            }
            locked = true;
            mCameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
            // An empty ID list throws here and ends in the generic catch, which releases the lock.
            String cameraId = mCameraManager.getCameraIdList()[0];
            mCameraManager.openCamera(cameraId, mCameraDeviceStateCallback, null);
        } catch (SecurityException e) {
            if (locked) {
                mCameraOpenCloseLock.release();
            }
            Log.e(">>>", e.getMessage());
        } catch (Exception e) {
            if (locked) {
                mCameraOpenCloseLock.release();
            }
            Log.e(">>>", e.getMessage());
        }
    }

    @Override
    public void release() {
        try {
            mCameraOpenCloseLock.acquire();
            if (mCaptureSession != null) {
                // Closed in the order session, device, reader, and each field is cleared so later
                // calls see the camera as closed.
                mCaptureSession.close();
                mCaptureSession = null;
            }
            if (mCameraDevice != null) {
                mCameraDevice.close();
                mCameraDevice = null;
            }
            if (mImageReader != null) {
                mImageReader.close();
                mImageReader = null;
            }
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
        } finally {
            mCameraOpenCloseLock.release();
        }
    }

    @Override
    public void startPreview(Activity activity, TextureView textureView) {
        try {
            SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();

            CameraCharacteristics cameraCharacteristics
                    = mCameraManager.getCameraCharacteristics("0");
            StreamConfigurationMap map = cameraCharacteristics
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // Only the aspect ratio of the largest JPEG output is used, as the shape a preview
            // size must match.
            Size maxSize = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)),
                    new CompareSizesByArea());
            // The minimum and maximum bounds are both 720×1040, so only an exact 720×1040 can
            // count as big enough; otherwise the largest smaller size with the right shape is
            // taken.
            Size previewSize = chooseOptimalSize(map.getOutputSizes(SurfaceTexture.class),
                    720, 1040, 720, 1040, maxSize);
            Log.d(TAG, previewSize.toString());

            // Requires onOpened to have stored the device; a null device ends in the catch below.
            mCaptureRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);

            mCaptureRequestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);

            // Makes the TextureView's buffers match the chosen size instead of the view's own
            // dimensions.
            surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            Surface previewSurface = new Surface(surfaceTexture);
            mCaptureRequestBuilder.addTarget(previewSurface);

            // Frames for the QR decoder come through the reader, at the preview size.
            mImageReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(),
                    ImageFormat.YUV_420_888, 2);
            mImageReader.setOnImageAvailableListener(mOnImageAvailableListener, null);
            mCaptureRequestBuilder.addTarget(mImageReader.getSurface());

            // Every surface the request targets must also be an output of the session.
            List<Surface> outputs = Arrays.asList(previewSurface, mImageReader.getSurface());
            mCameraDevice.createCaptureSession(outputs, mCaptureSessionStateCallback, null);
        } catch (Exception e) {
            Log.e(TAG, " CameraAccessException 开启预览失败");
            e.printStackTrace();
        }
    }

    @Override
    public void stopPreview(Activity activity) {

    }

    @Override
    public boolean isTorchOn() {
        return mTorchOn;
    }

    @Override
    public void torchOn(Activity activity) {
        if (!isGranted(activity)) {
            Toast.makeText(activity, "权限不足,请检查设置", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Before a session exists the builder or session is null, and the failure is only
            // logged.
            mCaptureRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
            // The builder still carries the autofocus mode set in onConfigured, so the new
            // repeating request keeps continuous focus.
            mCaptureSession.setRepeatingRequest(mCaptureRequestBuilder.build(), null, null);
            mTorchOn = true;
            EventBus.getDefault().post(mTorchOn, DeviceEvent.TORCH_ON);
        } catch (Exception e) {
            Log.e(">>>", "Torch Failed: " + e.getMessage());
        }
    }

    @Override
    public void torchOff(Activity activity) {
        if (!isGranted(activity)) {
            Toast.makeText(activity, "权限不足,请检查设置", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            mCaptureRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
            mCaptureSession.setRepeatingRequest(mCaptureRequestBuilder.build(), null, null);
            mTorchOn = false;
            EventBus.getDefault().post(mTorchOn, DeviceEvent.TORCH_OFF);
        } catch (Exception e) {
            Log.e(">>>", "Torch Failed: " + e.getMessage());
        }
    }

    /**
     * Each outcome releases the permit taken in acquire; disconnect and error also close the
     * device and clear the field.
     */
    private CameraDevice.StateCallback mCameraDeviceStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            Log.d(">>>", "camera opened");
            mCameraOpenCloseLock.release();
            mCameraDevice = camera;
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            Log.d(">>>", "camera disconnected");
            mCameraOpenCloseLock.release();
            camera.close();
            mCameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int i) {
            Log.d(">>>", "camera error");
            mCameraOpenCloseLock.release();
            camera.close();
            mCameraDevice = null;
        }
    };

    /**
     * While scanning, hands the luminance (Y) plane of each frame to the decoder, row by row so
     * that any row padding is left out.
     */
    private ImageReader.OnImageAvailableListener mOnImageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            // Older buffered frames are dropped; null means no frame is ready.
            Image image = reader.acquireLatestImage();
            if (image == null) {
                return;
            }
            if (mScanQR) {
                int width = reader.getWidth();
                int height = reader.getHeight();
                Image.Plane plane = image.getPlanes()[0];
                ByteBuffer buffer = plane.getBuffer();
                // Copies the Y plane, which has one byte per pixel, row by row. Example: with
                // width 720 and row stride 768, each row copies 720 bytes from offset row×768 to
                // row×720, skipping 48 padding bytes per row.
                byte[] data = new byte[width * height];
                for (int row = 0; row < height; row++) {
                    buffer.position(row * plane.getRowStride());
                    buffer.get(data, row * width, width);
                }
                // A new thread starts for every scanned frame, with no throttling.
                new DecodeThread(data, width, height).start();
            }
            // Closing the image even when not scanning returns its buffer to the reader, which
            // holds only two images.
            image.close();
        }
    };

    private CameraCaptureSession.StateCallback mCaptureSessionStateCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(@NonNull CameraCaptureSession session) {
            Log.d(">>>", "camera configured");
            // If the device closed before configuration finished, the session is neither stored
            // nor started.
            if (null == mCameraDevice) {
                return;
            }

            mCaptureSession = session;
            try {
                mCaptureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                CaptureRequest captureRequest = mCaptureRequestBuilder.build();
                mCaptureSession.setRepeatingRequest(captureRequest, null, null);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
            Log.e(">>>", "camera configure error");
        }
    };

    /**
     * Keeps sizes within the biggest bounds whose height equals width × aspect height / aspect
     * width in integer arithmetic; for example, aspect 4000×3000 accepts 720×540 because
     * 720×3000/4000 = 540. Among those, the smallest by area that reaches width and height wins,
     * else the largest that does not, else the first output size.
     */
    private static Size chooseOptimalSize(Size[] outputSizes, int width, int height, int biggestWidth, int biggestHeight, Size aspectRatio) {
        List<Size> bigEnough = new ArrayList<>();
        List<Size> notBigEnough = new ArrayList<>();

        int wxh = aspectRatio.getWidth();
        int hxw = aspectRatio.getHeight();

        for (Size size : outputSizes) {
            if (size.getWidth() <= biggestWidth && size.getHeight() <= biggestHeight) {
                if (size.getHeight() != size.getWidth() * hxw / wxh) {
                    continue;
                }
                if (size.getWidth() >= width && size.getHeight() >= height) {
                    bigEnough.add(size);
                } else {
                    notBigEnough.add(size);
                }
            }
        }

        if (bigEnough.size() > 0) {
            return Collections.min(bigEnough, new CompareSizesByArea());
        } else if (notBigEnough.size() > 0) {
            return Collections.max(notBigEnough, new CompareSizesByArea());
        } else {
            Log.e(TAG, "Couldn't find any suitable preview size");
            return outputSizes[0];
        }
    }

    static class CompareSizesByArea implements Comparator<Size> {
        @Override
        public int compare(Size lhs, Size rhs) {
            // Areas are computed as long to avoid int overflow, and signum turns the difference
            // into -1, 0 or 1.
            return Long.signum((long) lhs.getWidth() * lhs.getHeight() -
                    (long) rhs.getWidth() * rhs.getHeight());
        }
    }

}
