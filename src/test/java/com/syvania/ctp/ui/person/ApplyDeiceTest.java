/*
 * Tests the device installation request form. Its contact, phone, count and address fields are
 * filled, and a province, city and area are chosen on three picker wheels in a panel added to the
 * activity's content view. One test fills everything, picks a region and checks the fields the
 * backend recorded. The other shows that empty fields are refused one at a time, in field order,
 * with no request sent.
 */
package com.syvania.ctp.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;

import org.junit.Test;

import java.util.Map;

public class ApplyDeiceTest extends AppTestBase {

    /** Taps the row `steps` rows below the middle one of a picker wheel (five rows are shown). */
    private static void tapWheel(View wheel, int steps) {
        // Five equal rows means one row is a fifth of the height. For a 500 px wheel and steps 1,
        // y = 250 + 100 = 350, the centre of the row just below the middle.
        float y = wheel.getHeight() / 2f + steps * wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
        // DOWN and UP share one point and are 50 ms apart, with no move between them, so the wheel
        // sees a tap rather than a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
    }

    private static void type(ApplyDeiceActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void report(ApplyDeiceActivity activity, String refusal) {
        click(activity, R.id.tv_report);
        assertEquals(refusal, lastToast());
    }

    @Test
    public void installApplicationWithRegionFromThePicker() {
        loginSeedUser();
        ApplyDeiceActivity activity = launch(ApplyDeiceActivity.class);
        type(activity, R.id.et_contact_people, "王先生");
        type(activity, R.id.et_contact_phone, "13900139000");
        type(activity, R.id.et_device_count, "3");

        click(activity, R.id.layout_city);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The picker panel is the content view's last child. Its first child holds the header
        // buttons and its second the three wheels, which is the shape this index walk depends on.
        ViewGroup panel = (ViewGroup) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) panel.getChildAt(1);
        tapWheel(wheels.getChildAt(0), 1); // 北京市 -> 广东省
        tapWheel(wheels.getChildAt(1), 1); // 广州市 -> 深圳市
        tapWheel(wheels.getChildAt(2), 1); // 福田区 -> 南山区
        // The header's third child confirms the choice, which fills the province, city and area
        // text views.
        click(((ViewGroup) panel.getChildAt(0)).getChildAt(2));
        assertEquals("广东省深圳市南山区", Screens.text(activity.getWindow().getDecorView(), R.id.tv_province)
                + Screens.text(activity.getWindow().getDecorView(), R.id.tv_city)
                + Screens.text(activity.getWindow().getDecorView(), R.id.tv_area));

        report(activity, "请输入详细地址");
        type(activity, R.id.et_device_address, "科技南十二路2号");
        click(activity, R.id.tv_report);
        awaitRequest("app-api/device-install-apply", 1);
        await("submitted and closed", activity::isFinishing);
        assertEquals("申请已提交，我们会尽快与您联系", lastToast());
        Map<String, Object> apply = Backend.reports().get(0);
        assertEquals("3", apply.get("device_num"));
        // The backend receives the region as three separate fields.
        assertEquals("广东省/深圳市/南山区", apply.get("province") + "/" + apply.get("city") + "/" + apply.get("area"));
        assertEquals("王先生", apply.get("name"));
    }

    @Test
    public void missingFieldsRefusedInOrder() {
        loginSeedUser();
        ApplyDeiceActivity activity = launch(ApplyDeiceActivity.class);
        report(activity, "请输入联系人");
        type(activity, R.id.et_contact_people, "王先生");
        report(activity, "请输入联系电话");
        type(activity, R.id.et_contact_phone, "13900139000");
        report(activity, "请输入安装车位数量");
        type(activity, R.id.et_device_count, "3");
        report(activity, "请选择省");
        assertFalse(activity.isFinishing());
        // No request reached the backend, so every refusal came from the form itself.
        assertEquals(0, Backend.requests().size());
    }
}
