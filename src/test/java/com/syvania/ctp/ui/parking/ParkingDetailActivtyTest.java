/*
 * Opens a lot's detail with its id, name and coordinates. It feeds a device position through the
 * location service the screen starts, then checks the lot's text fields, the map's camera and
 * marker, and the extras carried to navigation, the space list and the fault report. The simulated
 * fix at 22.5300, 113.9420 becomes the navigation start, and the lot's own coordinates become the
 * destination.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.amap.api.maps.model.LatLng;
import com.syvania.ctp.R;
import com.syvania.ctp.service.LocationService;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ParkingDetailActivtyTest extends ParkingTestBase {

    /** A lot's detail (as the lot popup opens it): its data on a map, navigation, its spaces, a report. */
    @Test
    public void detailShowsTheLotAndLeadsOn() {
        Bundle extras = new Bundle();
        extras.putString("park_id", "1001");
        extras.putString("park_name", "科技园停车场");
        extras.putDouble("park_latitude", 22.5405);
        extras.putDouble("park_longitude", 113.9530);
        ParkingDetailActivty detail = launch(ParkingDetailActivty.class, extras);
        // the system runs the location service the screen starts; the device is on 桂庙路
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records the started service, so the test builds and runs it before
        // locate simulates the fix.
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
        locate(22.5300, 113.9420);

        // The name field fills once the lot's data has loaded, so it is awaited; the other fields
        // are read directly after it.
        await("the lot's data", () -> text(detail, R.id.tv_lot_name).equals("科技园停车场"));
        assertEquals("科技园停车场", text(detail, R.id.tv_header_title));
        assertEquals("广东省深圳市南山区科技南十二路2号", text(detail, R.id.tv_address));
        assertEquals("前15分钟免费，之后5元/小时", text(detail, R.id.pricing_desc));
        assertEquals("车位：39/120", text(detail, R.id.tv_lot_count));
        assertEquals("营业时间：00:00-24:00", text(detail, R.id.tv_lot_time));
        LatLng lot = new LatLng(22.5405, 113.9530);
        // The camera centres on the coordinates from the extras, and the first marker sits on the
        // same point.
        assertEquals(lot, map(detail, R.id.mapview).getCameraPosition().target);
        assertEquals(lot, map(detail, R.id.mapview).getMapScreenMarkers().get(0).getPosition());

        click(detail, R.id.tv_lot_navi);
        Intent navi = started(NaviMapActivity.class);
        // The begin extras come from the simulated fix and are compared within 1e-6; endLan is the
        // lot's latitude from the extras.
        assertEquals(22.53, navi.getDoubleExtra("beginLan", 0), 1e-6);
        assertEquals(113.942, navi.getDoubleExtra("beginLong", 0), 1e-6);
        assertEquals(22.5405, navi.getDoubleExtra("endLan", 0), 1e-6);
        click(detail, R.id.tv_lot_detail);
        assertEquals("科技园停车场", started(ParkingListActivity.class).getStringExtra("park_name"));
        click(detail, R.id.tv_fankui);
        assertEquals("1001", started(ParkingInfoErrorActivity.class).getStringExtra("park_id"));
    }
}
