package com.syvania.ctp.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;

import org.junit.Test;

/** Withdraw: its code sets up the header only; the amount field takes input and the total text stays as laid out. */
public class WithDrawActivityTest extends MoneyTestBase {

    @Test
    public void amountFieldAndTotal() {
        loginSeedUser();
        WithDrawActivity withdraw = launch(WithDrawActivity.class);
        assertEquals("提现申请", text(withdraw, R.id.tv_header_title));
        type(withdraw, R.id.et_input_money, "30");
        assertEquals("30", text(withdraw, R.id.et_input_money));
        assertEquals("全部提现", text(withdraw, R.id.tv_all_money));
        assertTrue(Backend.requests().isEmpty());
        click(withdraw, R.id.iv_header_back);
        assertTrue(withdraw.isFinishing());
    }
}
