/*
 * The seed user buys three 5-unit coupons from the balance and gives coupons from the coupon
 * list's send button. GiveCouponActivity's range is set through ParkSearchActivity, and its expiry
 * by dragging the popup wheel, which sends the give rule to the server. The give is refused with
 * no account and with an unregistered number, and it succeeds for a second registered user. The
 * list afterwards shows the coupons left and the range chosen.
 */
package com.syvania.ctp.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bigkoo.pickerview.lib.WheelView;
import com.syvania.ctp.R;

import org.junit.Test;

/** Giving coupons from a bought batch: range (ParkSearchActivity), expiry (TakeWheelPopWin), to an account. */
public class GiveCouponActivityTest extends MoneyTestBase {

    private static final String FRIEND = "13700137000";

    /**
     * Plays a finger drag at a fixed x: down, a move of dy pixels, then up, 50 ms apart, followed
     * by an idle so the wheel settles.
     */
    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = 10;
        float y = 50;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    @Test
    public void setRangeAndExpiryThenGiveToAnAccount() {
        // The friend logs in first so the number is registered; the seed user logs in after and is
        // the one giving.
        loginThroughScreen(FRIEND);
        loginSeedUser();
        // Buys 3 coupons of 5 each.
        buyFromBalance("5", "3");

        CouponActivity coupons = launch(CouponActivity.class);
        await("list", () -> ((ListView) coupons.findViewById(R.id.lv_coupons)).getCount() == 1);
        click(CouponActivityTest.row(coupons, 0).findViewById(R.id.tv_to_send));
        GiveCouponActivity give = follow(GiveCouponActivity.class);
        assertEquals("¥5.00", text(give, R.id.tv_send_money));
        await("rule", () -> "30天".equals(text(give, R.id.tv_time)));
        assertEquals("全部停车场", text(give, R.id.tv_use_fanwei));

        assertTrue(pickPark(give, R.id.layout_fanwei).getBooleanExtra("hidePrice", false));
        assertEquals("科技园停车场", text(give, R.id.tv_use_fanwei));

        click(give, R.id.layout_time);
        PopupWindow wheel = shadowOf(app).getLatestPopupWindow();
        WheelView expiries = wheel.getContentView().findViewById(R.id.wl_type);
        // A long upward drag moves the wheel along its items, and it stops on index 2, which reads
        // 90 days.
        drag(expiries, -5000);
        assertEquals(2, expiries.getCurrentItem());
        click(wheel.getContentView().findViewById(R.id.tv_confirm));
        assertEquals("90天", text(give, R.id.tv_time));
        // Confirming the expiry sends the rule to the server exactly once.
        awaitRequest("app-api/coupon-give-set", 1);

        // Two of the three coupons are given, so one is left.
        type(give, R.id.et_count, "2");
        click(give, R.id.tv_confirm_give);
        assertEquals("请输入对方账号", lastToast());
        type(give, R.id.et_account, "13600136000");
        click(give, R.id.tv_confirm_give);
        awaitToast("该手机号还未注册");
        type(give, R.id.et_account, FRIEND);
        click(give, R.id.tv_confirm_give);
        awaitToast("赠送成功");
        assertTrue(give.isFinishing());

        CouponActivity after = launch(CouponActivity.class);
        // 3 bought minus 2 given leaves 1.
        await("left", () -> "1张".equals(text(after, R.id.tv_remind_coupon_count)));
        assertEquals("停车范围：科技园停车场", rowText(CouponActivityTest.row(after, 0), R.id.tv_park_show));
    }
}
