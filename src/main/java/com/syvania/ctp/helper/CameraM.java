/*
 * Adds a direct torch path for API 23 and up: with no camera device open, the torch is switched
 * through CameraManager.setTorchMode on the first camera; otherwise CameraL's capture-request path
 * is used.
 */
package com.syvania.ctp.helper;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.widget.Toast;

import org.simple.eventbus.EventBus;

@RequiresApi(api = Build.VERSION_CODES.M)
class CameraM extends CameraL {

    @Override
    public void torchOn(Activity activity) {
        // An open camera's flash is driven through its session; the direct path applies only when
        // no device is open.
        if (mCameraDevice == null) {
            try {
                CameraManager cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
                cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], true);
                mTorchOn = true;
                EventBus.getDefault().post(mTorchOn, DeviceEvent.TORCH_ON);
            } catch (Exception e) {
                // Failures here are shown to the user with the exception message instead of being
                // logged.
                Toast.makeText(activity, "Torch Failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            super.torchOn(activity);
        }
    }

    @Override
    public void torchOff(Activity activity) {
        if (mCameraDevice == null) {
            try {
                CameraManager cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
                cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], false);
                mTorchOn = false;
                EventBus.getDefault().post(mTorchOn, DeviceEvent.TORCH_OFF);
            } catch (Exception e) {
                Toast.makeText(activity, "Torch Failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            super.torchOff(activity);
        }
    }
}
