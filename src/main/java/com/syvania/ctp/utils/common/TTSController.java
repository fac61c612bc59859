/*
 * Speaks text through the platform TextToSpeech engine and also acts as an AMap navigation
 * listener whose spoken-guidance callback feeds the same path. One instance is kept per
 * application context. init must be called to create the engine, and text that arrives before
 * onInit succeeds is held in a list and replayed in arrival order. All other navigation callbacks
 * are left empty.
 */
package com.syvania.ctp.utils.common;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapServiceAreaInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 语音播报：用系统的 TextToSpeech 朗读文字（有中文则用中文）；引擎就绪前的文字先排队，就绪后再读。
 * 作为导航监听时朗读导航播报文字。
 */
public class TTSController implements AMapNaviListener, TextToSpeech.OnInitListener {

    private static TTSController sInstance;

    private final Context mContext;
    private TextToSpeech mTts;
    private boolean isReady;
    /**
     * Texts received before the engine reported success; the list is emptied once they are
     * replayed.
     */
    private final List<String> mPendingTexts = new ArrayList<>();

    public static synchronized TTSController getInstance(Context context) {
        // A context without an application context is used as it is.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // 同一个应用只有一个 Application，换了 Application（重新启动）才重新创建
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new TTSController(appContext);
        }
        return sInstance;
    }

    private TTSController(Context context) {
        mContext = context;
    }

    public void init() {
        if (mTts == null) {
            // Creates the engine only once, so a second call does nothing; onInit arrives later
            // through this listener.
            mTts = new TextToSpeech(mContext, this);
        }
    }

    @Override
    public void onInit(int status) {
        // On failure isReady stays false, so later texts keep accumulating in mPendingTexts.
        if (status != TextToSpeech.SUCCESS) {
            LUtil.d("语音引擎初始化失败：" + status);
            return;
        }
        // LANG_AVAILABLE is the lowest supported result, so country and variant matches also pass;
        // otherwise the engine's default language stays in effect.
        if (mTts.isLanguageAvailable(Locale.CHINA) >= TextToSpeech.LANG_AVAILABLE) {
            mTts.setLanguage(Locale.CHINA);
        }
        // Set before the replay; the loop calls speak directly rather than startSpeaking, so
        // nothing is queued again.
        isReady = true;
        for (String text : mPendingTexts) {
            speak(text);
        }
        mPendingTexts.clear();
    }

    public void startSpeaking(String text) {
        // Null or empty text is dropped rather than queued.
        if (text == null || text.isEmpty()) {
            return;
        }
        if (isReady) {
            speak(text);
        } else {
            mPendingTexts.add(text);
        }
    }

    @SuppressWarnings("deprecation")
    private void speak(String text) {
        // QUEUE_ADD appends after whatever is already playing, so queued texts play in order
        // instead of cutting each other off.
        mTts.speak(text, TextToSpeech.QUEUE_ADD, null);
    }

    @Override
    public void onGetNavigationText(String text) {
        // Navigation prompts go through the same ready check as direct calls.
        startSpeaking(text);
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
    }

    @Override
    public void onPlayRing(int type) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData data) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {
    }

    @Override
    public void showModeCross(AMapModelCross modelCross) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] infos) {
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo startInfo, AMapNaviCameraInfo endInfo, int status) {
    }
}
