/*
 * Checks the home screen's side drawer in both login states, using views found by id and the
 * intents started by tapping them. The open helper taps a view and checks which screen starts. The
 * webPage helper builds on it to check the title and address handed to the web page screen. In the
 * logged-in test the exit entry is tapped last, because it logs the user out and finishes the home
 * screen.
 */
package com.syvania.ctp.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.ui.parking.OfflineLockActivity;
import com.syvania.ctp.ui.person.BindingActivity;
import com.syvania.ctp.ui.person.CustomServiceActivity;
import com.syvania.ctp.ui.person.SettingActivity;
import com.syvania.ctp.ui.person.UserInfoActivity;
import com.syvania.ctp.ui.person.UserMoneyActivity;

import org.junit.Test;

/** Job 4: the side drawer of the home screen. */
public class MainDrawerTest extends AppTestBase {

    /**
     * Taps the view, takes the next started intent and checks that its component is the expected
     * screen class. The intent is returned so callers can check its extras, as the offline-lock
     * and exit steps do.
     */
    private Intent open(MainActivity main, int id, Class<?> screen) {
        click(main, id);
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Only a substring of param_url is checked, so the host in front of the path is not fixed. The
     * actual URL is the assertion message, so a failing run prints it.
     */
    private void webPage(MainActivity main, int id, String title, String path) {
        Intent page = open(main, id, WebViewActivity.class);
        assertEquals(title, page.getStringExtra("param_title"));
        assertTrue(page.getStringExtra("param_url"), page.getStringExtra("param_url").contains(path));
    }

    @Test
    public void loggedOutItOffersLogin() {
        // Nobody is logged in here: no loginSeedUser call comes before the launch.
        MainActivity main = launch(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_un_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_is_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_exit).getVisibility());
        // The header back icon leads to login while logged out, and the drawer stays closed
        // afterwards. That is why the drawer is opened before its own entries are tapped.
        open(main, R.id.iv_header_back, LoginActivity.class);
        assertFalse(((DrawerLayout) main.findViewById(R.id.drawerLayout)).isDrawerOpen(Gravity.START));
        openDrawer(main);
        open(main, R.id.img_header, LoginActivity.class);
        open(main, R.id.layout_money, LoginActivity.class);
    }

    @Test
    public void loggedInItShowsTheUserAndEachEntryOpensItsScreen() {
        // The login happens before the launch, so the home screen starts in the logged-in state.
        loginSeedUser();
        MainActivity main = launch(MainActivity.class);
        // The header fields are only filled once the user-info request has been made, so the test
        // waits for one such request before reading them.
        awaitRequest("app-api/user-info", 1);
        assertEquals("车主小王", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(SEED_PHONE, ((TextView) main.findViewById(R.id.tv_user_phone)).getText().toString());
        assertEquals("余额：50.00元", ((TextView) main.findViewById(R.id.tv_user_balance)).getText().toString());
        // No unread message: the count is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tv_unread_msg).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_un_login).getVisibility());

        openDrawer(main);
        open(main, R.id.img_header, UserInfoActivity.class);
        // Only the message list address carries the token as well as the user id. The record and
        // invite pages carry only the id, and the about page carries neither.
        webPage(main, R.id.iv_left_msg, "消息列表", "client/my-msg?user_id=" + SEED_USER_ID + "&user_token=" + SEED_TOKEN);
        webPage(main, R.id.layout_record, "停车记录", "client/parking-list?user_id=" + SEED_USER_ID);
        webPage(main, R.id.layout_invite, "推广邀请", "client/my-qrcode?user_id=" + SEED_USER_ID);
        webPage(main, R.id.layout_about, "关于我们", "client/about-us");
        open(main, R.id.layout_money, UserMoneyActivity.class);
        // The offline-lock entry hands on an int extra "type" of 2; the 0 default would show that
        // it was missing.
        assertEquals(2, open(main, R.id.layout_offline_lock, OfflineLockActivity.class).getIntExtra("type", 0));
        open(main, R.id.layout_setting, SettingActivity.class);
        open(main, R.id.layout_binding, BindingActivity.class);
        open(main, R.id.layout_kefu, CustomServiceActivity.class);
        webPage(main, R.id.iv_header_option, "消息列表", "client/my-msg");

        // Exit has to stay the last step: it clears the login and finishes the home screen, as the
        // next three checks show.
        Intent login = open(main, R.id.tv_exit, LoginActivity.class);
        assertTrue(login.getBooleanExtra("isExit", false));
        assertFalse(app.isLogin());
        assertEquals("", com.syvania.ctp.CApp.getUserId_2());
        assertTrue(main.isFinishing());
    }
}
