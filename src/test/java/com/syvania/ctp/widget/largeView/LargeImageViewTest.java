package com.syvania.ctp.widget.largeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvania.ctp.entity.ParkPlanInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on the floor plan reports the dot drawn there at the current scale and offset, and the map
 * anywhere else.
 */
@RunWith(RobolectricTestRunner.class)
public class LargeImageViewTest {

    @Test
    public void tapNearADotAfterZoomReportsThatDotElseTheMap() {
        LargeImageView view = new LargeImageView(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 400, 300);
        // 800 x 600 image pixels fitted to 400 x 300: half size at scale 1
        view.setImage(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888));
        List<ParkPlanInfoBean.FileDataBean> dots = new Gson().fromJson(
                "[{\"device_sn\":\"100101\",\"x\":500,\"y\":400},"
                        + "{\"device_sn\":\"100102\",\"x\":530,\"y\":400},"
                        + "{\"device_sn\":\"100103\",\"x\":100,\"y\":100}]",
                new TypeToken<List<ParkPlanInfoBean.FileDataBean>>() {
                }.getType());
        view.setData(dots);
        List<String> taps = new ArrayList<>();
        view.setOnDotClickListener(new LargeImageView.OnDotClickListener() {
            @Override
            public void onDotClickListener(ParkPlanInfoBean.FileDataBean deviceBean) {
                taps.add(deviceBean.getDevice_sn());
            }

            @Override
            public void onMapClickListener() {
                taps.add("map");
            }
        });

        // scale 1: (500, 400) is drawn at (250, 200)
        assertEquals("100101", view.findDotAt(252, 203).getDevice_sn());
        // zoom 2 around the centre: offset (-200, -150), one screen pixel per image pixel
        view.setScale(2);
        assertEquals(-200f, view.toScreenX(0), 1e-3);
        assertEquals(-150f, view.toScreenY(0), 1e-3);
        assertNull(view.findDotAt(252, 203));

        view.handleTap(305, 252);   // near 100101 at (300, 250)
        view.handleTap(318, 250);   // nearer 100102 at (330, 250)
        view.handleTap(300, 275);   // 25 px below 100101: outside the 20 px hit radius
        view.handleTap(-100, -50);  // 100103 is off screen at (-100, -50), still hit where drawn
        assertEquals("[100101, 100102, map, 100103]", taps.toString());
    }
}
