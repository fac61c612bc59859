/*
 * Tests the wallet. It opens the wallet from the drawer's money row and finds it among the started
 * activities, then launches it to check the ¥50.00 balance and the ¥99.00 deposit. Finally it taps
 * each of the seven rows and checks that the matching screen is started.
 */
package com.syvania.ctp.ui.person;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.ui.common.MainActivity;

import org.junit.Test;

/** The wallet: opened from the drawer's layout_money, it shows balance and deposit and opens each money screen. */
public class UserMoneyActivityTest extends AppTestBase {

    @Test
    public void walletFromDrawerOpensEachMoneyScreen() {
        loginSeedUser();
        MainActivity main = launch(MainActivity.class);
        openDrawer(main);
        click(main, R.id.layout_money);
        Intent started;
        // The drawer tap can start other activities before the wallet, so the loop skips started
        // intents until the wallet's appears or none remain.
        do {
            started = nextStarted();
        } while (started != null && !UserMoneyActivity.class.getName().equals(started.getComponent().getClassName()));
        assertEquals(UserMoneyActivity.class.getName(), started.getComponent().getClassName());

        UserMoneyActivity wallet = launch(UserMoneyActivity.class);
        TextView balance = wallet.findViewById(R.id.tv_balance);
        TextView deposit = wallet.findViewById(R.id.tv_deposit);
        // The balance is awaited because it arrives from the server; the deposit is read once the
        // balance has shown.
        await("balance", () -> "¥50.00".equals(balance.getText().toString()));
        assertEquals("¥99.00", deposit.getText().toString());

        // The two arrays are paired by index: tapping rows[i] must start screens[i], so both need
        // the same length and order.
        int[] rows = {R.id.layout_balance, R.id.layout_deposit, R.id.layout_coupon, R.id.layout_month_rent,
                R.id.layout_invoice, R.id.layout_share, R.id.layout_withdraw};
        Class<?>[] screens = {MyBalanceActivity.class, MyDepositActivity.class, CouponActivity.class,
                MonthRentActivity.class, ApplyInvoiceActivity.class, MyShareActivity.class, WithDrawActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(wallet, rows[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }
}
