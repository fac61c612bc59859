/*
 * Tests that the scan screen opened from the coupon page posts the decoded text on the EventBus
 * under the scanSuccess tag. The test draws CODE as a 300×300 QR bitmap, saves it as a PNG and
 * names that file in the xqrcode.frame.file system property before the scan screen starts. A
 * Receiver registered on the default bus catches the posted code, and the property is cleared
 * after each test.
 */
package com.syvania.ctp.ui.person;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syvania.ctp.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.io.File;
import java.io.FileOutputStream;

/** Scanning a coupon QR from the coupon page: the decoded code is posted under "scanSuccess". */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanCouponActivityTest extends MoneyTestBase {

    private static final String CODE = "http://www.parking-service.example/qr-coupon?coupon_batch=100002";

    /** Stands where a receiver of "scanSuccess" would be; none exists in the app. */
    public static class Receiver {
        /**
         * Null until a String is posted with the scanSuccess tag; the test's await polls it.
         */
        String code;

        @Subscriber(tag = "scanSuccess")
        void onScan(String scanned) {
            code = scanned;
        }
    }

    @After
    public void noFrame() {
        System.clearProperty("xqrcode.frame.file");
    }

    @Test
    public void scannedCodeIsHandedOn() throws Exception {
        // The writer returns a 300-by-300 module matrix; each set bit becomes an opaque black
        // pixel and each clear one an opaque white pixel.
        BitMatrix matrix = new QRCodeWriter().encode(CODE, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File png = File.createTempFile("coupon-qr", ".png");
        png.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set before the scan screen is launched so the path is there when that screen starts.
        System.setProperty("xqrcode.frame.file", png.getPath());

        loginSeedUser();
        CouponActivity coupons = launch(CouponActivity.class);
        Receiver receiver = new Receiver();
        // Registered before the scan is triggered so the post is not missed.
        EventBus.getDefault().register(receiver);
        click(coupons, R.id.tv_2_scan_coupon);
        ScanCouponActivity scan = follow(ScanCouponActivity.class);
        await("scan", scan::isFinishing);
        await("handed on", () -> CODE.equals(receiver.code));
        // Unregistered after the check so the default bus keeps no reference to this test's
        // receiver.
        EventBus.getDefault().unregister(receiver);
    }
}
