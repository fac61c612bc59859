/*
 * The order of steps matters here. A WeChat payment that comes back cancelled leaves the deposit
 * dialog open; a bill paid on the server followed by WeChat's success closes it and leads on to
 * the bind-car dialog. A plate chosen in AddCarActivity only fills the dialog's field, and the
 * binding is sent when the user confirms.
 */
package com.syvania.ctp.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.backend.PaymentNotice;
import com.syvania.ctp.ui.common.MainActivity;

import org.junit.Test;

import java.util.Collections;

/**
 * A new user logs in from the home screen: the deposit dialog follows, then (no car yet) the
 * bind-car dialog with a plate from AddCarActivity.
 */
public class DepositRechargeDialogTest extends MoneyTestBase {

    private static final String PHONE = "13900139000";

    @Test
    public void depositDialogThenBindCarDialog() {
        launch(MainActivity.class);
        loginThroughScreen(PHONE);
        DepositRechargeDialog dialog = follow(DepositRechargeDialog.class);
        await("deposit", () -> "99.00元".equals(text(dialog, R.id.tv_deposit_money)));
        click(dialog, R.id.tv_to_pay);
        wechatAnswers();
        // wechatAnswers opens WXPayEntryActivity with the result the billing gave, which reads as
        // cancelled here.
        assertEquals("支付已取消", lastToast());
        assertFalse(dialog.isFinishing());

        // The server bill is paid before success is played back, so the user's deposit is already
        // 99.0 when the bind dialog follows.
        PaymentNotice.pay((String) lastBill().get("bill_id"));
        wechatPaid();
        BindingCarDialog bind = follow(BindingCarDialog.class);
        assertTrue(dialog.isFinishing());
        assertEquals(99.0, Backend.user(PHONE).get("deposit"));

        click(bind, R.id.tv_confirm);
        assertEquals("请输入正确的车牌号码", lastToast());
        click(bind, R.id.tv_to_bind_car_num);
        AddCarActivity add = follow(AddCarActivity.class);
        type(add, R.id.et_car_num, "粤B66666");
        click(add, R.id.tv_header_option);
        assertEquals("粤B66666", text(bind, R.id.tv_car_num));
        // Choosing a plate does not bind it; no car-binding request goes out until the confirm.
        assertEquals(0, count("app-api/car-binding"));
        click(bind, R.id.tv_confirm);
        await("bound", bind::isFinishing);
        assertEquals(Collections.singletonList("粤B66666"), Backend.user(PHONE).get("cars"));
    }
}
