/*
 * Walks one invoice application end to end after a balance purchase gives the seed user 40.00 to
 * invoice. The screen's checks are met in order: amount, mailing address, invoice type, title and
 * tax number. The address is added through the address screen and its region wheels, and the type
 * comes from a popup. Each missing item gives its own toast. An amount above what is available is
 * refused by the server while the apply button is disabled. A valid amount opens the invoice list
 * web page, closes the screen and leaves the sent fields in the backend's last report.
 */
package com.syvania.ctp.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.ui.common.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Invoices: amounts, type (TakeInvoicePopWin), title and tax number, the mailing address (SendAddressActivity), apply. */
public class ApplyInvoiceActivityTest extends MoneyTestBase {

    /**
     * Depth-first walk that adds the view and each descendant that is an instance of type, in tree
     * order. It finds the wheels and the confirm label, which are reached without ids.
     */
    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** A tap on the row below the middle one of the wheel. */
    private static void nextRow(View wheel) {
        long t = SystemClock.uptimeMillis();
        // Same geometry as a five-row wheel: a fifth of the height below the centre is the next
        // row. The x position is a fixed 10 px from the left edge.
        float y = wheel.getHeight() / 2f + wheel.getHeight() / 5f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        // Moves the main looper's clock forward by 100 ms, so delayed work posted by the tap runs
        // before the next wheel is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void mailingAddressTypeTitleThenApply() {
        loginSeedUser();
        // This purchase is what makes 40.00 invoiceable in the first assertion.
        buyFromBalance("10", "4");
        ActivityController<ApplyInvoiceActivity> screen = Robolectric.buildActivity(ApplyInvoiceActivity.class).setup();
        ApplyInvoiceActivity invoice = screen.get();
        await("amounts", () -> "可申请发票：40.00元".equals(text(invoice, R.id.tv_un_apply_money)));
        assertEquals("已申请发票：0.00元", text(invoice, R.id.tv_applied_money));
        assertEquals("快递费：10.00", text(invoice, R.id.tv_express_money));
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.tv_add_address).getVisibility());
        click(invoice, R.id.tv_to_apply);
        assertEquals("请输入申请的发票金额", lastToast());
        type(invoice, R.id.et_input_money, "30");
        click(invoice, R.id.tv_to_apply);
        assertEquals("收货人不能为空", lastToast());

        click(invoice, R.id.tv_add_address);
        SendAddressActivity address = follow(SendAddressActivity.class);
        type(address, R.id.et_name, "王五");
        type(address, R.id.et_phone, "13800138001");
        type(address, R.id.et_address_detail, "科技南十二路2号");
        click(address, R.id.tv_save);
        assertEquals("请选择省市区", lastToast());
        click(address, R.id.tv_region);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<View> wheels = new ArrayList<>();
        collect(address.findViewById(android.R.id.content), WheelView.class, wheels);
        // Every wheel found moves down one row, which gives the region asserted after confirming.
        for (View wheel : wheels) {
            nextRow(wheel);
        }
        List<View> texts = new ArrayList<>();
        collect(address.findViewById(android.R.id.content), TextView.class, texts);
        // The confirm label has no id, so it is found as the first text view with that text; get()
        // throws if none is present.
        texts.stream().filter(v -> "确认".equals(((TextView) v).getText().toString())).findFirst().get().performClick();
        assertEquals("广东省深圳市南山区", text(address, R.id.tv_region));
        click(address, R.id.tv_save);
        awaitToast("保存成功");
        assertTrue(address.isFinishing());

        // The saved address appears on the invoice screen only after it is paused and resumed.
        screen.pause().resume();
        await("address", () -> "收货人：王五".equals(text(invoice, R.id.tv_name)));
        assertEquals("收货地址：广东省深圳市南山区科技南十二路2号", text(invoice, R.id.tv_address));
        click(invoice, R.id.tv_to_apply);
        assertEquals("请选择开具类型", lastToast());
        click(invoice, R.id.tv_invoice_type);
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_type1));
        assertEquals("企业", text(invoice, R.id.tv_invoice_type));
        click(invoice, R.id.tv_to_apply);
        assertEquals("发票抬头不能为空", lastToast());
        type(invoice, R.id.et_invoice_taitou, "深圳市某某科技有限公司");
        click(invoice, R.id.tv_to_apply);
        assertEquals("纳税人识别号不能为空", lastToast());
        type(invoice, R.id.et_invoice_nashuiren, "91440300MA5XXXXXXX");
        type(invoice, R.id.et_input_money, "50");
        View apply = invoice.findViewById(R.id.tv_to_apply);
        apply.performClick();
        // The button is enabled again once the server refuses 50 against the 40.00 available.
        assertFalse(apply.isEnabled()); // no second application while one is under way
        awaitToast("可开票金额不足");
        assertTrue(apply.isEnabled());

        type(invoice, R.id.et_input_money, "30");
        click(invoice, R.id.tv_to_apply);
        Intent list = started(WebViewActivity.class);
        assertEquals("发票列表", list.getStringExtra("param_title"));
        assertEquals("申请成功，发票将邮寄给您", lastToast());
        assertTrue(invoice.isFinishing());
        // The last report is the application just sent. Choosing tv_type1 in the popup is sent as
        // type 1.
        Map<String, Object> sent = Backend.reports().get(Backend.reports().size() - 1);
        assertEquals("30", sent.get("money"));
        assertEquals("1", sent.get("type"));
        assertEquals("深圳市某某科技有限公司", sent.get("invoice_title"));
        assertEquals("南山区", sent.get("area"));
    }
}
