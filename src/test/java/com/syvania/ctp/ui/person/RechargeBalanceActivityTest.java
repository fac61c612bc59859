/*
 * Tests recharging the balance. open() logs in and waits for the six-cell amount grid. One test
 * picks a cell and pays by WeChat, one types an amount and pays by Alipay under the PaidPayTask
 * shadow, and one checks the amount rules. Bills recorded on the backend, read through lastBill,
 * show which amount was charged and whether it was paid.
 */
package com.syvania.ctp.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.syvania.ctp.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Recharging the balance: an amount from the grid or typed, paid by WeChat or Alipay. */
public class RechargeBalanceActivityTest extends MoneyTestBase {

    private RechargeBalanceActivity open() {
        loginSeedUser();
        RechargeBalanceActivity recharge = launch(RechargeBalanceActivity.class);
        await("amount grid", () -> ((GridView) recharge.findViewById(R.id.gv_money)).getCount() == 6);
        return recharge;
    }

    /**
     * Builds the cell's view from the adapter and passes the position as both position and id to
     * performItemClick, as a user tap would. It then calls idle() so the pick is in place before
     * the caller continues.
     */
    private static void tapAmount(RechargeBalanceActivity recharge, int position) {
        GridView grid = recharge.findViewById(R.id.gv_money);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
    }

    @Test
    public void gridAmountByWeChatStaysUnpaidUntilWeChatReportsPaid() {
        RechargeBalanceActivity recharge = open();
        // Cell 1 is charged at 50.0, as the bill check below shows. WeChat's cancelled answer
        // leaves that bill unpaid and the screen open until wechatPaid.
        tapAmount(recharge, 1);
        click(recharge, R.id.tv_confirm_pay);
        awaitRequest("app-api/wxpay-prepay", 1);
        wechatAnswers();
        assertEquals("支付已取消", lastToast());
        assertFalse(recharge.isFinishing());
        assertEquals(50.0, lastBill().get("money"));
        assertEquals(false, lastBill().get("paid"));

        wechatPaid();
        assertTrue(recharge.isFinishing());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void typedAmountByAlipayPaid() {
        RechargeBalanceActivity recharge = open();
        click(recharge, R.id.layout_alipay);
        type(recharge, R.id.et_input_money, "12.5");
        click(recharge, R.id.tv_confirm_pay);
        awaitToast("付款成功");
        assertTrue(recharge.isFinishing());
        assertEquals(12.5, lastBill().get("money"));
        // A single payment must make exactly one Alipay prepay request.
        assertEquals(1, count("app-api/alipay-prepay"));
    }

    @Test
    public void amountRules() {
        RechargeBalanceActivity recharge = open();
        click(recharge, R.id.tv_confirm_pay);
        // With nothing picked or typed, the check stays local: no recharge request reaches the
        // server.
        assertEquals("请选择或输入付款金额", lastToast());
        assertEquals(0, count("app-api/recharge"));

        // Three decimal places are refused; two are accepted, as 8.88 shows later.
        type(recharge, R.id.et_input_money, "8.888");
        click(recharge, R.id.tv_confirm_pay);
        awaitToast("金额最多保留两位小数");

        // a picked cell wins over the typed amount; tapping it again drops the pick
        click(recharge, R.id.layout_alipay);
        // Cell 2 is charged at 100.0 even though 8.888 is still typed. With no PaidPayTask shadow
        // here, the Alipay payment ends with the failure toast.
        tapAmount(recharge, 2);
        click(recharge, R.id.tv_confirm_pay);
        awaitToast("付款失败");
        assertEquals(100.0, lastBill().get("money"));
        // Tapping cell 2 again clears the pick, so the typed 8.88 becomes the amount of the next
        // bill, and the unfinished payment leaves the screen open.
        tapAmount(recharge, 2);
        type(recharge, R.id.et_input_money, "8.88");
        click(recharge, R.id.tv_confirm_pay);
        await("second bill", () -> (double) lastBill().get("money") == 8.88);
        assertFalse(recharge.isFinishing());
    }
}
