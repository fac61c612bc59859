package com.syvania.ctp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;

import java.util.Arrays;

/**
 * qrRead finds a lock's QR code in the scan region of a camera preview frame (NV21), and gives
 * null for a frame without one.
 */
public class ImageHelperTest {

    private static final int W = 320;
    private static final int H = 240;

    /**
     * A grey NV21 frame with the code drawn black on white at (left, top).
     */
    private static byte[] frameWithQr(String text, int left, int top, int size) throws Exception {
        byte[] nv21 = new byte[W * H * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                nv21[(top + y) * W + left + x] = qr.get(x, y) ? 0 : (byte) 255;
            }
        }
        return nv21;
    }

    @Test
    public void readsTheCodeInTheRegionAndNullWithoutOne() throws Exception {
        byte[] frame = frameWithQr("CTP-QR-100101", 140, 60, 150);
        assertEquals("CTP-QR-100101", ImageHelper.qrRead(frame, W, H, 120, 40, 190, 190));
        // the region left of the code holds none of it
        assertNull(ImageHelper.qrRead(frame, W, H, 0, 0, 130, 240));

        byte[] blank = new byte[W * H * 3 / 2];
        Arrays.fill(blank, (byte) 128);
        assertNull(ImageHelper.qrRead(blank, W, H, 0, 0, W, H));
    }
}
