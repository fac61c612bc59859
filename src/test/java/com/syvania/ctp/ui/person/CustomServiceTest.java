/*
 * Covers CustomServiceActivity for a logged-in user and a signed-out user. Logged in, the guide
 * sections load as a list of nested lists, and their child rows open WebViewActivity pages. The
 * hotline dials once its number is known, and the fault report, device application and feedback
 * entries each open their own screen. Signed out, those three entries each lead to LoginActivity
 * instead.
 */
package com.syvania.ctp.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.ui.common.LoginActivity;
import com.syvania.ctp.ui.common.WebViewActivity;
import com.syvania.ctp.ui.parking.FaultReportActivity;

import org.junit.Test;

public class CustomServiceTest extends AppTestBase {

    /**
     * Null when nothing was started; otherwise the class name of the screen that was started.
     */
    private String nextClass() {
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void guidesHotlineFaultReportInstallAndFeedback() {
        loginSeedUser();
        CustomServiceActivity activity = launch(CustomServiceActivity.class);
        ListView sections = activity.findViewById(R.id.lv_guides);
        // The outer list holds one view per section, and each section holds its own ListView of
        // guides; both must be laid out before their rows are read by index.
        await("the guides", () -> sections.getChildCount() == 2
                && ((ListView) sections.getChildAt(1).findViewById(R.id.lv_child_guide)).getChildCount() == 2);
        assertEquals("费用说明", Screens.text(sections.getChildAt(1), R.id.tv_first_title));
        ListView fees = sections.getChildAt(1).findViewById(R.id.lv_child_guide);
        assertEquals("押金与退款", Screens.text(fees.getChildAt(0), R.id.tv_child_title));
        click(fees.getChildAt(0).findViewById(R.id.tv_child_title));
        Intent guide = nextStarted();
        assertEquals(WebViewActivity.class.getName(), guide.getComponent().getClassName());
        // A guide row carries its id into the page address; the first fee guide has id 3.
        assertTrue(guide.getStringExtra("param_url").endsWith("user-guide-info?user_guide_id=3"));

        // the hotline dials once the number has come with the config
        Intent[] dial = new Intent[1];
        // The click is repeated on every check, because a click made too early starts no intent
        // and nothing would retry it.
        await("the dialer", () -> {
            click(activity, R.id.service_hotline);
            return (dial[0] = nextStarted()) != null;
        });
        assertEquals(Intent.ACTION_DIAL, dial[0].getAction());
        assertEquals(Uri.parse("tel:400-800-0000"), dial[0].getData());

        click(activity, R.id.failure_report);
        assertEquals(FaultReportActivity.class.getName(), nextClass());
        click(activity, R.id.apply_device);
        assertEquals(ApplyDeiceActivity.class.getName(), nextClass());
        click(activity, R.id.feedback);
        Intent feedback = nextStarted();
        assertEquals("意见反馈", feedback.getStringExtra("param_title"));
        // The feedback page is addressed with the logged-in user's id.
        assertTrue(feedback.getStringExtra("param_url").contains("feedback?user_id=" + SEED_USER_ID));
    }

    @Test
    public void signedOutUserIsSentToLogin() {
        CustomServiceActivity activity = launch(CustomServiceActivity.class);
        // No one is logged in here, so each entry is clicked in turn, and nextClass takes the one
        // intent that click started.
        for (int id : new int[]{R.id.failure_report, R.id.apply_device, R.id.feedback}) {
            click(activity, id);
            assertEquals(LoginActivity.class.getName(), nextClass());
        }
    }
}
