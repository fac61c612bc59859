/*
 * From the binding hub the seed user opens MembersActivity, whose member list is a WebView page
 * loaded for that user. Its header opens MemberAddActivity. Saving is refused while the name is
 * empty, then while the phone is empty; with both filled it posts once to family-add and closes.
 * The backend then stores the phone among the user's family and the name as the alias.
 */
package com.syvania.ctp.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;

import org.junit.Test;

import java.util.List;

public class MembersTest extends AppTestBase {

    @Test
    public void membersPageAndAddMember() {
        loginSeedUser();
        BindingActivity hub = launch(BindingActivity.class);
        click(hub, R.id.layout_members);
        MembersActivity members = Screens.follow(nextStarted(), MembersActivity.class).get();
        idle();
        ViewGroup content = members.findViewById(R.id.layout_content);
        // The page is the content layout's last child.
        WebView page = (WebView) content.getChildAt(content.getChildCount() - 1);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("member-list?user_id=" + SEED_USER_ID));

        click(members, R.id.iv_header_option);
        MemberAddActivity add = Screens.follow(nextStarted(), MemberAddActivity.class).get();
        EditText name = add.findViewById(R.id.et_name);
        EditText phone = add.findViewById(R.id.et_phone);
        // Only the phone is filled, so the name check answers; then the name is set and the phone
        // cleared to reach the phone check.
        phone.setText("13900139000");
        click(add, R.id.tv_header_option);
        assertEquals("请输入名称或别名", lastToast());
        name.setText("老婆");
        phone.setText("");
        click(add, R.id.tv_header_option);
        assertEquals("请输入电话", lastToast());
        assertFalse(add.isFinishing());

        phone.setText("13900139000");
        click(add, R.id.tv_header_option);
        awaitRequest("app-api/family-add", 1);
        await("added and closed", add::isFinishing);
        assertEquals("添加成功", lastToast());
        assertEquals(List.of("13900139000"), Backend.user(SEED_PHONE).get("family"));
        // The alias is read from the first report the backend recorded.
        assertEquals("老婆", Backend.reports().get(0).get("alias"));
    }
}
