/*
 * Shows introductory slides once per app version, then opens the main screen. initViews checks a
 * preference keyed by the version name. If the guide was already seen, it goes straight on;
 * otherwise it asks for location, phone and storage permissions, fills the pager with three images
 * and builds a matching row of dots. A page change moves the highlighted dot and shows the start
 * button on the last page. The start button records the guide as seen before moving on.
 */
package com.syvania.ctp.ui.common;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.bumptech.glide.Glide;
import com.syvania.ctp.R;
import com.syvania.ctp.adapter.GuideVpAdapter;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.utils.common.SPUtil;
import com.syvania.ctp.utils.common.Utils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * function:导读页.
 */
public class GuideActivity extends BaseActivity {
    @BindView(R.id.vp_guides)
    ViewPager mVpGuides;
    @BindView(R.id.layout_dots)
    LinearLayout mLayoutDots;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.layout_guide)
    RelativeLayout mLayoutGuide;
    private Context mContext;
    /**
     * Both lists are filled in initViews, and urls.size() drives the dot count and the last-page
     * test; urls holds drawable ids, not addresses.
     */
    private final List<ImageView> mImageViews = new ArrayList<ImageView>();
    private final List<Integer> urls = new ArrayList<Integer>();

    @Override
    public void initParams(Bundle extras, Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The key joins the version name with a fixed suffix, for example "1.2sp_is_first_in", so
        // a new version name finds no entry, defaults to true and shows the guide again.
        if (!(boolean) SPUtil.get(mContext, Utils.getVersionName(mContext) + "sp_is_first_in", true)) {
            toEnterMain();// 本版本的导读页已看过，直接进入首页
            // Returning here skips building the pages while the activity is already finishing.
            return;
        }
        requestLocationPermissions();
        // 添加图片到集合中
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        urls.add(R.drawable.img_guide1);
        urls.add(R.drawable.img_guide2);
        urls.add(R.drawable.img_guide3);
        for (int i = 0; i < urls.size(); i++) {
            ImageView imageView = new ImageView(this);
            // CENTER_CROP fills each page without distortion, cropping the edges where the aspect
            // ratios differ.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(params);
            Glide.with(mContext).load(urls.get(i)).into(imageView);
            mImageViews.add(imageView);
        }
        // Dots must exist before any page selection, since changeDot indexes mLayoutDots by
        // position.
        initDots();
        GuideVpAdapter guideVpAdapter = new GuideVpAdapter(mImageViews);
        mVpGuides.setAdapter(guideVpAdapter);
        // initDots has already highlighted dot 0 and hidden the start button for this first page.
        mVpGuides.setCurrentItem(0);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @SuppressWarnings("unused")
    @OnPageChange(value = R.id.vp_guides,
            callback = OnPageChange.Callback.PAGE_SELECTED)
    void pageSelected(int position) {
        changeDot(position);
        // With three images the start button shows only at position 2.
        if (position == urls.size() - 1) {
            mTvStart.setVisibility(View.VISIBLE);
        } else {
            mTvStart.setVisibility(View.GONE);
        }
    }

    /**
     * function:初始化导读页底部点.
     */
    private void initDots() {
        // Each dot is an 8dp square with a 5dp margin on every side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils
                .dip2px(mContext, 8), Utils.dip2px(mContext, 8));
        layoutParams.setMargins(Utils.dip2px(mContext, 5), Utils.dip2px(mContext,
                // set the top margin
                5), Utils.dip2px(mContext, 5), Utils.dip2px(mContext, 5));
        for (int j = 0; j < urls.size(); j++) {
            View view = new View(this);
            view.setLayoutParams(layoutParams);
            // All dots start gray; changeDot(0) then colours the first one.
            view.setBackgroundResource(R.drawable.shape_help_gray_dot);
            mLayoutDots.addView(view);
        }
        changeDot(0);
    }

    /**
     * function:修改底部点.
     *
     * @param selectItems 选中当前位置
     */
    private void changeDot(int selectItems) {
        // Needs one child in mLayoutDots per entry in urls, which initDots provides.
        if (selectItems == urls.size() - 1) {
            mTvStart.setVisibility(View.VISIBLE);
        } else {
            mTvStart.setVisibility(View.GONE);
        }
        for (int i = 0; i < urls.size(); i++) {
            if (i == selectItems) {
                mLayoutDots.getChildAt(i).setBackgroundResource(R.drawable.shape_help_orange_dot);
            } else {
                mLayoutDots.getChildAt(i).setBackgroundResource(R.drawable.shape_help_gray_dot);
            }
        }
    }

    @OnClick(R.id.tv_start)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                toEnterMain();
                break;
        }
    }

    /**
     * function:进入首页，并保存标志位到SP.
     */
    private void toEnterMain() {
        // Saved as false before leaving, so the next launch on this version skips the guide.
        SPUtil.put(mContext, Utils.getVersionName(mContext) + "sp_is_first_in", false);
        startActivity(MainActivity.class, new Bundle());
        finish();
        // Passing 0 for both animations removes the transition.
        overridePendingTransition(0, 0);
    }

    /**
     * function:请求位置、电话及存储权限.
     */
    private void requestLocationPermissions() {
        try {
            // Below 6.0 nothing is requested, since permissions come with the install.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
                RxPermissions mRxPermissions = new RxPermissions(this);
                mRxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                try {
                                    // The guide continues either way; a refusal only shows the
                                    // tips dialog.
                                    if (!granted) {//申请失败
                                        showTipsDialog();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * function:监听物理返回键.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without animation and still passes the key to super; the preference is not
        // updated, so the guide shows again on the next launch.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyDown(keyCode, event);
    }
}
