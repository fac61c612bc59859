/*
 * Drives a new user's first login from the home screen and follows the gift screen the app starts.
 * It checks the gift's loaded count and value, a first take that switches to the received layout,
 * a refused second take, and the coupon list's total for the gifted coupons.
 */
package com.syvania.ctp.ui.person;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.syvania.ctp.R;
import com.syvania.ctp.ui.common.MainActivity;

import org.junit.Test;

/** The first-time coupon gift: the home screen opens it after a new user's first login. */
public class CouponReceiveActivityTest extends MoneyTestBase {

    @Test
    public void giftFollowsFirstLoginAndIsTakenOnce() {
        launch(MainActivity.class);
        loginThroughScreen("13500135000");
        CouponReceiveActivity gift = follow(CouponReceiveActivity.class);
        // The count only arrives with the loaded config, so it is awaited rather than read at
        // once.
        await("config", () -> "2张停车优惠券".equals(text(gift, R.id.tv_coupon_count)));
        assertEquals("5", text(gift, R.id.tv_coupon_money));
        click(gift, R.id.tv_coupon_get);
        awaitToast("领取成功");
        assertEquals(View.VISIBLE, gift.findViewById(R.id.layout_had_receive).getVisibility());
        assertEquals(View.GONE, gift.findViewById(R.id.layout_no_receive).getVisibility());
        assertEquals("恭喜你获得2张5元优惠券", text(gift, R.id.tv_coupon_count_and_money));
        click(gift, R.id.tv_coupon_get);
        awaitToast("您已领取过新人优惠券");

        CouponActivity coupons = launch(CouponActivity.class);
        await("gift in the coupons", () -> "2张".equals(text(coupons, R.id.tv_all_coupon_count)));
        // Two coupons of 5 each make the 10.00 total.
        assertEquals("¥10.00", text(coupons, R.id.tv_all_coupon_money));
    }
}
