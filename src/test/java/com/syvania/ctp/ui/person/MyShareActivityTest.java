/*
 * Tests the shared-spaces screen against the backend. The single seeded share is listed with zero
 * income, and its switch icon turns off and on again, survives a rebind, and keeps the lock's
 * share_status in step. The withdraw entry opens a web page for the user, and tapping the row
 * opens the editor with the share's days, times and prices. The editor is driven through its
 * checks (no days, empty price, price out of range) before a valid save closes it. Resuming the
 * list shows the edited days and times, which the editor then reloads along with a pricing
 * description. Native graphics mode makes the day boxes' text measurable.
 */
package com.syvania.ctp.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.ui.common.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Shared spaces: the list and income (ShareParkingAdapter), sharing on and off, editing a share. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as they are drawn
public class MyShareActivityTest extends MoneyTestBase {

    /**
     * Reads the resource id that the row's switch drawable was created from, so the checked and
     * unchecked icons can be told apart without comparing pixels.
     */
    private static int switchIcon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_sw)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Box i is checked exactly when the string holds the digit i+1. So "1367" checks boxes 0, 2, 5
     * and 6, and "" clears all seven. It needs the first seven children of layout_days to be
     * CheckBoxes.
     */
    private static void days(EditShareParkingActivity edit, String checked) {
        LinearLayout days = edit.findViewById(R.id.layout_days);
        for (int i = 0; i < 7; i++) {
            ((CheckBox) days.getChildAt(i)).setChecked(checked.contains(String.valueOf(i + 1)));
        }
    }

    @Test
    public void listSwitchAndEditAShare() {
        loginSeedUser();
        // Built through a controller rather than launch, so the test can pause and resume this
        // same list later.
        ActivityController<MyShareActivity> screen = Robolectric.buildActivity(MyShareActivity.class).setup();
        MyShareActivity share = screen.get();
        RecyclerView list = share.findViewById(R.id.recycler_share);
        // The await holds until the adapter reports the one seeded share, since the list fills
        // after a server reply.
        await("shares", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("0.00", text(share, R.id.tv_total_money));
        assertEquals("0.00", text(share, R.id.tv_can_withdraw));
        View row = row(list, 0);
        assertEquals("B1-003    100103", rowText(row, R.id.tv_parking));
        assertEquals("广东省深圳市南山区科技南十二路2号", rowText(row, R.id.tv_location));
        assertEquals("周一、周二、周三、周四、周五 08:00-18:00", rowText(row, R.id.tv_time));
        assertEquals("车位空闲中", rowText(row, R.id.tv_people));
        assertEquals(R.drawable.img_sw_checked, switchIcon(row));

        // The first click turns sharing off on the server. The row's icon must turn unchecked and
        // stay so after notifyDataSetChanged rebinds it, and the lock's share_status must read 0.
        // The second click brings it back to 1.
        click(row.findViewById(R.id.iv_sw));
        awaitToast("已关闭共享");
        assertEquals(R.drawable.img_sw_unchecked, switchIcon(row));
        list.getAdapter().notifyDataSetChanged(); // bound again, as when scrolled back to
        row = row(list, 0);
        assertEquals(R.drawable.img_sw_unchecked, switchIcon(row));
        assertEquals(0, Backend.lock("100103").get("share_status"));
        click(row.findViewById(R.id.iv_sw));
        awaitToast("已开启共享");
        assertEquals(1, Backend.lock("100103").get("share_status"));

        click(share, R.id.tv_withdraw);
        // The withdraw page's URL must carry the seed user's id, 10001, as its user_id query
        // value.
        assertTrue(started(WebViewActivity.class).getStringExtra("param_url").contains("client/withdraw-apply?user_id=10001"));

        click(row);
        Intent request = started(EditShareParkingActivity.class);
        // The row hands the editor its days as comma-separated day numbers, here 1 to 5, matching
        // the Monday-to-Friday text shown in the row.
        assertEquals("1,2,3,4,5", request.getStringExtra("share_days"));
        EditShareParkingActivity edit = open(EditShareParkingActivity.class, request);
        await("share info", () -> "08:00".equals(text(edit, R.id.et_begin_time)));
        assertEquals("18:00", text(edit, R.id.et_end_time));
        assertEquals("15", text(edit, R.id.et_free_time));
        assertEquals("4", text(edit, R.id.et_money_hour));
        // Box 4 stands for day 5 and box 5 for day 6, so with days 1 to 5 the first is checked and
        // the second is not.
        assertTrue(((CheckBox) ((LinearLayout) edit.findViewById(R.id.layout_days)).getChildAt(4)).isChecked());
        assertFalse(((CheckBox) ((LinearLayout) edit.findViewById(R.id.layout_days)).getChildAt(5)).isChecked());
        // the seven day boxes fit the screen: the last one, "日", whole at the right edge
        LinearLayout week = edit.findViewById(R.id.layout_days);
        CheckBox sunday = (CheckBox) week.getChildAt(6);
        // Both the box's right edge against the row width and its first text line against the
        // width left between its total paddings are checked.
        assertTrue(sunday.getRight() <= week.getWidth() && sunday.getLayout().getLineWidth(0)
                <= sunday.getWidth() - sunday.getTotalPaddingLeft() - sunday.getTotalPaddingRight());

        // The two local checks come first and their toasts are read at once: first with no day
        // checked, then with the price field empty.
        days(edit, "");
        click(edit, R.id.tv_save);
        assertEquals("请选择共享日期", lastToast());
        days(edit, "1367");
        type(edit, R.id.et_money_hour, "");
        click(edit, R.id.tv_save);
        assertEquals("请输入每小时价格", lastToast());
        // The range check on 25 is awaited rather than read at once, unlike the two checks above.
        type(edit, R.id.et_money_hour, "25");
        click(edit, R.id.tv_save);
        awaitToast("每小时收费需在1.00–20.00元之间");
        // A valid set: price 6 within range, 09:00 to 21:30, 30 free minutes, and the days 1, 3, 6
        // and 7 checked earlier.
        type(edit, R.id.et_money_hour, "6");
        type(edit, R.id.et_begin_time, "09:00");
        type(edit, R.id.et_end_time, "21:30");
        type(edit, R.id.et_free_time, "30");
        click(edit, R.id.tv_save);
        awaitToast("设置成功");
        assertTrue(edit.isFinishing());

        // After the pause and resume, the awaited row text names those four days, Monday,
        // Wednesday, Saturday and Sunday, with the new hours.
        screen.pause().resume();
        await("edited share", () -> "周一、周三、周六、周日 09:00-21:30".equals(rowText(row(list, 0), R.id.tv_time)));
        click(row(list, 0));
        EditShareParkingActivity again = follow(EditShareParkingActivity.class);
        await("stored share", () -> "6".equals(text(again, R.id.et_money_hour)));
        assertEquals("30", text(again, R.id.et_free_time));
        // The description combines the stored free minutes, 30, with the hourly price, 6.
        assertEquals("前30分钟免费，之后6元/小时", text(again, R.id.tv_pricing_desc));
    }
}
