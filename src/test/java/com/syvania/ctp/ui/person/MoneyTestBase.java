package com.syvania.ctp.ui.person;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.ui.common.LoginActivity;
import com.syvania.ctp.wxapi.WXPayEntryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Helpers shared by the money tests: following started screens, results, payments, a new user's login. */
abstract class MoneyTestBase extends AppTestBase {

    /** The Alipay client as a test plays it: the order comes back paid (resultStatus 9000). */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
            return result;
        }
    }

    /** The next started intent for the class, waited for (others started before it are passed over). */
    protected Intent started(Class<?> cls) {
        Intent[] found = new Intent[1];
        await(cls.getSimpleName() + " started", () -> {
            for (Intent i = nextStarted(); i != null && found[0] == null; i = nextStarted()) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the screen the app started, with the intent it started it with. */
    protected <T extends Activity> T follow(Class<T> cls) {
        return open(cls, started(cls));
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Hands the picker's result back to the screen that started it for a result. */
    protected static void returnResult(Activity caller, Intent request, Activity picker) {
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** The billing stand-in answered WeChat's way: WXPayEntryActivity is started with its result. */
    protected void wechatAnswers() {
        open(WXPayEntryActivity.class, started(WXPayEntryActivity.class));
    }

    /** The test plays WeChat reporting a paid order (errCode 0). */
    protected static void wechatPaid() {
        Intent paid = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        paid.putExtra("wxapi_command_type", 5);
        paid.putExtra("wxapi_err_code", 0);
        open(WXPayEntryActivity.class, paid);
    }

    protected static Map<String, Object> lastBill() {
        List<Map<String, Object>> bills = Backend.bills();
        return bills.isEmpty() ? null : bills.get(bills.size() - 1);
    }

    /** The row at the adapter position, the list laid out first (null while there is none). */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks the view (the row itself for 0) of the row at the adapter position. */
    protected static void clickRow(RecyclerView list, int position, int id) {
        View row = row(list, position);
        click(id == 0 ? row : row.findViewById(id));
    }

    /** Opens the picker the caller starts from the view, taps the row of its list and returns the result. */
    protected Intent pickRow(Activity caller, int viewId, Class<? extends Activity> picker, int listId, int position) {
        click(caller, viewId);
        Intent request = started(picker);
        Activity screen = open(picker, request);
        RecyclerView list = screen.findViewById(listId);
        await("rows", () -> row(list, position) != null);
        clickRow(list, position, 0);
        returnResult(caller, request, screen);
        return request;
    }

    /** Picks the first park (科技园停车场) in ParkSearchActivity opened from the caller's view. */
    protected Intent pickPark(Activity caller, int viewId) {
        click(caller, viewId);
        Intent request = started(ParkSearchActivity.class);
        ParkSearchActivity search = open(ParkSearchActivity.class, request);
        ListView parks = search.findViewById(R.id.lv_poi);
        await("parks", () -> parks.getCount() == 2);
        parks.performItemClick(parks.getAdapter().getView(0, null, parks), 0, 0);
        returnResult(caller, request, search);
        return request;
    }

    /** Buys coupons on BuyCouponActivity, paid from the balance. */
    protected static void buyFromBalance(String price, String count) {
        BuyCouponActivity buy = launch(BuyCouponActivity.class);
        type(buy, R.id.et_coupon_price, price);
        type(buy, R.id.et_coupon_count, count);
        click(buy, R.id.layout_balance);
        click(buy, R.id.tv_confirm_pay);
        await("bought", buy::isFinishing);
    }

    protected static void tapCell(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
    }

    protected static long count(String path) {
        return Backend.requests().stream().filter(r -> r.endsWith(" " + path)).count();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void awaitToast(String toast) {
        await("toast " + toast, () -> toast.equals(lastToast()));
    }

    /** Logs a phone in through LoginActivity (a phone the seed does not know becomes a new user). */
    protected void loginThroughScreen(String phone) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_login_phone, phone);
        click(login, R.id.tv_get_code);
        await("captcha", () -> text(login, R.id.et_login_code).length() > 0);
        click(login, R.id.checkbox);
        click(login, R.id.tv_login);
        await("login", login::isFinishing);
    }
}
