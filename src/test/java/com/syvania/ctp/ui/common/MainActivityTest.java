/*
 * Tests the home map in MainActivity with data from Backend. openAt launches the activity, reads
 * the AMap from its MapView, feeds one GPS fix through the shadow LocationManager and waits for
 * the first markers. Each test starts with openAt, so main and map are only set after it. marker
 * finds a marker by the park id or device serial its object carries, and popup reads the texts of
 * the newest window. indexLoads counts api-v2/index-app requests, so a later wait can tell a new
 * load from the ones already made.
 */
package com.syvania.ctp.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.Screen;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.entity.IndexBean;
import com.syvania.ctp.entity.LoginInfoBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.parking.NaviMapActivity;
import com.syvania.ctp.ui.parking.PlaneActivity;
import com.syvania.ctp.ui.parking.SearchActivity;
import com.syvania.ctp.ui.person.CurrentOrderActivity;
import com.syvania.ctp.ui.person.RechargeDepositActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** Job 3: the home map. */
public class MainActivityTest extends AppTestBase {

    private static final double LAT = 22.5400;
    private static final double LNG = 113.9500;

    /**
     * Set by openAt, which every test calls before using it.
     */
    private MainActivity main;
    private AMap map;

    private void openAt(double lat, double lng) {
        main = launch(MainActivity.class);
        map = ((MapView) main.findViewById(R.id.mapView)).getMap();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The wait ends only once the fix has produced at least one marker, so callers can look
        // markers up right away.
        await("the markers", () -> !map.getMapScreenMarkers().isEmpty());
    }

    private List<Marker> markers() {
        // Runs pending looper work first, so markers added or removed after a zoom are counted.
        idle();
        return map.getMapScreenMarkers();
    }

    private Marker marker(String id) {
        for (Marker m : map.getMapScreenMarkers()) {
            Object o = m.getObject();
            // A park marker matches on park_id and a lock marker on device_sn, so one id can name
            // either kind.
            if (o instanceof IndexBean.ParkListBean && ((IndexBean.ParkListBean) o).getPark_id().equals(id)
                    || o instanceof IndexBean.DeviceListBean && ((IndexBean.DeviceListBean) o).getDevice_sn().equals(id)) {
                return m;
            }
        }
        // A missing marker fails the test with its id.
        throw new AssertionError("no marker " + id);
    }

    /** The texts of the popup window shown last over the home screen. */
    private static String popup() {
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        // The last name in the view root list is the window added most recently, which is the
        // popup just opened.
        View root = WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]);
        // A window that is not shown gives "", so a wait on its text keeps waiting.
        return root.isShown() ? Screen.texts(root) : "";
    }

    private static long indexLoads() {
        return Backend.requests().stream().filter(r -> r.endsWith(" api-v2/index-app")).count();
    }

    @Test
    public void markersFromTheLocationZoomRecentreAndSearch() {
        openAt(LAT, LNG);
        assertEquals(LAT, map.getCameraPosition().target.latitude, 1e-6);
        // The first fix centres the map on the location at zoom 16.
        assertEquals(16f, map.getCameraPosition().zoom, 0f);
        // Two parks and the street lock 900001.
        assertEquals(3, markers().size());
        marker("1001");
        marker("1002");
        marker("900001");

        // Zoomed in fully, the parks show their single locks (4 + 3) beside the street lock.
        for (int i = 0; i < 4; i++) {
            click(main, R.id.view_zoom_high);
        }
        assertEquals(20f, map.getCameraPosition().zoom, 0f);
        await("the locks", () -> markers().size() == 8);
        click(main, R.id.view_zoom_low);
        // Back at 19, the parks show as single markers again, so the count returns to 3.
        assertEquals(19f, map.getCameraPosition().zoom, 0f);
        await("the parks", () -> markers().size() == 3);

        // Search: the place picked in SearchActivity moves the map and reloads the index there.
        click(main, R.id.tv_main_search);
        Intent search = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen gets the current location as loc_lat.
        assertEquals(LAT, search.getDoubleExtra("loc_lat", 0), 1e-6);
        Activity searchScreen = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        ListView places = searchScreen.findViewById(R.id.lv_poi);
        await("the places", () -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
        // Picks the first place, which becomes the result intent that search returns.
        places.performItemClick(null, 0, 0);
        Intent place = shadowOf(searchScreen).getResultIntent();
        // Counted before the result is delivered, so the wait below needs a load made for the
        // picked place.
        long loads = indexLoads();
        // Hands the picked place to the home screen's result handling, as if search had returned
        // it.
        shadowOf(main).receiveResult(search, Activity.RESULT_OK, place);
        // The map moves to the picked latitude and resets to zoom 16.
        assertEquals(place.getDoubleExtra("addr_latitude", 0), map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(16f, map.getCameraPosition().zoom, 0f);
        await("the index there", () -> indexLoads() > loads);

        // Recentre: back to the location.
        click(main, R.id.iv_home_refresh);
        // The refresh button moves the map back to the position from the fix.
        assertEquals(LAT, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(LNG, map.getCameraPosition().target.longitude, 1e-6);
    }

    @Test
    public void markerOpensTheLockOrLotPopupWithItsContent() {
        openAt(LAT, LNG);
        assertTrue(map.performMarkerClick(marker("900001")));
        // A lock marker fetches app-api/device-info-index before its popup shows the lock number
        // and place.
        awaitRequest("app-api/device-info-index", 1);
        await("the lock popup", () -> popup().contains("车位锁编号：900001"));
        assertTrue(popup().contains("桂庙路-01"));
        click(main.getWindow().getDecorView());

        // A park without a floor plan: the lot popup; its navigation starts from the last location.
        map.performMarkerClick(marker("1002"));
        await("the lot popup", () -> popup().contains("海岸城停车场"));
        // The navigation button is looked up in the newest window, which is the lot popup.
        View navi = WindowManagerGlobal.getInstance().getRootView(
                WindowManagerGlobal.getInstance().getViewRootNames()[WindowManagerGlobal.getInstance()
                        .getViewRootNames().length - 1]).findViewById(R.id.tv_lot_navi);
        click(navi);
        Intent route = nextStarted();
        assertEquals(NaviMapActivity.class.getName(), route.getComponent().getClassName());
        // The route starts at the fix's latitude and ends at the park's latitude, 22.5170.
        assertEquals(LAT, route.getDoubleExtra("beginLan", 0), 1e-6);
        assertEquals(22.5170, route.getDoubleExtra("endLan", 0), 1e-6);

        // A park with a floor plan opens the plan once Bluetooth is on.
        map.performMarkerClick(marker("1001"));
        // With Bluetooth off, the first click on the park with a floor plan only brings up the
        // Bluetooth prompt.
        await("the Bluetooth prompt", () -> Screen.dialog().contains("请开启蓝牙"));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        map.performMarkerClick(marker("1001"));
        // After Bluetooth is on, a second click opens PlaneActivity with park_id 1001. The wait
        // takes started intents until that one appears.
        await("the plan", () -> {
            Intent next = nextStarted();
            return next != null && next.getComponent().getClassName().equals(PlaneActivity.class.getName())
                    && "1001".equals(next.getStringExtra("park_id"));
        });
    }

    @Test
    public void tipsBarFollowsThePromptType() throws Exception {
        loginSeedUser();
        openAt(LAT, LNG);
        // The seed user starts with no tip.
        assertEquals(View.GONE, main.findViewById(R.id.tv_main_tips).getVisibility());

        // No car: the bind-car tip, and its dialog once.
        RetrofitHelper.jsonApi().postCarUnbinding(SEED_USER_ID, SEED_TOKEN, "粤B12345").toBlocking().first();
        click(main, R.id.iv_home_refresh);
        await("the bind-car tip", () -> Screen.texts(main.findViewById(R.id.tv_main_tips)).contains("绑定车牌"));
        assertTrue(Screen.dialog().contains("您还未绑定车牌"));

        // A booking in progress: the tip opens the current order.
        RetrofitHelper.jsonApi().postDeviceBespeak(SEED_USER_ID, SEED_TOKEN, "3001", "粤B12345").toBlocking().first();
        click(main, R.id.iv_home_refresh);
        await("the order tip", () -> Screen.texts(main.findViewById(R.id.tv_main_tips)).contains("进行中的订单"));
        click(main, R.id.tv_main_tips);
        Intent order = nextStarted();
        assertEquals(CurrentOrderActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getBooleanExtra("isBack", false));

        // A new user without deposit: the tip opens the deposit.
        String phone = "13700137000";
        RetrofitHelper.jsonApi().getCaptchaPhone(phone, 0).toBlocking().first();
        // A fresh phone gets a code and logs in with it, which creates a new user without a
        // deposit.
        LoginInfoBean bean = RetrofitHelper.jsonApi().postLogin(phone, Backend.captcha(phone), 2, "", "", "", 0, "{}")
                .toBlocking().first().getData();
        bean.setPhone(phone);
        // The phone is set on the bean before saveInfo stores it as the session, so the next
        // refresh loads this new user's state.
        app.saveInfo(bean);
        click(main, R.id.iv_home_refresh);
        await("the deposit tip", () -> Screen.texts(main.findViewById(R.id.tv_main_tips)).contains("押金"));
        click(main, R.id.tv_main_tips);
        // For this user the deposit tip opens RechargeDepositActivity.
        assertEquals(RechargeDepositActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
