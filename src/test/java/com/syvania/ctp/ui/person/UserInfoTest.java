/*
 * Tests the profile screen. It shows the seed user's nickname and phone, takes a new avatar from
 * the camera or from a picked document, uploads it, and saves the nickname and avatar together.
 * The photo steps hand back real JPEG files, as the camera or picker would, and wait for the
 * avatar to load before saving. Each save is checked against the backend user: the new nickname
 * and the name of the most recent upload. Six quick taps on the phone number open the GATT server
 * screen.
 */
package com.syvania.ctp.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import com.syvania.ctp.BuildConfig;
import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.helper.GattServerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

public class UserInfoTest extends AppTestBase {

    /** Writes a small real JPEG, as the camera app or a picked document would hold. */
    static void writeJpeg(File file) throws Exception {
        // The parent folder is created first because the camera output path the app picks may not
        // exist yet. The blank 64×48 RGB image is tiny but a decodable JPEG.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    /** Taps the avatar, picks the popup item, and returns the intent the app started for a result. */
    private static ShadowActivity.IntentForResult pickVia(UserInfoActivity activity, int item) {
        // Clicks the avatar, then the given item in the latest popup window's content view, and
        // returns the next activity started for a result, which the caller completes with
        // receiveResult.
        click(activity, R.id.img_header);
        click(shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(item));
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static void awaitNickname(UserInfoActivity activity, String nickname) {
        EditText field = activity.findViewById(R.id.et_nickname);
        await("the profile showing " + nickname, () -> nickname.equals(field.getText().toString()));
    }

    /** Glide's load of the uploaded avatar clears the layout's default picture first. */
    private static void awaitAvatarLoad(UserInfoActivity activity) {
        ImageView header = activity.findViewById(R.id.img_header);
        // The load counts as under way once the drawable is null, since Glide clears the default
        // picture first.
        await("the uploaded avatar loading", () -> header.getDrawable() == null);
    }

    private void saveAndCheck(UserInfoActivity activity, String nickname, int saves) {
        // The latest img-upload report's name is taken before saving. get() throws if no upload
        // has been reported yet, so an avatar must already be uploaded.
        String uploaded = (String) Backend.reports().stream().filter(r -> "img-upload".equals(r.get("kind")))
                .reduce((a, b) -> b).get().get("name");
        ((EditText) activity.findViewById(R.id.et_nickname)).setText(nickname);
        click(activity, R.id.tv_header_option);
        // Waits until user-edit has been requested saves times in total (1 after the first save, 2
        // after the second), so the user record is read only after this save reached the server.
        awaitRequest("app-api/user-edit", saves);
        Map<String, Object> user = Backend.user(SEED_PHONE);
        assertEquals(nickname, user.get("nickname"));
        assertEquals(uploaded, user.get("avatar"));
        await("the screen closed after saving", activity::isFinishing);
    }

    @Test
    public void profileShowsDataSavesNicknameAndUploadedAvatar() throws Exception {
        loginSeedUser();
        UserInfoActivity activity = launch(UserInfoActivity.class);
        awaitNickname(activity, "车主小王");
        assertEquals(SEED_PHONE, ((TextView) activity.findViewById(R.id.tv_user_phone)).getText().toString());

        // the camera: the app names the file, the camera app writes it
        ShadowActivity.IntentForResult capture = pickVia(activity, R.id.tv_take_photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The app chooses the output URI; the test writes the JPEG at that path, as the camera app
        // would, and reports RESULT_OK with no data intent, since the image lives in the named
        // file.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(new File(output.getPath()));
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        awaitAvatarLoad(activity);
        saveAndCheck(activity, "小李", 1);

        // documents: the picker hands back the picked file
        activity = launch(UserInfoActivity.class);
        awaitNickname(activity, "小李");
        ShadowActivity.IntentForResult pick = pickVia(activity, R.id.tv_pick_photo);
        // Either picker action is accepted.
        assertTrue(pick.intent.getAction().equals(Intent.ACTION_OPEN_DOCUMENT)
                || pick.intent.getAction().equals(Intent.ACTION_GET_CONTENT));
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        writeJpeg(picked);
        // The result data is a file URI for a JPEG written in the activity's cache folder.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        awaitAvatarLoad(activity);
        saveAndCheck(activity, "小张", 2);
        // Each photo source uploads once, so two uploads in all.
        assertEquals(2, Backend.requests().stream().filter(r -> r.endsWith(" img-upload")).count());
    }

    @Test
    public void sixTapsOnThePhoneWithinFiveSecondsOpenTheGattServer() {
        loginSeedUser();
        UserInfoActivity activity = launch(UserInfoActivity.class);
        // Five taps start nothing; only the sixth starts the GATT screen.
        for (int i = 0; i < 5; i++) {
            click(activity, R.id.tv_user_phone);
        }
        assertNull(nextStarted());
        click(activity, R.id.tv_user_phone);
        // Bluetooth is enabled in the shadow before the GATT screen is built, so its status line
        // can show the service started with BLE_UUID_SERVICE.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        GattServerActivity gatt = Screens.follow(nextStarted(), GattServerActivity.class).get();
        assertEquals("服务已启动：" + BuildConfig.BLE_UUID_SERVICE, Screens.text(gatt.getWindow().getDecorView(), R.id.tv_gatt_status));
    }
}
