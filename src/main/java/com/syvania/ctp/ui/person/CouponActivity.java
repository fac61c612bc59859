/*
 * Shows the user's coupon totals and coupon list, and leads on to buying or scanning coupons. The
 * list is fetched in onResume rather than doBusiness, so returning from the buy or scan screen
 * reloads both the totals and the rows. Each successful response fills the four summary texts and
 * sets a fresh CouponsAdapter instead of updating the old one. Clicks on the back icon and the two
 * action buttons reach onClick through CouponActivity_ViewBinding. On Android 6.0 and above, the
 * scan path first asks for camera permission before opening ScanCouponActivity.
 */
package com.syvania.ctp.ui.person;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.R;
import com.syvania.ctp.adapter.CouponsAdapter;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.MyCouponBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.ListViewForScrollView;
import com.syvania.ctp.widget.SuperTextView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.text.DecimalFormat;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CouponActivity extends BaseActivity {
    private Context mContext;
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_2_buy_coupon)
    SuperTextView mTv2BuyCoupon;
    @BindView(R.id.tv_all_coupon_money)
    TextView mTvAllCouponMoney;
    @BindView(R.id.tv_all_coupon_count)
    TextView mTvAllCouponCount;
    @BindView(R.id.tv_remind_coupon_money)
    TextView mTvRemindCouponMoney;
    @BindView(R.id.tv_remind_coupon_count)
    TextView mTvRemindCouponCount;
    @BindView(R.id.lv_coupons)
    ListViewForScrollView mLvCoupons;
    @BindView(R.id.tv_2_scan_coupon)
    SuperTextView mTv2ScanCoupon;
    /**
     * Recreated on each successful getList, so it holds the list from the latest response.
     */
    private CouponsAdapter mCouponsAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initParams(Bundle params, Bundle savedState) {
        mContext = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("优惠券管理");
    }

    @Override
    protected void doBusiness(Context mContext) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        getList();
    }

    /**
     * 获取优惠券列表
     */
    private void getList() {
        // user_id and user_token are not declared in this class; they are inherited.
        RetrofitHelper.jsonApi().getMyCoupon(user_id, user_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<MyCouponBean>() {
                    @Override
                    protected void onSuc(String msg, MyCouponBean myCouponBean) {
                        List<MyCouponBean.ListBean> list = myCouponBean.getList();
                        // DecimalFormat("0.00") pads to two decimals, e.g. a total of 12.5 shows
                        // as ¥12.50 and 3 shows as ¥3.00.
                        mTvAllCouponMoney.setText(String.format("¥%s", new DecimalFormat("0.00").format(myCouponBean.getMoney_all())));
                        // Counts get the 张 suffix, e.g. 4 becomes 4张.
                        mTvAllCouponCount.setText(String.format("%s张", myCouponBean.getNum_all()));
                        mTvRemindCouponMoney.setText(String.format("¥%s", new DecimalFormat("0.00").format(myCouponBean.getMoney_surplus())));
                        mTvRemindCouponCount.setText(String.format("%s张", myCouponBean.getNum_surplus()));
                        // Setting a new adapter rather than notifying the old one resets the
                        // list's scroll position on every reload.
                        mCouponsAdapter = new CouponsAdapter(mContext, list);
                        mLvCoupons.setAdapter(mCouponsAdapter);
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


    @OnClick({R.id.iv_header_back, R.id.tv_2_buy_coupon, R.id.tv_2_scan_coupon})
    public void onClick(View view) {
        // The bundle is empty; both start paths share it, and the permission callback below
        // captures it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_2_buy_coupon:
                startActivity(BuyCouponActivity.class, bundle);
                break;
            case R.id.tv_2_scan_coupon:
                //解决运行时权限问题（小于6.0不用动态申请）
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // RxPermissions shows the system prompt only if camera permission is not
                        // yet granted, then emits a single true or false result.
                        RxPermissions rxPermission = new RxPermissions(this);
                        rxPermission.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                // Any exception from opening the scanner or the tips dialog is
                                // printed and swallowed inside the callback.
                                try {
                                    if (aBoolean) {
                                        startActivity(ScanCouponActivity.class, bundle);
                                    } else {
                                        // If the permission is declined, showTipsDialog is called
                                        // instead of opening the scanner.
                                        showTipsDialog();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } else {
                    // < 6.0
                    startActivity(ScanCouponActivity.class, bundle);
                }
                break;
        }
    }
}
