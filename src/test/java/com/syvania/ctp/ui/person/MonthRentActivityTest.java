/*
 * Covers monthly rent, from an empty rent list through an application and its payment. apply opens
 * MonthRentActivity and follows its apply button to ApplyMonthRentActivity. Each picker is opened
 * from the application, answered by a tapped row, and its result is handed back. After the
 * application closes, listed resumes the kept rent screen and awaits the row's button text, and
 * pay follows that button to MonthlyPayActivity.
 */
package com.syvania.ctp.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.backend.PaymentNotice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Monthly rent: applying (ApplyMonthRentActivity and its pickers), the list (DeviceMonthRentAdapter), paying (MonthlyPayActivity). */
public class MonthRentActivityTest extends MoneyTestBase {

    /**
     * Kept so listed can pause and resume the same rent screen after other screens have run.
     */
    private ActivityController<MonthRentActivity> screen;

    /**
     * type is the grid index of the rent kind to tap, or negative to leave the default. The rent
     * list must be empty and no toast shown before the application starts.
     */
    private ApplyMonthRentActivity apply(int type) {
        loginSeedUser();
        screen = Robolectric.buildActivity(MonthRentActivity.class).setup();
        awaitRequest("app-api/device-list-rent", 1);
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.layout_empty).getVisibility());
        click(screen.get(), R.id.tv_apply_month_rent);
        ApplyMonthRentActivity apply = follow(ApplyMonthRentActivity.class);
        GridView types = apply.findViewById(R.id.gv_type);
        await("rent types", () -> types.getCount() == 3);
        assertEquals(null, lastToast());
        if (type >= 0) {
            tapCell(types, type);
        }
        return apply;
    }

    /**
     * Ticks the first plate's check box and confirms, and the picker's result fills the
     * application's plate field.
     */
    private void pickPlate(ApplyMonthRentActivity apply) {
        click(apply, R.id.tv_car_no);
        Intent request = started(CarNoListActivity.class);
        CarNoListActivity plates = open(CarNoListActivity.class, request);
        RecyclerView list = plates.findViewById(R.id.recycler_car_no);
        await("plates", () -> row(list, 0) != null);
        clickRow(list, 0, R.id.iv_checked);
        click(plates, R.id.tv_confirm_car_no);
        returnResult(apply, request, plates);
        assertEquals("粤B12345", text(apply, R.id.tv_car_no));
    }

    /** Back on the rent list: waits until its one row's button reads bottom; returns the row. */
    private View listed(String bottom) {
        // Pause and resume take the rent screen through its resume again, so the list can show
        // what changed while other screens ran.
        screen.pause().resume();
        RecyclerView list = screen.get().findViewById(R.id.recycler_monthly);
        // The row is looked up again on each check because the adapter may bind a new view for
        // position 0.
        await("rent row " + bottom, () -> row(list, 0) != null && bottom.equals(rowText(row(list, 0), R.id.tv_bottom)));
        return row(list, 0);
    }

    /**
     * Opens the payment screen from the row's button and waits until it shows the given price.
     */
    private MonthlyPayActivity pay(View row, String price) {
        click(row.findViewById(R.id.tv_bottom));
        MonthlyPayActivity pay = follow(MonthlyPayActivity.class);
        await("price", () -> price.equals(text(pay, R.id.tv_post_money)));
        return pay;
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void applyForAFixedSpaceThenPayItsMonths() {
        ApplyMonthRentActivity apply = apply(1);
        // Rent type index 1 was tapped, and ParkSearchActivity is started with type 1.
        assertEquals(1, pickPark(apply, R.id.tv_parking_name).getIntExtra("type", 0));
        assertEquals("科技园停车场", text(apply, R.id.tv_parking_name));
        pickRow(apply, R.id.tv_parking_area, ParkAreaListActivity.class, R.id.recycler_area, 0);
        assertEquals("B1层", text(apply, R.id.tv_parking_area));
        // Row 1 of the device list is lock 100102, which the rent list later shows as space
        // B1-002.
        pickRow(apply, R.id.tv_device, DeviceListActivity.class, R.id.recycler_device, 1);
        assertEquals("100102", text(apply, R.id.tv_device));
        pickPlate(apply);
        await("price", () -> "包月固定车位：300元/月".equals(text(apply, R.id.tv_price_desc)));
        click(apply, R.id.tv_report);
        awaitToast("申请成功，请缴纳租金");
        assertTrue(apply.isFinishing());

        View row = listed("审核通过，去缴费");
        assertEquals("停车场名称：科技园停车场", rowText(row, R.id.tv_park_name));
        assertEquals("车位：B1-002", rowText(row, R.id.tv_num));
        assertEquals("车牌：粤B12345", rowText(row, R.id.tv_car_num));
        MonthlyPayActivity pay = pay(row, "￥300.00");
        assertEquals("B1-002   100102", text(pay, R.id.tv_device_name));
        assertEquals("50.00元", text(pay, R.id.tv_balance));
        // Month cell 2 is three months: 3 × 300 = 900.
        tapCell(pay.findViewById(R.id.gv_months), 2);
        await("price of 3 months", () -> "￥900.00".equals(text(pay, R.id.tv_post_money)));

        click(pay, R.id.tv_confirm_pay);
        // The first try goes by WeChat and comes back cancelled, leaving a 900 bill on the server;
        // the second switches to Alipay, which the PaidPayTask shadow answers as paid.
        wechatAnswers();
        assertEquals("支付已取消", lastToast());
        assertFalse(pay.isFinishing());
        assertEquals(900.0, lastBill().get("money"));
        click(pay, R.id.layout_alipay);
        click(pay, R.id.tv_confirm_pay);
        awaitToast("付款成功");
        assertTrue(pay.isFinishing());
        // The Alipay result alone closes the screen; the server bill is paid here so the list
        // reflects the paid rent.
        PaymentNotice.pay((String) lastBill().get("bill_id"));
        // Once the rent is paid, the row's button reads renew and its date is hidden.
        assertEquals(View.GONE, listed("续费").findViewById(R.id.tv_date).getVisibility());
    }

    @Test
    public void missingChoicesRefusedAndOwnSpacePaidFromTheBalance() {
        // -1 leaves the type grid untapped.
        ApplyMonthRentActivity apply = apply(-1);
        click(apply, R.id.tv_report);
        // With nothing chosen, the park is the first thing asked for.
        assertEquals("请选择停车场", lastToast());
        // the first type is the one picked while none is tapped
        assertEquals(2, pickPark(apply, R.id.tv_parking_name).getIntExtra("type", 0));
        await("price", () -> "包月不固定车位：200元/月".equals(text(apply, R.id.tv_price_desc)));

        tapCell(apply.findViewById(R.id.gv_type), 2);
        // the kind's own price query (park cleared: no price) is answered before the code's
        await("no price", () -> text(apply, R.id.tv_price_desc).isEmpty());
        click(apply, R.id.tv_report);
        assertEquals("请输入车位编号", lastToast());
        // The space number is typed as key presses, one key code per digit counted from KEYCODE_0.
        for (char c : "100103".toCharArray()) {
            apply.findViewById(R.id.input_code).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
        }
        // With 100103 entered, the own-space price appears; it is a management fee.
        await("price", () -> "自有产权车位：300元/月（管理费）".equals(text(apply, R.id.tv_price_desc)));
        click(apply, R.id.tv_report);
        awaitToast("请选择车牌");
        pickPlate(apply);
        click(apply, R.id.tv_report);
        awaitToast("申请成功，请缴纳租金");

        View row = listed("审核通过，去缴费");
        assertEquals("车位：B1-003", rowText(row, R.id.tv_num));
        MonthlyPayActivity pay = pay(row, "￥300.00");
        click(pay, R.id.layout_balance);
        click(pay, R.id.tv_confirm_pay);
        // The balance of 50 is short of the 300 due.
        awaitToast("余额不足，请选择其他支付方式");

        // The pay screen stays open while a 300 recharge is made and paid on the server.
        RechargeBalanceActivity recharge = launch(RechargeBalanceActivity.class);
        type(recharge, R.id.et_input_money, "300");
        click(recharge, R.id.tv_confirm_pay);
        await("recharge bill", () -> lastBill() != null);
        PaymentNotice.pay((String) lastBill().get("bill_id"));
        click(pay, R.id.tv_confirm_pay);
        awaitToast("缴费成功");
        assertTrue(pay.isFinishing());
        // 50 + 300 − 300 leaves 50.
        assertEquals(50.0, Backend.user(SEED_PHONE).get("balance"));
        listed("续费");
    }
}
