package com.syvania.ctp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import com.orhanobut.logger.Logger;
import com.syvania.ctp.utils.common.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Collections;

/** CApp's boot: the spoken greeting, push registration and the quiet logger. */
public class CAppTest extends AppTestBase {

    @Test
    public void bootGreetsRegistersForPushAndKeepsTheLoggerQuiet() {
        idle();
        assertFalse(((String) SPUtil.get(app, "sp_device_token", "")).isEmpty());

        // The greeting waits for the speech engine and is spoken once it is ready.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertTrue(tts.getSpokenTextList().isEmpty());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Collections.singletonList("正在启动，请稍候"), tts.getSpokenTextList());

        Logger.d("boot check");
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("boot check")));
    }
}
