package com.syvania.ctp.utils.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The formulas the money screens, the floor plan's distances and the update check rest on.
 */
public class UtilsTest {

    @Test
    public void formatMoneyKeepsTwoDecimalsRounded() {
        assertEquals("50.00", Utils.formatMoney(50));
        assertEquals("12.50", Utils.formatMoney(12.5));
        assertEquals("0.10", Utils.formatMoney(0.1));
        assertEquals("3.46", Utils.formatMoney(3.456));
        assertEquals("99.00", Utils.formatMoney(Double.valueOf("99")));
    }

    @Test
    public void distanceGrowsTenfoldPerTwentyDbBeyondOneMetre() {
        // d = 10 ^ ((|rssi| - 59) / 20): -59 dBm is one metre, each 20 dB weaker ten times farther
        assertEquals(1.0, Utils.getDistance(-59), 1e-9);
        assertEquals(10.0, Utils.getDistance(-79), 1e-9);
        assertEquals(100.0, Utils.getDistance(-99), 1e-9);
        assertEquals(Math.pow(10, -0.5), Utils.getDistance(-49), 1e-9);
        assertTrue(Utils.getDistance(-70) < Utils.getDistance(-71));
    }

    @Test
    public void onlyAHigherServerVersionIsNew() {
        assertTrue(CheckUpdateUtil.hasNewVersion(1, 2));
        assertTrue(CheckUpdateUtil.hasNewVersion(9, 10));
        assertFalse(CheckUpdateUtil.hasNewVersion(2, 2));
        assertFalse(CheckUpdateUtil.hasNewVersion(3, 2));
    }
}
