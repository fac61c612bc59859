/*
 * Shows one web page inside the app under a header title, with a no-network panel in its place
 * when the device is offline. initParams reads the title and url from the bundle, initViews puts
 * the title in the header and sets up the WebView, and doBusiness starts the first load. initViews
 * uses mTitle, so initParams has to run first. load() switches between the content layout and the
 * no-network layout, and onClick runs it again. Back presses step through the page history before
 * the activity closes, and onDestroy detaches and destroys the WebView.
 */
package com.syvania.ctp.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseActivity;

/**
 * comment: 网页：标题 param_title，地址 param_url；无网络时显示 layout_no_work，右上角刷新
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.layout_content)
    RelativeLayout mLayoutContent;
    @BindView(R.id.layout_no_work)
    LinearLayout mLayoutNoWork;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;

    /**
     * Looked up by id in initViews rather than bound, so it stays null until initViews runs; every
     * later method uses it.
     */
    private WebView mWebView;
    private String mTitle;
    private String mUrl;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initParams(Bundle parms, Bundle savedInstanceState) {
        // NotificationClickReceiver sends param_url without param_title.
        mTitle = parms.getString("param_title", "");
        mUrl = parms.getString("param_url", "");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText(mTitle);
        mIvHeaderOption.setVisibility(View.VISIBLE);
        mWebView = findViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage (localStorage and sessionStorage) are switched on for pages
        // that rely on script.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this page instead of handing the url to a browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void doBusiness(Context mContext) {
        load();
    }

    /**
     * Without a network the no-network view replaces the page; the refresh option tries again.
     */
    private void load() {
        // Connectivity is checked again on every call, so a refresh after the network returns
        // shows the content layout and loads mUrl from the start.
        if (CApp.isNetworkConnected()) {
            mLayoutNoWork.setVisibility(View.GONE);
            mLayoutContent.setVisibility(View.VISIBLE);
            mWebView.loadUrl(mUrl);
        } else {
            mLayoutContent.setVisibility(View.GONE);
            mLayoutNoWork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Steps one page back in the WebView history and finishes the activity only when no history is
     * left.
     */
    void onBackClick() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    void onClick() {
        load();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed (true is returned) only while the WebView has history;
        // otherwise the default handling runs, which normally finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is taken out of mLayoutContent before destroy(), so the view tree no longer
        // holds a destroyed view; super.onDestroy runs last.
        mLayoutContent.removeView(mWebView);
        mWebView.destroy();
        super.onDestroy();
    }
}
