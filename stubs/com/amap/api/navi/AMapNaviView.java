// Stand-in for AMap's navigation view (com.amap.api.navi): the real view renders through native
// libraries that do not load on this JVM, so this is a plain FrameLayout that draws no map. It keeps
// the listener and options the app gives it and has the navigation view's back button, which calls
// the listener's onNaviBackClick.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AMapNaviView extends FrameLayout {

    private AMapNaviViewListener mListener;
    private AMapNaviViewOptions mViewOptions;

    public AMapNaviView(Context context) {
        super(context);
        addBackButton();
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addBackButton();
    }

    private void addBackButton() {
        TextView back = new TextView(getContext());
        back.setText("返回");
        back.setTextSize(16);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        back.setPadding(padding, padding, padding, padding);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onNaviBackClick();
                }
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mListener = null;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        mListener = listener;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        mViewOptions = options;
    }
}
