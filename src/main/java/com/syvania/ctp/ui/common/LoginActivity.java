/*
 * Runs a sign-in screen that uses a phone number and an SMS code. Clicking get-code checks the
 * number and requests a code; a successful reply fills the code field and starts a 60-second
 * countdown that blocks repeat requests. Clicking login checks both fields and the agreement
 * checkbox, then posts the number, the code, the stored device token and a JSON description of the
 * device. On success the returned user info is saved app-wide and its status flags are broadcast
 * over EventBus. MainActivity is opened only when the isExit extra was true, and the screen then
 * finishes. The countdown subscriber is kept in a field so a new countdown or onDestroy can cancel
 * the old one.
 */
package com.syvania.ctp.ui.common;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.CaptchaBean;
import com.syvania.ctp.entity.LoginInfoBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.receiver.DialogStatusEvent;
import com.syvania.ctp.ui.parking.OfflineLockActivity;
import com.syvania.ctp.utils.common.SPUtil;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.utils.common.Utils;
import com.syvania.ctp.widget.SuperTextView;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 登录
 */
@SuppressWarnings("all")
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_login_phone)
    EditText mEtLoginPhone;
    @BindView(R.id.et_login_code)
    EditText mEtLoginCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.tv_login)
    SuperTextView mTvLogin;
    @BindView(R.id.tv_login_agreement)
    TextView mTvLoginAgreement;
    @BindView(R.id.tv_to_offline_lock)
    TextView mTvToOfflineLock;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Filled from the input views by judgeCaptcha and judgeNull; toLogin and its success callback
     * reuse these values rather than reading the views again.
     */
    private String phone;
    private String captcha;
    /**
     * Read from the launch extras; when true, a successful login starts MainActivity before this
     * screen finishes.
     */
    private boolean isExit;
    /**
     * Set to this in initParams and used by the network callbacks for toasts and preference reads.
     */
    private Context mContext;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initParams(Bundle bundle, Bundle savedInstanceState) {
        mContext = this;
        // A missing key gives false, so a launch without the extra just finishes after login.
        isExit = bundle.getBoolean("isExit", false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The stored logged-in flag is reset each time the views are set up, and this screen never
        // sets it back to true.
        SPUtil.put(this, "sp_user_is_login", false);
    }

    @Override
    protected void doBusiness(Context mContext) {

    }

    /**
     * One handler serves all five bound views and picks its action by view id. The checkbox case
     * is empty because its checked state is only read at login time. Any exception is printed and
     * swallowed, so a click cannot crash the screen.
     */
    @OnClick({R.id.tv_get_code, R.id.tv_login, R.id.tv_login_agreement, R.id.tv_to_offline_lock, R.id.checkbox})
    public void onClick(View view) {
        try {
            // One bundle serves whichever case needs extras; the other cases leave it unused.
            Bundle b = new Bundle();
            switch (view.getId()) {
                case R.id.tv_get_code:
                    judgeCaptcha();
                    break;
                case R.id.tv_login:
                    judgeNull();
                    break;
                case R.id.tv_login_agreement:
                    b.putString("param_title", "隐私政策与用户协议");
                    b.putString("param_url", "https://www.carpark.example/client/rule");
                    startActivity(WebViewActivity.class, b);
                    break;
                case R.id.tv_to_offline_lock:
                    b.putInt("type", 1);
                    startActivity(OfflineLockActivity.class, b);

                    break;
                case R.id.checkbox:

                    break;
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取验证码
     */
    private void judgeCaptcha() {
        // Only the length is checked, so any 11-character entry passes. An empty field and a
        // 10-digit entry each get a toast, and no request is sent.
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

            // The request runs on the io scheduler, and its callbacks run on the main thread
            // because they touch views.
            RetrofitHelper.jsonApi().getCaptchaPhone(phone, 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseAction<CaptchaBean>() {
                        @Override
                        protected void onSuc(String msg, CaptchaBean captchaBean) {
                            ToastUtil.showShort(mContext, msg);
                            // The code from the response is written straight into the code field,
                            // so the user does not have to type it.
                            mEtLoginCode.setText(captchaBean.getCode());
                            // The countdown starts only after a successful reply; a failure leaves
                            // get-code clickable so the user can retry.
                            startCountDown();
                        }

                        @Override
                        protected void onFail(String code, String error) {
                            ToastUtil.showShort(mContext, error);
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
     * 倒计时
     */

    private Subscriber<Long> subscriber;

    /**
     * interval emits 0, 1, 2… one second apart, take(60) stops after 60 ticks, and map turns tick
     * n into 60 - n. The label therefore reads 60秒 down to 1秒 over about a minute, and then
     * onCompleted restores the original text.
     */
    private void startCountDown() {
        Observable observable = Observable.interval(1, TimeUnit.SECONDS)
                .take(60)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return 60 - aLong;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This runs when the subscription starts, before the first tick, so the
                        // view stops taking clicks at once.
                        mTvGetCode.setClickable(false);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());

        // Any previous countdown is cancelled so two timers never write the label at once. A
        // cancelled one never reaches onCompleted, so the new countdown is the one that re-enables
        // the view.
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
        subscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                // The view fields are nulled when the bindings are cleared, and a late tick must
                // not touch a cleared field.
                if (mTvGetCode != null) {
                    mTvGetCode.setText("获取验证码");
                    mTvGetCode.setClickable(true);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long number) {
                if (mTvGetCode != null) {
                    mTvGetCode.setText(String.format("%s秒", String.valueOf(number)));
                }
            }
        };

        observable.subscribe(subscriber);
    }

    /**
     * 登录判空
     */
    private void judgeNull() {
        // Only emptiness is checked here, not length. The checks run in the order phone, code,
        // agreement, and only the first failure is toasted.
        try {
            // This overwrites phone, so the number in the field at login time is sent, even if it
            // was edited after the code was requested.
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
            //加判断是否同意
            if (checkbox.isChecked()) {
                toLogin();
            } else {
                ToastUtil.showShort(this, "请先阅读并同意用户协议");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证码登录
     */

    private void toLogin() {
        // The token falls back to an empty string when none is stored, and the request is still
        // sent.
        try {
            //获取设备token
            String token = (String) SPUtil.get(mContext, "sp_device_token", "");

            // The device description goes as one JSON string in the last argument of postLogin,
            // alongside the separate model, OS-version and app-version arguments.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("brand", android.os.Build.BRAND);//手机品牌
            jsonObject.put("model", android.os.Build.MODEL);//手机型号
            jsonObject.put("pixelRatio", Utils.getWindowHeight(this) / Utils.getWindowWidth(this));//屏幕高宽比
            jsonObject.put("screenWidth", Utils.getWindowWidth(this));//屏幕宽
            jsonObject.put("screenHeight", Utils.getWindowHeight(this));//屏幕高
            jsonObject.put("stasusBarHeight", Utils.getStatusBarHeight(this));//状态栏
            jsonObject.put("language", getResources().getConfiguration().locale.getCountry());//国家
            jsonObject.put("version", Utils.getVersionCode(mContext));//版本
            jsonObject.put("platform", "android");//操作系统
            RetrofitHelper.jsonApi().postLogin(phone, captcha, 2, token,
                    android.os.Build.MODEL, Utils.getDeviceVersion(android.os.Build.VERSION.SDK_INT),
                    Utils.getVersionCode(mContext), jsonObject.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseAction<LoginInfoBean>() {
                        @Override
                        protected void onSuc(String msg, LoginInfoBean ld) {
                            ToastUtil.showShort(mContext, msg);
                            // The submitted number is copied onto the returned info before it is
                            // saved app-wide.
                            ld.setPhone(phone);
                            CApp.getInstance().saveInfo(ld);
                            //通过EventBus发送状态
                            EventBus.getDefault().post(new DialogStatusEvent(ld.getPhoto_status(),
                                    ld.getDeposit_status(), ld.getBalance_status(), ld.getCar_status()));
                            // Only a launch with isExit true opens MainActivity, with the deposit,
                            // car and receive statuses and is_get_status set to false; otherwise
                            // finish alone closes this screen.
                            if (isExit) {
                                Bundle b = new Bundle();
                                b.putInt("deposit_status", ld.getDeposit_status());
                                b.putInt("car_status", ld.getCar_status());
                                b.putInt("receive_status", ld.getReceive_status());
                                b.putBoolean("is_get_status", false);
                                startActivity(MainActivity.class, b);
                            }
                            // A login_success event is posted only when receive_status is 0.
                            if (ld.getReceive_status() == 0) {
                                EventBus.getDefault().post(new Object(), "login_success");
                            }
                            finish();
                        }

                        @Override
                        protected void onFail(String code, String error) {
                            // The server's error is shown and the screen stays open, so the user
                            // can retry.
                            ToastUtil.showShort(mContext, error);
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

    /*
     * 销毁
     * */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消订阅
        if (subscriber != null) {
            // Stops a running countdown so its main-thread callbacks don't keep firing after the
            // activity is destroyed.
            subscriber.unsubscribe();
        }
    }

}
