/*
 * Tests LoginActivity. The happy path opens the login screen from the home header, asks for a
 * code, waits for the backend's code to fill in, ticks the agreement and logs in. It then checks
 * the session, the coupon gift and the agreement and offline-lock links. The other test goes
 * through each refusal in turn. It shows that neither the code request nor the login is sent until
 * the phone, the code and the agreement tick are all in place.
 */
package com.syvania.ctp.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.ui.parking.OfflineLockActivity;
import com.syvania.ctp.ui.person.CouponReceiveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 2: ask for a code, log in with phone and code after ticking the agreement. */
public class LoginTest extends AppTestBase {

    private static final String PHONE = "13900139000";

    /**
     * Matches the request path after a space, so one path that only ends with another path's last
     * segment is not counted too.
     */
    private static long count(String path) {
        return Backend.requests().stream().filter(r -> r.endsWith(" " + path)).count();
    }

    @Test
    public void codeCountdownAgreementAndLoginSavesTheSession() {
        // From the home screen's header, as a logged-out user reaches it.
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.iv_header_back);
        // The login screen is built from the intent the header click started, so it sees the same
        // extras a user would.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted()).setup().get();
        idle();
        EditText code = login.findViewById(R.id.et_login_code);
        TextView getCode = login.findViewById(R.id.tv_get_code);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(PHONE);
        click(getCode);
        await("the code", () -> code.length() > 0);
        // The code field is filled with the backend's code for this phone.
        assertEquals(Backend.captcha(PHONE), code.getText().toString());
        assertEquals("验证码已发送", lastToast());
        // While the countdown runs, the button shows a number followed by 秒 and cannot be clicked.
        await("the countdown", () -> getCode.getText().toString().matches("\\d+秒"));
        assertFalse(getCode.isClickable());

        click(login, R.id.checkbox);
        click(login, R.id.tv_login);
        // Login is awaited because it completes after the network reply, not within the click.
        await("the session", () -> app.isLogin());
        assertEquals("登录成功", lastToast());
        // The session keeps the user id and token that the backend gave this phone.
        assertEquals(Backend.user(PHONE).get("user_id"), CApp.getUserId_2());
        assertEquals(Backend.user(PHONE).get("user_token"), CApp.getUserToken());
        assertTrue(login.isFinishing());
        // A first login: the home screen opens the coupon gift.
        await("the coupon gift", () -> {
            Intent next = nextStarted();
            return next != null && next.getComponent().getClassName().equals(CouponReceiveActivity.class.getName());
        });

        LoginActivity again = launch(LoginActivity.class);
        // The agreement link opens a WebViewActivity with the privacy and user agreement title.
        click(again, R.id.tv_login_agreement);
        Intent agreement = nextStarted();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("隐私政策与用户协议", agreement.getStringExtra("param_title"));
        click(again, R.id.tv_to_offline_lock);
        assertEquals(OfflineLockActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusesEmptyOrMalformedPhoneUntickedAgreementAndWrongCode() {
        LoginActivity login = launch(LoginActivity.class);
        EditText phone = login.findViewById(R.id.et_login_phone);
        EditText code = login.findViewById(R.id.et_login_code);
        click(login, R.id.tv_get_code);
        assertEquals("请输入手机号", lastToast());
        // Ten digits is refused as malformed, and neither attempt sends a code request.
        phone.setText("1390013900");
        click(login, R.id.tv_get_code);
        assertEquals("请输入正确的手机号", lastToast());
        assertEquals(0, count("app-api/captcha-phone-get"));

        phone.setText(PHONE);
        click(login, R.id.tv_login);
        assertEquals("请输入验证码", lastToast());
        // A code is entered, but the agreement is not yet ticked, so no login request is sent.
        code.setText("123456");
        click(login, R.id.tv_login);
        assertEquals("请先阅读并同意用户协议", lastToast());
        assertEquals(0, count("app-api/login"));

        click(login, R.id.checkbox);
        // Once ticked, the login request is sent, but the backend refuses the code 123456. The
        // session stays empty and the screen stays open.
        click(login, R.id.tv_login);
        awaitRequest("app-api/login", 1);
        await("the refusal", () -> "验证码错误".equals(lastToast()));
        assertFalse(app.isLogin());
        assertFalse(login.isFinishing());
    }
}
