/*
 * Screen where the user enters a phone number, requests a verification code and then returns the
 * number to the calling activity. A tap on the get-code view validates the number and calls the
 * captcha service on the io scheduler. On success it fills the code field and starts a 60-second
 * countdown that disables that view until the countdown finishes. A tap on the header option
 * checks both fields and finishes with RESULT_OK, carrying the number under the extra key
 * bind_phone. The countdown subscriber is held in a field so that a new countdown or onDestroy can
 * cancel the running one.
 */
package com.syvania.ctp.ui.parking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.CaptchaBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.ToastUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.et_login_phone)
    EditText mEtLoginPhone;
    @BindView(R.id.et_login_code)
    EditText mEtLoginCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;

    /**
     * Set to this in initParams and used as the Context for every toast.
     */
    private Context mContext;

    /**
     * Last value read from the phone field; judgeCaptcha and judgeNull both refresh it, and
     * toBinding returns it.
     */
    private String phone;
    /**
     * Read in judgeNull only to check that a code was entered.
     */
    private String captcha;


    @Override
    protected void initParams(Bundle savedInstanceState, Bundle bundle) {
        mContext = this;
    }

    @Override
    protected void initViews(Bundle bundle) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        // The header shows a title and an option text; a click on that option runs judgeNull.
        mTvHeaderTitle.setText("绑定手机号");
        mTvHeaderOption.setText("保存");
        mTvHeaderOption.setVisibility(View.VISIBLE);
    }

    /**
     * No start-up work; requests happen only on clicks.
     */
    @Override
    protected void doBusiness(Context mContext) {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @OnClick({R.id.iv_header_back, R.id.tv_header_option, R.id.tv_get_code})
    public void onClick(View view) {
        // One handler serves all three bound clickable views, choosing the action by view id.
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_header_option:
                judgeNull();
                break;
            case R.id.tv_get_code:
                judgeCaptcha();
                break;
        }
    }

    /**
     * Only emptiness and an exact length of 11 characters are checked, so 'abcdefghijk' passes
     * while '1380013800' (10 characters) gets the wrong-number toast.
     */
    private void judgeCaptcha() {
        try {
            phone = mEtLoginPhone.getText().toString();

            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShort(mContext, "请输入手机号");
                return;
            }
            if (phone.length() != 11) {
                ToastUtil.showShort(mContext, "请输入正确的手机号");
                return;
            }

            // The request runs on the io scheduler and its result is delivered on the main thread,
            // so the callbacks below can touch views.
            RetrofitHelper.jsonApi().getCaptchaPhone(phone, 0).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseAction<CaptchaBean>() {
                        @Override
                        protected void onSuc(String msg, CaptchaBean data) {
                            ToastUtil.showShort(mContext, msg);
                            mEtLoginCode.setText(data.getCode());
                            startCountDown();
                        }

                        @Override
                        protected void onFail(String code, String msg) {
                            ToastUtil.showShort(mContext, msg);
                        }
                    }, new BaseThrowableAction() {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证码倒计时
     */
    private void startCountDown() {
        // interval emits 0, 1, 2 and so on, one per second, starting one second after
        // subscription; take(60) stops after 59, and 60 - aLong maps 0..59 to 60 down to 1, so the
        // label reads 60秒 first and 1秒 last.
        Observable<Long> observable = Observable.interval(1, TimeUnit.SECONDS).take(60).map(new Func1<Long, Long>() {
            @Override
            public Long call(Long aLong) {
                return 60 - aLong;
            }
        }).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // The get-code view stops taking clicks as soon as the countdown is subscribed,
                // before the first tick arrives.
                mTvGetCode.setClickable(false);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());

        // Cancelling the previous subscriber keeps two countdowns from writing the same label at
        // once.
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
        subscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                // mTvGetCode can be null once the views are unbound, so both callbacks check it
                // first; on completion the label text and clickability are restored.
                if (mTvGetCode != null) {
                    mTvGetCode.setText("获取验证码");
                    mTvGetCode.setClickable(true);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                if (mTvGetCode != null)
                    mTvGetCode.setText(String.format("%s秒", String.valueOf(aLong)));
            }
        };
        observable.subscribe(subscriber);
    }

    /**
     * Requires both fields to be non-empty, but does not repeat the 11-character check that
     * judgeCaptcha applies.
     */
    private void judgeNull() {
        try {
            phone = mEtLoginPhone.getText().toString();
            captcha = mEtLoginCode.getText().toString();

            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShort(mContext, "请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(captcha)) {
                ToastUtil.showShort(mContext, "请输入验证码");
                return;
            }

            toBinding();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toBinding() {
        // Only the phone number is returned, under the key bind_phone, with RESULT_OK set before
        // the screen closes.
        Intent intent = new Intent();
        intent.putExtra("bind_phone", phone);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shared by startCountDown and onDestroy; it stays null until the first successful code
     * request.
     */
    private Subscriber<Long> subscriber;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the interval so that no tick reaches the destroyed screen.
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }
}
