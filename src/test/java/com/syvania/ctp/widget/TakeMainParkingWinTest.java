package com.syvania.ctp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.entity.IndexBean;
import com.syvania.ctp.ui.common.MainActivity;
import com.syvania.ctp.ui.parking.ParkingInfoErrorActivity;
import com.syvania.ctp.ui.parking.ParkingTestBase;
import com.syvania.ctp.ui.parking.UnLockingActivity;
import com.syvania.ctp.ui.person.CurrentOrderActivity;

import org.junit.Test;

import java.util.List;

public class TakeMainParkingWinTest extends ParkingTestBase {

    private PopupWindow openLockPopup() {
        loginSeedUser();
        bluetoothOn();
        MainActivity main = home(22.5300, 113.9420);
        tapMarker(main, o -> o instanceof IndexBean.DeviceListBean
                && "900001".equals(((IndexBean.DeviceListBean) o).getDevice_sn()));
        PopupWindow popup = popup();
        await("the lock's data", () -> !text(popup.getContentView(), R.id.tv_parking_name).isEmpty());
        return popup;
    }

    /** Home map → a street lock: its data, collect and uncollect, unlock, report wrong information. */
    @Test
    public void popupShowsTheLockAndLeadsOn() {
        View pop = openLockPopup().getContentView();
        assertEquals("桂庙路-01", text(pop, R.id.tv_parking_name));
        assertEquals("车位锁编号：900001", text(pop, R.id.tv_parking_num));
        assertEquals("收费标准：前15分钟免费，之后3元/小时", text(pop, R.id.tv_parking_fee));
        assertEquals("广东省深圳市南山区桂庙路路边停车位", text(pop, R.id.tv_parking_address));
        assertEquals("开锁", text(pop, R.id.tv_parking_unlock));
        assertEquals(View.VISIBLE, pop.findViewById(R.id.tv_parking_book).getVisibility());

        click(pop.findViewById(R.id.iv_collection));
        await("collected", () -> "收藏成功".equals(lastToast()));
        assertTrue(((List<?>) Backend.user(SEED_PHONE).get("collects")).contains("3007"));
        click(pop.findViewById(R.id.iv_collection));
        await("uncollected", () -> "取消收藏".equals(lastToast()));
        assertFalse(((List<?>) Backend.user(SEED_PHONE).get("collects")).contains("3007"));

        click(pop.findViewById(R.id.tv_parking_unlock));
        Intent unlock = nextStarted();
        assertEquals(UnLockingActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals("900001", unlock.getStringExtra("device_sn"));

        click(pop.findViewById(R.id.iv_info_error));
        Intent report = nextStarted();
        assertEquals(ParkingInfoErrorActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("900001", report.getStringExtra("device_sn"));
    }

    /** Book: the booking page, a plate, the confirmation, app-api/device-bespeak, then the order screen. */
    @Test
    public void bookingLeadsToTheOrder() {
        PopupWindow popup = openLockPopup();
        click(popup.getContentView().findViewById(R.id.tv_parking_book));
        bookWithFirstCar(nextStarted());
        dialogOption(CONFIRM);
        Intent order = awaitStarted();
        assertEquals(CurrentOrderActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getBooleanExtra("isBack", false));
        assertFalse(popup.isShowing());
        assertEquals(true, Backend.lock("900001").get("booked"));
    }
}
