/*
 * Closes a V1 lock and settles the fee. The parking dialog shows the order, and finishing asks for
 * confirmation. SettleActivity then closes the lock over Bluetooth, shows the bill and the
 * remaining balance, and leads to recharge when the balance is short. The backend lock record is
 * checked directly to confirm it was released.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.syvania.ctp.LockTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.backend.Clock;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.person.RechargeBalanceActivity;

import org.junit.Test;

public class SettleActivityTest extends LockTestBase {

    /** The seed user has opened V1 lock 100101 (device 3001) and parked there for that long. */
    static String parkedFor(int minutes) {
        RetrofitHelper.jsonApi().postDeviceOpen(SEED_USER_ID, SEED_TOKEN, "", "100101", "").toBlocking().first();
        RetrofitHelper.jsonApi().postOrderAddDevice(SEED_USER_ID, SEED_TOKEN, "100101").toBlocking().first();
        Clock.inUseFor("100101", minutes);
        return (String) Backend.lock("100101").get("due_id");
    }

    @Test
    public void closingSettlesTheFeeAgainstTheBalanceAndAsksToRechargeWhenShort() throws Exception {
        loginSeedUser();
        Bundle extras = new Bundle();
        // Parked 660 minutes, eleven hours; this is the stay the 55.00 bill below is checked
        // against.
        extras.putString("order_id", parkedFor(660));
        extras.putString("device_id", "3001");
        ParkingDialog parking = launch(ParkingDialog.class, extras);
        // The dialog resolves the order only once the lock's Bluetooth name is advertised.
        advertise("C1:A0:00:00:00:01", "CTP-C1A0000001");
        await("the order", () -> text(parking, R.id.tv_device_num).equals("车位锁编号：100101"));
        assertEquals("车位：B1-001", text(parking, R.id.tv_book_device));
        click(parking, R.id.tv_finish);
        dialogOption(R.id.tv_dialog_option2);

        // The dialog's start request is launched here by hand from the intent it produced.
        SettleActivity settle = launch(SettleActivity.class, started(SettleActivity.class));
        assertTrue(parking.isFinishing());
        // The lock answers E1, and the frame returned is what the app wrote to it.
        String frame = lockAnswers("C1:A0:00:00:00:01", "E1");
        assertTrue(frame, frame.startsWith("$C1,10001,"));
        awaitToast("关锁成功");
        await("the bill", () -> settle.findViewById(R.id.layout_coast).getVisibility() == View.VISIBLE);
        assertEquals("你已驾离车位，本次停车费用55.00元", text(settle, R.id.tv_coast_fee));
        assertEquals("当前余额：-5.00元\n\n余额不足", text(settle, R.id.tv_current_balance).trim());
        assertEquals(View.GONE, settle.findViewById(R.id.layout_loading).getVisibility());
        // After closing, the backend lock no longer holds this user.
        assertEquals("0", Backend.lock("100101").get("user_id"));
        click(settle, R.id.tv_to_recharge);
        started(RechargeBalanceActivity.class);
        assertTrue(settle.isFinishing());
    }
}
