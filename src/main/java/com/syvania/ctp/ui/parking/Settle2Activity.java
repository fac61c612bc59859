/*
 * Polls the berth-lock due record every 5 seconds until it shows no pay value, then opens
 * UnLockingV2Activity and closes itself. doBusiness starts an Rx interval whose subscriber calls
 * getStatus on each tick, and getStatus queries berthlockDueInfo with user_id, user_token and the
 * due_id from the launch bundle. The timer is cancelled when unlocking starts and again in
 * onDestroy. The hardware back key skips the default handling, so the header back icon is the way
 * to leave.
 */
package com.syvania.ctp.ui.parking;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.BerthlockDueInfoBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.LUtil;
import com.syvania.ctp.utils.common.ToastUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 每5秒查询一次结算信息，pay为空时跳转到开锁页面并关闭结算页面
 */
public class Settle2Activity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.layout_loading)
    LinearLayout mLayoutLoading;

    private Context mContext;
    /**
     * Kept so cancelTimer can unsubscribe it and stop the polling.
     */
    private Subscriber<Long> subscriber;
    private String device_sn;
    private String due_id;
    private String operate;

    @Override
    protected void initParams(Bundle data, Bundle resData) {
        mContext = this;
        due_id = data.getString("due_id");
        device_sn = data.getString("device_sn");
        // Defaults to "open" when the bundle has no operate value, and is passed on unchanged to
        // the unlocking screen.
        operate = data.getString("operate", "open");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_settle2;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTvHeaderTitle.setText("结算");
        mIvHeaderBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void doBusiness(final Context mContext) {
        try {
            // The interval's first tick comes after 5 seconds, then one tick every 5 seconds; the
            // tick count is ignored and serves only as a trigger.
            Observable<Long> observable = Observable.interval(5, TimeUnit.SECONDS);
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // getStatus reports its failures through its own handlers, so this subscriber's
            // onError sees only errors from the interval itself.
            subscriber = new Subscriber<Long>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onNext(Long aLong) {
                    // A tick does not wait for the previous request, so on a slow network several
                    // status requests can be in flight at once.
                    getStatus();
                }
            };
            observable.subscribe(subscriber);//开启计时
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getStatus() {
        RetrofitHelper.jsonV2Api()
                .berthlockDueInfo(user_id, user_token, due_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<BerthlockDueInfoBean>() {
                               @Override
                               protected void onSuc(String code, BerthlockDueInfoBean bean) {
                                   // Only a null pay counts as settled; any other value keeps the
                                   // polling going. The timer is cancelled first so that later
                                   // ticks cannot open a second unlocking screen.
                                   if (bean.getPay() == null) {
                                       LUtil.d("去开锁");
                                       cancelTimer();
                                       Bundle bundle = new Bundle();
                                       bundle.putString("device_sn", device_sn);
                                       bundle.putBoolean("isBerthlock", false);
                                       bundle.putString("operate", operate);
                                       // is_ble_scan is the inverse of CApp.checkExist: true when
                                       // the device serial is not found there.
                                       if (CApp.checkExist(device_sn)) {
                                           bundle.putBoolean("is_ble_scan", false);
                                       } else {
                                           bundle.putBoolean("is_ble_scan", true);
                                       }
                                       startActivity(UnLockingV2Activity.class, bundle);
                                       finish(false);
                                   } else {
                                       LUtil.d("不开锁");
                                   }
                               }

                               @Override
                               protected void onFail(String code, String message) {
                                   // A failed response only shows its message; polling continues
                                   // on the next tick.
                                   ToastUtil.showShort(mContext, message);
                               }
                           }
                        , new BaseThrowableAction() {
                            @Override
                            public void call(Throwable throwable) {
                                // All handling is left to BaseThrowableAction.
                                super.call(throwable);
                            }
                        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the activity's default back handling, so the
        // hardware back key does not leave this page.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return false;
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.iv_header_back)
    public void onClick() {
        finish();
    }

    /**
     * 结束计时
     */
    private void cancelTimer() {
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }

    /**
     * Cancelling here also stops the polling when the page closes through the header back icon.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimer();
    }
}
