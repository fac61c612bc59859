/*
 * Offers the first-time coupon gift and lets the user claim it. doBusiness starts getConfig, which
 * stores the server's coupon config in mConfig and fills in the coupon count and amount texts.
 * Tapping the get button runs getCoupons. On success, getCoupons shows the server's message,
 * restyles the button and swaps the unclaimed layout for the claimed one. When mConfig is set, it
 * also writes a summary from mConfig. The close icon ends the screen through finish(false).
 */
package com.syvania.ctp.ui.person;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.ConfigGainBean;
import com.syvania.ctp.entity.CouponFirstReceivingBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.SuperTextView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponReceiveActivity extends BaseActivity {
    private Context mContext;
    @BindView(R.id.iv_dialog_close)
    ImageView mIvDialogClose;
    @BindView(R.id.layout_no_receive)
    RelativeLayout mLayoutNoReceive;
    @BindView(R.id.layout_had_receive)
    LinearLayout mLayoutHadReceive;
    @BindView(R.id.layout_img)
    RelativeLayout mLayoutImg;
    @BindView(R.id.tv_coupon_get)
    SuperTextView mTvCouponGet;
    @BindView(R.id.tv_coupon_count)
    TextView mTvCouponCount;
    @BindView(R.id.tv_coupon_money)
    TextView mTvCouponMoney;
    @BindView(R.id.tv_coupon_count_and_money)
    TextView mTvCouponCountAndMoney;
    /**
     * Set only in getConfig's success handler, so it stays null while that request is pending or
     * after it fails.
     */
    private ConfigGainBean.ConfigBean mConfig;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_coupon_receive;
    }

    @Override
    protected void initParams(Bundle params, Bundle savedState) {
        mContext = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void doBusiness(Context mContext) {
        // The config is loaded at start. The success text in getCoupons reads mConfig, and is
        // skipped if this request has not finished.
        getConfig();
    }

    /**
     * 获取配置
     */
    private void getConfig() {
        RetrofitHelper.jsonApi().getConfigGain()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<ConfigGainBean>() {
                    @Override
                    protected void onSuc(String msg, ConfigGainBean configGainBean) {
                        mConfig = configGainBean.getConfig();
                        // The count goes into a fixed sentence, e.g. 3 gives 3张停车优惠券; the amount
                        // is shown exactly as the server sent it.
                        mTvCouponCount.setText(String.format("%s张停车优惠券", mConfig.getFirst_coupon_num()));
                        mTvCouponMoney.setText(mConfig.getFirst_coupon_money());
                    }

                    @Override
                    protected void onFail(String msg, String failMsg) {
                        ToastUtil.showShort(mContext, failMsg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    @OnClick({R.id.iv_dialog_close, R.id.tv_coupon_get})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                // finish(boolean) is not a framework Activity method; it comes from BaseActivity.
                finish(false);
                break;
            case R.id.tv_coupon_get:
                // Each tap sends a claim request, and only the server's reply decides whether the
                // screen switches to the claimed state.
                getCoupons();
                break;
        }
    }

    /**
     * 首次领取优惠券
     */
    private void getCoupons() {
        RetrofitHelper.jsonApi().postCouponFirstReceiving(user_id, user_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<CouponFirstReceivingBean>() {
                    @Override
                    protected void onSuc(String msg, CouponFirstReceivingBean couponFirstReceivingBean) {
                        // The toast shows the server's own success message, not fixed text.
                        ToastUtil.showShort(mContext, msg);
                        mTvCouponGet.setText("领取成功");
                        // #20000000 is black at alpha 0x20, a faint translucent fill; paired with
                        // white text, it marks the button as already used.
                        mTvCouponGet.setSolid(Color.parseColor("#20000000"));
                        mTvCouponGet.setTextColor(Color.parseColor("#ffffff"));
                        // Hiding the unclaimed layout and showing the claimed one flips the screen
                        // to its result state.
                        mLayoutNoReceive.setVisibility(View.GONE);
                        mLayoutHadReceive.setVisibility(View.VISIBLE);
                        if (mConfig != null) {
                            // With 3 coupons worth 5 each, this reads 恭喜你获得3张5元优惠券.
                            mTvCouponCountAndMoney.setText(String.format("恭喜你获得%s张%s元优惠券", mConfig.getFirst_coupon_num(), mConfig.getFirst_coupon_money()));
                        }
                    }

                    @Override
                    protected void onFail(String msg, String failMsg) {
                        ToastUtil.showShort(mContext, failMsg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // Falls back to BaseThrowableAction's default handling, as the other
                        // requests in this file do.
                        super.call(throwable);
                    }
                });
    }
}
