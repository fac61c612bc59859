package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.maps.model.LatLng;
import com.syvania.ctp.R;
import com.syvania.ctp.ui.common.MainActivity;

import org.junit.Test;

public class SearchActivityTest extends ParkingTestBase {

    /** Home → search: a keyword lists the places, picking one moves the home map there. */
    @Test
    public void pickedPlaceMovesTheHomeMap() {
        MainActivity main = home(22.5405, 113.9525);
        click(main, R.id.tv_main_search);
        Intent started = nextStarted();
        assertEquals(22.5405, started.getDoubleExtra("loc_lat", 0), 1e-6);
        SearchActivity search = follow(started);
        ListView list = search.findViewById(R.id.lv_poi);
        // the first list: places within 5 km of the position
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("科兴科学园", text(row(list, 0), R.id.tv_poi_title));

        ((EditText) search.findViewById(R.id.et_search)).setText("机场");
        idle();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("深圳宝安国际机场", text(row(list, 0), R.id.tv_poi_title));
        clickItem(list, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        idle();
        assertEquals(new LatLng(22.639258, 113.810664), map(main, R.id.mapView).getCameraPosition().target);
        awaitRequest("api-v2/index-app", 2);
    }

    @Test
    public void keywordWithoutMatchSaysSo() {
        SearchActivity search = launch(SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("火星");
        idle();
        assertEquals(0, ((ListView) search.findViewById(R.id.lv_poi)).getAdapter().getCount());
        assertEquals("没有找到相关数据", lastToast());
    }
}
