package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.helper.BluetoothIntentService;
import com.syvania.ctp.ui.common.MainActivity;
import com.syvania.ctp.ui.person.CarNoListActivity;
import com.syvania.ctp.widget.largeView.LargeImageView;
import com.syvania.ctp.widget.largeView.factory.FileBitmapDecoderFactory;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import rx.plugins.RxJavaHooks;

/** Small helpers for the parking jobs: the host's location, the home map's markers, popups, dialogs. */
public abstract class ParkingTestBase extends AppTestBase {

    private final List<ActivityController<?>> mScreens = new ArrayList<>();

    /**
     * The plan page runs timers until it is destroyed: close what the test opened, once the answers
     * on their way have arrived (the page cannot take them after it is gone).
     */
    @After
    public void closeScreens() throws InterruptedException {
        for (int i = 0; i < 15 && !mScreens.isEmpty(); i++) {
            idle();
            Thread.sleep(20);
        }
        for (ActivityController<?> screen : mScreens) {
            screen.pause().stop().destroy();
        }
        RxJavaHooks.reset();
    }

    /** The floor plan of a park, as the home map opens it, with its data loaded. */
    protected PlaneActivity openPlan(String parkId) {
        Intent intent = new Intent(app, PlaneActivity.class).putExtra("park_id", parkId);
        ActivityController<PlaneActivity> screen = Robolectric.buildActivity(PlaneActivity.class, intent).setup();
        mScreens.add(screen);
        PlaneActivity plan = screen.get();
        await("the plan's data", () -> !text(plan, R.id.tv_lot_name).isEmpty());
        return plan;
    }

    /**
     * The floor's plan image arrives, as Glide hands its download to the page (the app asks the
     * placeholder image host, which is not served, so the test fetches the server's copy), once the
     * page holds the floor's dots: waits until there is a dot at the plan point (x, y).
     */
    protected static LargeImageView planArrives(PlaneActivity plan, float x, float y) throws IOException {
        File file = serverImage();
        LargeImageView view = plan.findViewById(R.id.largeImageView);
        await("the floor's dots", () -> {
            view.setImage(new FileBitmapDecoderFactory(file));
            idle();
            return view.findDotAt(view.toScreenX(x), view.toScreenY(y)) != null;
        });
        return view;
    }

    /** An image the server has (the seed's plan), copied to a file of the device. */
    protected static File serverImage() throws IOException {
        File file = File.createTempFile("image", ".png");
        file.deleteOnExit();
        try (InputStream in = new URL(Backend.baseUrl() + "files/plan.png").openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /** The photos in a report's grid (tiles with a delete button). */
    protected static int photos(GridView grid) {
        int n = 0;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            n += row(grid, i).findViewById(R.id.iv_del).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    /**
     * Adds a photo through the grid's add tile and the photo popup: from the camera (the camera app
     * writes the picture where it is asked to) or from the documents (the picker hands a file back);
     * waits until it is uploaded and shown.
     */
    protected void addPhoto(Activity screen, GridView grid, boolean camera) throws IOException {
        int before = photos(grid);
        click(row(grid, grid.getAdapter().getCount() - 1).findViewById(R.id.iv_content));
        click(popup().getContentView().findViewById(camera ? R.id.tv_take_photo : R.id.tv_pick_photo));
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        Intent answer = null;
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
            Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Files.copy(serverImage().toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } else {
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.intent.getAction());
            answer = new Intent().setData(Uri.fromFile(serverImage()));
        }
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        await("the photo", () -> photos(grid) == before + 1);
    }

    /** Taps the dot at the plan point (x, y) in image pixels. */
    protected static void tapDot(LargeImageView view, float x, float y) {
        view.handleTap(view.toScreenX(x), view.toScreenY(y));
        idle();
    }

    /** The device reports a position (GPS fix) to whoever listens. */
    protected void locate(double lat, double lon) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(lat);
        loc.setLongitude(lon);
        loc.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(loc);
        idle();
    }

    protected static void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** The home screen with the device at the given place and the map's index loaded. */
    protected MainActivity home(double lat, double lon) {
        MainActivity main = launch(MainActivity.class);
        locate(lat, lon);
        await("the map's markers", () -> !map(main, R.id.mapView).getMapScreenMarkers().isEmpty());
        return main;
    }

    protected static AMap map(Activity activity, int id) {
        return ((MapView) activity.findViewById(id)).getMap();
    }

    /** Taps the first marker on the home map whose object matches. */
    protected static void tapMarker(MainActivity main, Predicate<Object> which) {
        AMap map = map(main, R.id.mapView);
        for (Marker marker : map.getMapScreenMarkers()) {
            if (which.test(marker.getObject())) {
                map.performMarkerClick(marker);
                idle();
                return;
            }
        }
        throw new AssertionError("no such marker");
    }

    /** The popup on screen once its list has come (the lot popup's locks). */
    protected PopupWindow awaitLotPopup() {
        await("the lot popup", () -> shadowOf(app).getLatestPopupWindow() != null
                && ((AdapterView<?>) popup().getContentView().findViewById(R.id.lv_parking)).getAdapter() != null);
        return popup();
    }

    /** A tap on the screen beside the popup, which closes it. */
    protected static void tapOutside(PopupWindow popup) {
        popup.getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        idle();
    }

    protected PopupWindow popup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        return popup;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Starts the activity the intent names, as the system would, and returns it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent intent) {
        assertNotNull("nothing was started", intent);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent of the next activity started, which must be a cls. */
    protected Intent started(Class<?> cls) {
        Intent intent = nextStarted();
        assertNotNull(cls.getSimpleName() + " was not started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the app to start a cls (after a network answer) and returns its intent. */
    protected Intent awaitStarted(Class<?> cls) {
        await(cls.getSimpleName(), () -> shadowOf(app).peekNextStartedActivity() != null);
        return started(cls);
    }

    /** What the server keeps of the reports of this kind (see Backend.reports), oldest first. */
    protected static List<Map<String, Object>> reports(String kind) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> report : Backend.reports()) {
            if (kind.equals(report.get("kind"))) {
                list.add(report);
            }
        }
        return list;
    }

    /** The device ids the seed user has collected, as the server keeps them. */
    protected static List<?> collects() {
        return (List<?>) Backend.user(SEED_PHONE).get("collects");
    }

    /** A lock announces itself over Bluetooth ("CTP-" + its BLE name) to the running scans. */
    protected static void heard(String mac, String bleName, int rssi) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        await("a scan", () -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName("CTP-" + bleName);
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter).getLeScanCallbacks()) {
            callback.onLeScan(device, rssi, new byte[0]);
        }
    }

    /** The row view of an adapter view's item, as the list would show it. */
    protected static View row(AdapterView<?> list, int position) {
        idle();
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position); // scrolled to, as a user would
            idle();
        }
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    protected static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    /** Taps a button of the dialog on screen (DialogUtil / DialogBookUtil: tv_dialog_option1 / 2). */
    protected static void dialogOption(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        // the dialogs keep their layouts' 280dp, so that their texts and buttons read whole
        assertEquals(280 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density, dialog.getWindow().getDecorView().getWidth(), 1);
        click(dialog.findViewById(id));
    }

    protected static final int CONFIRM = R.id.tv_dialog_option2;

    /**
     * On the booking page that was started: show the lock, go on to the plates, tick the user's
     * first plate and confirm it; returns the booking page (it closes once the plate is handed on).
     */
    protected BerthLockBookActivity bookWithFirstCar() {
        Intent bookPage = started(BerthLockBookActivity.class);
        assertTrue(bookPage.getBooleanExtra("isEventBus", false));
        BerthLockBookActivity book = follow(bookPage);
        assertEquals(bookPage.getStringExtra("device_sn"), text(book, R.id.tv_device_sn));
        click(book, R.id.tv_book);
        CarNoListActivity cars = follow(started(CarNoListActivity.class));
        await("the plates", () -> cars.findViewById(R.id.recycler_car_no).findViewById(R.id.iv_checked) != null);
        click(cars.findViewById(R.id.recycler_car_no).findViewById(R.id.iv_checked));
        click(cars, R.id.tv_confirm_car_no);
        assertTrue(cars.isFinishing());
        return book;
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
    protected Intent startedAmong(Class<? extends Activity> cls) {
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
