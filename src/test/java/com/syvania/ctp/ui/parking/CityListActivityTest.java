/*
 * Tests the city picker that opens from search. The shadow geocoder below puts every location in
 * 深圳市, so search and the picker both show that city. The test then touches the side bar at G,
 * picks 广州市, and checks that search lists only that city's places and filters them by a typed
 * keyword.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Address;
import android.location.Geocoder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.syvania.ctp.R;
import com.syvania.ctp.entity.CityListBean;
import com.syvania.ctp.widget.SideBar;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.Locale;

/**
 * Puts the geocoder shadow in place for every test in this class.
 */
@Config(shadows = CityListActivityTest.ShenzhenGeocoder.class)
public class CityListActivityTest extends ParkingTestBase {

    /** The host's geocoder, as the test plays it: every point lies in 深圳市. */
    @Implements(Geocoder.class)
    public static class ShenzhenGeocoder {
        /**
         * Reports a geocoder as present on the host.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Answers the listener form of the call with a single address, whatever the coordinates or
         * max are. Only the locality is set.
         */
        @Implementation
        protected void getFromLocation(double lat, double lon, int max, Geocoder.GeocodeListener listener) {
            Address here = new Address(Locale.CHINA);
            here.setLocality("深圳市");
            listener.onGeocode(Collections.singletonList(here));
        }
    }

    /** Search → city list: current city from the location, letter jump, the chosen city limits the search. */
    @Test
    public void chosenCityLimitsTheSearch() {
        locate(22.5405, 113.9525);
        SearchActivity search = launch(SearchActivity.class);
        await("the search's city", () -> text(search, R.id.tv_city).equals("深圳市"));

        click(search, R.id.tv_city);
        CityListActivity cities = follow(started(CityListActivity.class));
        await("the current city", () -> text(cities, R.id.tv_current_city).equals("深圳市"));
        ListView list = cities.findViewById(R.id.lv_city);
        // The first item of the list starts with B.
        assertEquals("B", ((CityListBean) list.getAdapter().getItem(0)).getFirstLetter());

        // the side bar: touching "G" brings the first G city to the top
        SideBar sideBar = cities.findViewById(R.id.sideBar);
        // Letters split the bar's height evenly, so letter index i spans i/n to (i+1)/n of the
        // height, and 6.5/n hits the middle of index 6. The test expects that letter to be G.
        float y = sideBar.getHeight() * (6.5f / SideBar.LETTERS.length);
        sideBar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, sideBar.getWidth() / 2f, y, 0));
        // Runs the posted work so the list scroll and the letter dialog are updated before they
        // are read.
        idle();
        int first = list.getFirstVisiblePosition();
        assertEquals("G", ((CityListBean) list.getAdapter().getItem(first)).getFirstLetter());
        assertEquals("G", text(cities, R.id.dialog));

        // Scans forward from the first G row. The loop has no upper bound: if 广州市 were missing,
        // getItem would go out of range.
        int guangzhou = -1;
        for (int i = first; guangzhou < 0; i++) {
            if ("广州市".equals(((CityListBean) list.getAdapter().getItem(i)).getName())) {
                guangzhou = i;
            }
        }
        // Picking a city finishes the picker and sets the city on the search screen.
        clickItem(list, guangzhou);
        assertTrue(cities.isFinishing());
        assertEquals("广州市", text(search, R.id.tv_city));
        ListView places = search.findViewById(R.id.lv_poi);
        // Before any keyword is typed, 5 places are listed for 广州市.
        assertEquals(5, places.getAdapter().getCount());

        ((EditText) search.findViewById(R.id.et_search)).setText("机场");
        // The keyword filter applies once the posted work has run.
        idle();
        assertEquals(1, places.getAdapter().getCount());
        assertEquals("广州白云国际机场", text(row(places, 0), R.id.tv_poi_title));
    }
}
