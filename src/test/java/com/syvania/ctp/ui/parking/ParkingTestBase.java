package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.helper.BluetoothIntentService;
import com.syvania.ctp.utils.common.AppManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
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

    /** Waits for a dialog on screen and returns it. */
    protected static Dialog shownDialog() {
        await("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The user comes in by the entry gate 4001 (app-api/park-enter) and closes the welcome dialog. */
    protected static void enterByTheGate() {
        Bundle door = new Bundle();
        door.putString("door_id", "4001");
        click(launch(DoorInDetailActivity.class, door), R.id.tv_to_park_in);
        click(shownDialog().findViewById(R.id.tv_dialog_option2));
    }

    /** Runs the Bluetooth exchange the app starts (BluetoothIntentService), as Android would, once it is asked for. */
    protected void bluetoothExchange() {
        Intent[] intent = new Intent[1];
        await("a Bluetooth exchange", () -> (intent[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(BluetoothIntentService.class.getName(), intent[0].getComponent().getClassName());
        Robolectric.buildIntentService(BluetoothIntentService.class, intent[0]).create().startCommand(0, 1);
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

    /** Waits for the app to start an activity of that class (others started before it are passed over). */
    protected Intent started(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        await(cls.getSimpleName() + " started", () -> {
            for (Intent intent = nextStarted(); intent != null; intent = nextStarted()) {
                if (cls.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
