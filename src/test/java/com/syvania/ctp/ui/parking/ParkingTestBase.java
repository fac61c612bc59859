package com.syvania.ctp.ui.parking;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.utils.common.AppManager;

import org.junit.After;
import org.junit.Before;
import org.simple.eventbus.EventBus;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The parking tests' base: each test's screens alone hear the devices and the EventBus. */
abstract class ParkingTestBase extends AppTestBase {

    /** Screens left by earlier tests (finished, never destroyed) still listen on the EventBus: let them go. */
    @Before
    public void forgetEarlierScreens() {
        Activity stale;
        while ((stale = AppManager.getAppManager().currentActivity()) != null) {
            EventBus.getDefault().unregister(stale);
            AppManager.getAppManager().removeActivity(stale);
        }
    }

    /** Puts a QR code of the text before the camera: the capture stand-in reads its frame from this image. */
    protected static void cameraSees(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("frame", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        System.setProperty("xqrcode.frame.file", file.getPath());
    }

    @After
    public void cameraOff() {
        System.clearProperty("xqrcode.frame.file");
    }

    /** The next started activity of that class (others started before it are passed over). */
    protected Intent started(Class<? extends Activity> cls) {
        for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
            if (cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }
}
