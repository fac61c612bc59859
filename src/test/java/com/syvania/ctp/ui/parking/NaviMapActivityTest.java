package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;

import com.syvania.ctp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

public class NaviMapActivityTest extends ParkingTestBase {

    /** Drive from 桂庙路 to 科技园停车场: the route is asked for, followed, and its texts are spoken. */
    @Test
    public void routeIsFollowedAndSpoken() {
        Bundle extras = new Bundle();
        extras.putDouble("beginLan", 22.5300);
        extras.putDouble("beginLong", 113.9420);
        extras.putDouble("endLan", 22.5405);
        extras.putDouble("endLong", 113.9530);
        ActivityController<NaviMapActivity> screen = Robolectric.buildActivity(NaviMapActivity.class,
                new Intent(app, NaviMapActivity.class).putExtras(extras)).setup();
        NaviMapActivity navi = screen.get();
        idle();
        // the speech engine gets ready after the first text: it is read then
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("开始导航，全程约1.6公里", shadowOf(tts).getLastSpokenText());
        int spoken = shadowOf(tts).getSpokenTextList().size();

        // 1.6 km at 75 km/h: about 77 s later the arrival is spoken
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertEquals(spoken, shadowOf(tts).getSpokenTextList().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("已到达目的地附近，本次导航结束", shadowOf(tts).getLastSpokenText());

        // the navigation view's back button closes the screen
        click(((ViewGroup) navi.findViewById(R.id.navi_view)).getChildAt(0));
        assertTrue(navi.isFinishing());
        screen.pause().stop().destroy();
    }
}
