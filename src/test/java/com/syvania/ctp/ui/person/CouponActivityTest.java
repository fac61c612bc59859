/*
 * Tests coupons in three parts. The first buys from the balance and checks the totals and list row
 * after the coupon screen resumes. The second pays first by WeChat, which is cancelled and leaves
 * the order unpaid, then by Alipay under a shadowed pay task. The third checks the purchase form's
 * input rules. The total is price times count, shown with two decimals.
 */
package com.syvania.ctp.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.backend.PaymentNotice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Coupons: totals and list (CouponsAdapter); buying them (BuyCouponActivity: price × count, WeChat, Alipay, balance). */
public class CouponActivityTest extends MoneyTestBase {

    /**
     * ListView holds children only for visible items, so the position is offset by the first
     * visible one; getChildAt gives null for an item that is not on screen.
     */
    static View row(CouponActivity coupons, int position) {
        ListView list = coupons.findViewById(R.id.lv_coupons);
        idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void buyFromTheBalanceShowsInTotalsAndList() {
        loginSeedUser();
        ActivityController<CouponActivity> screen = Robolectric.buildActivity(CouponActivity.class).setup();
        CouponActivity coupons = screen.get();
        await("totals", () -> "0张".equals(text(coupons, R.id.tv_all_coupon_count)));
        click(coupons, R.id.tv_2_buy_coupon);
        BuyCouponActivity buy = follow(BuyCouponActivity.class);
        type(buy, R.id.et_coupon_price, "5.5");
        type(buy, R.id.et_coupon_count, "3");
        // 5.5 × 3 = 16.50, and the balance falls by that amount to 33.5, matching a starting
        // balance of 50.
        assertEquals("¥16.50", text(buy, R.id.tv_sum_price));
        click(buy, R.id.layout_balance);
        click(buy, R.id.tv_confirm_pay);
        awaitToast("购买成功");
        assertTrue(buy.isFinishing());
        assertEquals(33.5, Backend.user(SEED_PHONE).get("balance"));

        screen.pause().resume();
        await("totals", () -> "3张".equals(text(coupons, R.id.tv_all_coupon_count)));
        assertEquals("¥16.50", text(coupons, R.id.tv_all_coupon_money));
        assertEquals("¥16.50", text(coupons, R.id.tv_remind_coupon_money));
        assertEquals("3张", text(coupons, R.id.tv_remind_coupon_count));
        View row = row(coupons, 0);
        assertEquals("¥5.50", rowText(row, R.id.tv_coupon_money));
        assertEquals("x3", rowText(row, R.id.tv_count));
        assertEquals("停车范围：全部停车场", rowText(row, R.id.tv_park_show));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_to_send).getVisibility());
        ImageView bought = row.findViewById(R.id.iv_is_buy);
        assertEquals(R.drawable.img_coupon_buy, shadowOf(bought.getDrawable()).getCreatedFromResId());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void buyByWeChatStaysUnpaidAndByAlipayIsPaid() {
        loginSeedUser();
        BuyCouponActivity buy = launch(BuyCouponActivity.class);
        type(buy, R.id.et_coupon_price, "10");
        type(buy, R.id.et_coupon_count, "2");
        click(buy, R.id.tv_confirm_pay);
        // The cancelled WeChat payment keeps the screen open, but a bill for 10 × 2 = 20.0 already
        // exists.
        wechatAnswers();
        assertEquals("支付已取消", lastToast());
        assertFalse(buy.isFinishing());
        assertEquals(20.0, lastBill().get("money"));

        click(buy, R.id.layout_alipay);
        click(buy, R.id.tv_confirm_pay);
        awaitToast("付款成功");
        assertTrue(buy.isFinishing());
        // The bill is marked paid through the payment notice before the coupon screen opens, and
        // the balance stays at 50.0 because the money did not come from it.
        PaymentNotice.pay((String) lastBill().get("bill_id"));
        CouponActivity coupons = launch(CouponActivity.class);
        await("bought coupons", () -> "2张".equals(text(coupons, R.id.tv_all_coupon_count)));
        assertEquals(50.0, Backend.user(SEED_PHONE).get("balance"));
    }

    @Test
    public void buyRules() {
        loginSeedUser();
        BuyCouponActivity buy = launch(BuyCouponActivity.class);
        click(buy, R.id.tv_confirm_pay);
        assertEquals("请输入购买面值", lastToast());
        type(buy, R.id.et_coupon_price, "1.234");
        // Input is cut to two decimals, so 1.234 becomes 1.23.
        assertEquals("1.23", text(buy, R.id.et_coupon_price));
        click(buy, R.id.tv_confirm_pay);
        assertEquals("请输入购买张数", lastToast());
        // Neither refusal sends a coupon order.
        assertEquals(0, count("app-api/coupon-order"));

        type(buy, R.id.et_coupon_count, "100");
        // 1.23 × 100 = 123.00 is more than the balance, so paying from it is refused and the
        // screen stays open.
        assertEquals("¥123.00", text(buy, R.id.tv_sum_price));
        click(buy, R.id.layout_balance);
        click(buy, R.id.tv_confirm_pay);
        awaitToast("余额不足，请选择其他支付方式");
        assertFalse(buy.isFinishing());
        type(buy, R.id.et_coupon_count, "");
        // An empty count gives a total of 0.00 rather than an error.
        assertEquals("¥0.00", text(buy, R.id.tv_sum_price));
    }
}
