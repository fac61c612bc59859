package com.syvania.ctp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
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

import java.lang.reflect.Field;
import java.util.Arrays;

public class ScanFragmentTest extends LockTestBase {

    /** A preview frame (NV21) of the camera looking at the QR code of text. */
    private static byte[] frameShowing(String text, Camera.Size size) throws Exception {
        int side = Math.min(size.width, size.height);
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = x < side && y < side && qr.get(x, y) ? 0 : (byte) 255;
            }
        }
        return frame;
    }

    @Test
    public void aScannedLockIsRoutedAndTheTorchTurnsOnAndOff() throws Exception {
        loginSeedUser();
        UnlockActivity a = launch(UnlockActivity.class);
        click(a, R.id.layout_scan);
        View scan = fragment(a, ScanFragment.class).getView();
        TextureView preview = scan.findViewById(R.id.capture_preview);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        Field field = DeviceHelper.defaultCamera().getClass().getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(DeviceHelper.defaultCamera());
        byte[] frame = frameShowing("CTP-QR-100201", camera.getParameters().getPreviewSize());
        await("the QR code to be read", () -> {
            shadowOf(camera).invokePreviewCallback(frame);
            return Backend.requests().contains("GET api-v2/berthlock-info");
        });
        Bundle pay = started(FeePayV2Activity.class);
        assertEquals("100201", pay.getString("device_sn"));
        assertEquals("5.00", pay.getString("pay_money"));

        TextView light = scan.findViewById(R.id.tv_light_text);
        click(scan.findViewById(R.id.iv_turn_light));
        assertEquals("关闭手电筒", light.getText().toString());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        click(scan.findViewById(R.id.iv_turn_light));
        assertEquals("打开手电筒", light.getText().toString());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
    }
}
