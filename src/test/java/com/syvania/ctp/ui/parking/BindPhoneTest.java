/*
 * Checks the phone-binding screen: asking for a code, confirming, and handing the phone back as
 * the screen's result. Bad input is refused with toasts and sends no request at all.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;

import org.junit.Test;

/** Binding a phone for entry: the code asked for and checked, the phone handed back. */
public class BindPhoneTest extends ParkingTestBase {

    /**
     * The generic findViewById result is narrowed to EditText by the return type.
     */
    private static EditText field(Activity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void theCodeComesAndThePhoneIsHandedBack() {
        BindPhoneActivity screen = launch(BindPhoneActivity.class);
        field(screen, R.id.et_login_phone).setText("13900139000");
        click(screen, R.id.tv_get_code);
        // The code arrives asynchronously, so the test waits for the field to be filled. It then
        // compares the field with the backend's captcha for that phone.
        await("the code", () -> field(screen, R.id.et_login_code).length() > 0);
        assertEquals(Backend.captcha("13900139000"), field(screen, R.id.et_login_code).getText().toString());

        // The header option confirms. The screen finishes with RESULT_OK and the phone in the
        // bind_phone extra.
        click(screen, R.id.tv_header_option);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("13900139000", shadowOf(screen).getResultIntent().getStringExtra("bind_phone"));
    }

    @Test
    public void aMissingOrShortPhoneAndAMissingCodeAreRefused() {
        BindPhoneActivity screen = launch(BindPhoneActivity.class);
        click(screen, R.id.tv_get_code);
        assertEquals("请输入手机号", lastToast());
        // Ten digits is one short of a phone number, so the format check refuses it.
        field(screen, R.id.et_login_phone).setText("1390013900");
        click(screen, R.id.tv_get_code);
        assertEquals("请输入正确的手机号", lastToast());
        click(screen, R.id.tv_header_option);
        assertEquals("请输入验证码", lastToast());

        assertFalse(screen.isFinishing());
        // None of the three refusals sent anything to the server.
        assertTrue(Backend.requests().isEmpty());
    }
}
