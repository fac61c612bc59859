package com.syvania.ctp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.util.Size;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.syvania.ctp.helper.BluetoothIntentService;
import com.syvania.ctp.helper.DeviceHelper;
import com.syvania.ctp.utils.common.AppManager;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * For the parking jobs: Bluetooth is on, and the test plays the locks on Robolectric's Bluetooth
 * shadows (a lock advertises its name to the app's LE scan and answers the frame the app writes over
 * GATT). The device has a camera (4:3 pictures, 720×540 previews). Screens of earlier tests are
 * destroyed, the camera is released and the app's caches of found locks are emptied, so each test
 * starts as a fresh app run.
 */
public abstract class LockTestBase extends AppTestBase {

    private static final UUID SERVICE = UUID.fromString(BuildConfig.BLE_UUID_SERVICE);
    private static final UUID WRITE = UUID.fromString(BuildConfig.BLE_UUID_WRITE);
    /** The HAL format of JPEG pictures, as camera configurations list them. */
    private static final int HAL_PIXEL_FORMAT_BLOB = 0x21;
    private final Map<String, BluetoothGatt> mGatts = new HashMap<>();

    @Before
    public void freshDevices() throws Exception {
        forgetScreens();
        Field macs = CTP.class.getDeclaredField("bleMap");
        macs.setAccessible(true);
        ((Map<?, ?>) macs.get(null)).clear();
        CApp.getmMacDeviceBeanArrayList().clear();
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(HAL_PIXEL_FORMAT_BLOB, new Size(4032, 3024))
                .addOutputSize(new Size(720, 540))
                .addOutputSize(new Size(1280, 720))
                .build());
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", camera);
        DeviceHelper.defaultCamera().release();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Screens left open are destroyed (their timers stop), or at least taken off the event bus. */
    @After
    public void forgetScreens() {
        Activity a;
        while ((a = AppManager.getAppManager().currentActivity()) != null) {
            try {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
            } catch (RuntimeException e) {
                // a screen that cannot be destroyed here is still taken off the bus below
            }
            if (a instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                    EventBus.getDefault().unregister(f);
                }
            }
            EventBus.getDefault().unregister(a);
            AppManager.getAppManager().removeActivity(a);
        }
    }

    /** A lock in range: its name is advertised to the running scan; it serves the lock's GATT service. */
    protected void advertise(String mac, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(WRITE,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            c.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0));
            service.addCharacteristic(c);
            ((ShadowBluetoothGatt) Shadow.extract(gatt)).addDiscoverableService(service);
            mGatts.put(mac, gatt);
        });
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks()) {
            callback.onLeScan(device, -60, new byte[0]);
        }
        idle();
    }

    /**
     * Runs the Bluetooth exchange the app asked for (Android would start its BluetoothIntentService)
     * and lets the lock at mac answer the written frame with reply; a null reply leaves it silent.
     * Returns the frame the app wrote.
     */
    protected String lockAnswers(String mac, String reply) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor("a Bluetooth exchange", 5000, () -> {
            Intent i = shadowOf(app).getNextStartedService();
            if (i != null && BluetoothIntentService.class.getName().equals(i.getComponent().getClassName())) {
                started[0] = i;
            }
            return started[0] != null;
        });
        Intent intent = started[0];
        Robolectric.buildIntentService(BluetoothIntentService.class, intent).create().get().onStartCommand(intent, 0, 1);
        String[] pieces = intent.getStringArrayExtra("command");
        String last = pieces[pieces.length - 1];
        waitFor("the frame to be written to " + mac, 5000, () -> {
            BluetoothGatt gatt = mGatts.get(mac);
            byte[] written = gatt == null ? null : ((ShadowBluetoothGatt) Shadow.extract(gatt)).getLatestWrittenBytes();
            return written != null && last.equals(new String(written, StandardCharsets.ISO_8859_1));
        });
        if (reply != null) {
            BluetoothGatt gatt = mGatts.get(mac);
            BluetoothGattCharacteristic c = gatt.getService(SERVICE).getCharacteristic(WRITE);
            c.setValue(reply);
            ((ShadowBluetoothGatt) Shadow.extract(gatt)).getGattCallback().onCharacteristicChanged(gatt, c);
        }
        return String.join("", pieces);
    }

    /** The fragment of that type the screen shows (its pager keeps all its tabs alive). */
    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks a button of the dialog on screen (DialogUtil's tv_dialog_option1 / 2). */
    protected static void dialogOption(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** The next screen the app started must be of that type; its extras. */
    protected Bundle started(Class<? extends Activity> type) {
        await(type.getSimpleName() + " to start", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent.getExtras() == null ? new Bundle() : intent.getExtras();
    }

    protected static void awaitToast(String text) {
        await("toast " + text, () -> text.equals(lastToast()));
    }

    /** Like await, with a longer limit (a lock's silence takes the app's 10 s to be noticed). */
    protected static void waitFor(String what, long millis, java.util.function.BooleanSupplier condition)
            throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            idle();
            Thread.sleep(10);
        }
        idle();
    }
}
