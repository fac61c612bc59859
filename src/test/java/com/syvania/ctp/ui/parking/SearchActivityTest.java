/*
 * Exercises place search from the home map. Home is centred on the given coordinates, the search
 * screen opens listing one nearby place, and a keyword lists three. Picking the first returns a
 * result to MainActivity, which moves its map camera there. A keyword with no match empties the
 * list and shows a toast.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.maps.model.LatLng;
import com.syvania.ctp.R;
import com.syvania.ctp.ui.common.MainActivity;

import org.junit.Test;

public class SearchActivityTest extends ParkingTestBase {

    /** Home → search: places near me first, a keyword lists its places, the one picked moves the home map. */
    @Test
    public void pickedPlaceMovesTheHomeMap() {
        MainActivity main = home(22.5405, 113.9525);
        click(main, R.id.tv_main_search);
        Intent asked = started(SearchActivity.class);
        // The search screen is built from the captured intent, so its result can later be handed
        // back against that same request.
        SearchActivity search = follow(asked);
        ListView list = search.findViewById(R.id.lv_poi);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("科兴科学园", text(row(list, 0), R.id.tv_poi_title));

        ((EditText) search.findViewById(R.id.et_search)).setText("机场");
        idle();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("深圳宝安国际机场", text(row(list, 0), R.id.tv_poi_title));
        clickItem(list, 0);
        // Robolectric does not pass results between separately built activities, so the result
        // code and intent set by the search screen are delivered to main by hand.
        shadowOf(main).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle();
        // LatLng equality needs the exact coordinates of the picked place, not a nearby point.
        assertEquals(new LatLng(22.639258, 113.810664), map(main, R.id.mapView).getCameraPosition().target);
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
