/*
 * Tests SPUtil round trips on the Robolectric application context. Values put as String, boolean,
 * int, long and float come back with the same type. Keys never stored or later removed give back
 * the caller's default. A coordinate put as a double reads back as a String. Each get is cast as
 * the app's readers cast it, so a value of the wrong type would fail with a ClassCastException.
 */
package com.syvania.ctp.utils.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What is put comes back with the type its readers cast to, whichever type the writer used.
 */
@RunWith(RobolectricTestRunner.class)
public class SPUtilTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void valuesComeBackWithTheTypesTheReadersCastTo() {
        SPUtil.put(mContext, "sp_user_id", "10001");
        SPUtil.put(mContext, "sp_user_is_login", true);
        SPUtil.put(mContext, "count", 3);
        SPUtil.put(mContext, "stamp", 1500000000000L);
        SPUtil.put(mContext, "ratio", 0.5f);

        assertEquals("10001", (String) SPUtil.get(mContext, "sp_user_id", ""));
        assertEquals(true, (boolean) SPUtil.get(mContext, "sp_user_is_login", false));
        assertEquals(3, (int) SPUtil.get(mContext, "count", 0));
        assertEquals(1500000000000L, (long) SPUtil.get(mContext, "stamp", 0L));
        // A zero delta works because 0.5 is exact in binary floating point.
        assertEquals(0.5f, (float) SPUtil.get(mContext, "ratio", 0f), 0f);
        // nothing stored: the default comes back
        assertEquals(false, (boolean) SPUtil.get(mContext, "sp_is_bind_car_show", false));
        assertEquals("", (String) SPUtil.get(mContext, "sp_device_token", ""));
    }

    @Test
    public void latestPositionReadsAsStringWhetherPutAsDoubleOrString() {
        // MainActivity puts doubles
        SPUtil.put(mContext, "sp_latest_latitude", 22.543096);
        SPUtil.put(mContext, "sp_latest_longitude", 113.934528);
        // Put as the double 22.543096 but read with a String default, it comes back as the text
        // "22.543096", with no padding or exponent.
        assertEquals("22.543096", (String) SPUtil.get(mContext, "sp_latest_latitude", "0.00"));
        assertEquals("113.934528", (String) SPUtil.get(mContext, "sp_latest_longitude", "0.00"));

        // LocationService puts formatted Strings over them
        SPUtil.put(mContext, "sp_latest_latitude", "22.540000");
        SPUtil.put(mContext, "sp_latest_longitude", "113.930000");
        assertEquals("22.540000", (String) SPUtil.get(mContext, "sp_latest_latitude", "0.00"));
        assertEquals("113.930000", (String) SPUtil.get(mContext, "sp_latest_longitude", "0.00"));
    }

    @Test
    public void removedKeysReadAsTheDefault() {
        SPUtil.put(mContext, "sp_user_token", "seed-token-10001");
        SPUtil.put(mContext, "sp_user_is_login", true);
        SPUtil.remove(mContext, "sp_user_token");
        SPUtil.remove(mContext, "sp_user_is_login");
        // After remove, both keys return the defaults passed in, the empty string and false.
        assertEquals("", (String) SPUtil.get(mContext, "sp_user_token", ""));
        assertEquals(false, (boolean) SPUtil.get(mContext, "sp_user_is_login", false));
    }
}
