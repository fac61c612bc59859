/*
 * Shows one picture full screen and closes on a tap. BaseActivity's callbacks set the order:
 * initParams reads the "picture" extra, then initViews hands it to Glide. setLayoutId switches the
 * window to full screen as it returns the layout. A tap on the image or on the background around
 * it finishes the activity.
 */
package com.syvania.ctp.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseActivity;

/**
 * function:查看大图页面.
 */
public class BigImageActivity extends BaseActivity {
    private Context mContext;
    private String picture;
    @BindView(R.id.iv_big_image)
    ImageView mIvBigImage;
    @BindView(R.id.layout_bg)
    RelativeLayout mLayoutBg;

    @Override
    public void initParams(Bundle extras, Bundle savedInstanceState) {
        // The extras bundle must be non-null here, or this call throws; the value is a path
        // appended to a fixed host address.
        picture = extras.getString("picture");
        mContext = this;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // An empty or missing picture leaves the image view blank instead of requesting the bare
        // host address.
        if (!TextUtils.isEmpty(picture)) {
            // thumbnail(0.5f) has Glide show a half-size version of the same image while the full
            // one loads.
            Glide.with(mContext).load("https://www.picture-host.example/" + picture).thumbnail(0.5f)
                    .into(mIvBigImage);
        }
    }

    @Override
    public int setLayoutId() {
        Window _window = getWindow();
        _window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        return R.layout.activity_big_image;
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @OnClick({R.id.iv_big_image, R.id.layout_bg})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both ids fall through to the same finish, so a tap anywhere on the page closes it.
            case R.id.iv_big_image:
            case R.id.layout_bg:
                finish();
                break;
        }
    }
}
