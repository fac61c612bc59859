/*
 * Base for navigation screens. It gets the shared TTSController and initialises it before
 * BaseActivity.onCreate runs the subclass setup. Subclasses get an empty onInitNaviSuccess and
 * override only the navigation and view callbacks they need.
 */
package com.syvania.ctp.base;

import android.os.Bundle;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.syvania.ctp.utils.common.TTSController;

/**
 * 导航页面基类：导航与导航视图的回调，子类只重写需要的；mTtsManager 是朗读导航播报的监听，由子类加给 AMapNavi。
 */
public abstract class BaseNaviActivity extends BaseActivity implements AMapNaviListener, AMapNaviViewListener {

    protected TTSController mTtsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 子类在 initViews 里就要用 mTtsManager，所以在 super.onCreate 之前准备好
        mTtsManager = TTSController.getInstance(getApplicationContext());
        mTtsManager.init();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitNaviSuccess() {
    }
}
