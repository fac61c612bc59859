package com.syvania.ctp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

/**
 * A WebView created in code for the app's own pages, with JavaScript turned on.
 */
public class CWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public CWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }
}
