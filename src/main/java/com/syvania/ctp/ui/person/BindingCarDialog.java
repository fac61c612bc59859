/*
 * Lets the user supply a car plate number and submit it for binding to their account. mTvCarNum is
 * filled by getIntentCarNum when an event tagged intent_car_num arrives. The add button opens
 * AddCarActivity with a dontSave flag, and the confirm button checks the shown text before calling
 * toSave. toSave posts the user id, token and plate through Retrofit with RxJava, running the
 * request on the IO scheduler and handling the reply on the main thread. On success the screen
 * closes, and on failure the server message is shown.
 */
package com.syvania.ctp.ui.person;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.syvania.ctp.entity.CarBindingBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.SuperTextView;

import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 添加车牌
 */

public class BindingCarDialog extends BaseActivity {

    @BindView(R.id.iv_dialog_close)
    ImageView mIvDialogClose;
    @BindView(R.id.iv_check1)
    ImageView mIvCheck1;
    @BindView(R.id.iv_check2)
    ImageView mIvCheck2;
    @BindView(R.id.iv_check3)
    ImageView mIvCheck3;
    @BindView(R.id.tv_tv1)
    TextView mTvTv1;
    @BindView(R.id.tv_tv2)
    TextView mTvTv2;
    @BindView(R.id.tv_tv3)
    TextView mTvTv3;
    @BindView(R.id.tv_car_num)
    TextView mTvCarNum;
    @BindView(R.id.tv_to_bind_car_num)
    SuperTextView mTvToBindCarNum;
    @BindView(R.id.tv_confirm)
    SuperTextView mTvConfirm;
    @BindView(R.id.layout_dialog)
    LinearLayout mLayoutDialog;
    @BindView(R.id.layout_add)
    RelativeLayout mLayoutAdd;
    private Context mContext;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_binding_car_dialog;
    }

    @Override
    protected void initParams(Bundle params, Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The indicator state is fixed: the first two checks appear checked with dark text, and
        // the third is unchecked with grey text. Nothing in this class changes them later.
        mIvCheck1.setImageResource(R.drawable.ic_common_checked);
        mIvCheck2.setImageResource(R.drawable.ic_common_checked);
        mIvCheck3.setImageResource(R.drawable.ic_common_uncheck);
        mTvTv1.setTextColor(Color.parseColor("#333333"));
        mTvTv2.setTextColor(Color.parseColor("#333333"));
        mTvTv3.setTextColor(Color.parseColor("#999999"));
    }

    @Override
    protected void doBusiness(Context mContext) {

    }

    @OnClick({R.id.iv_dialog_close, R.id.tv_to_bind_car_num, R.id.tv_confirm})
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_dialog_close:
                // finish(false) is an overload from BaseActivity, distinct from the plain finish()
                // that runs after a successful save.
                finish(false);
                break;
            case R.id.tv_to_bind_car_num:
                // AddCarActivity starts with dontSave set to true. This screen's plate field is
                // updated only through getIntentCarNum.
                bundle.putBoolean("dontSave", true);
                startActivity(AddCarActivity.class, bundle);
                break;
            case R.id.tv_confirm:
                mCarNo = mTvCarNum.getText().toString();
                // Only an empty string is rejected, so non-empty text such as a run of spaces is
                // sent to the server unchanged.
                if (TextUtils.isEmpty(mCarNo)) {
                    ToastUtil.showShort(mContext, "请输入正确的车牌号码");
                    return;
                }
                toSave();
                break;
        }
    }


    /**
     * Holds the last plate text read from mTvCarNum. Both onClick and toSave write it, and toSave
     * passes it as the request argument.
     */
    private String mCarNo;

    /**
     * Runs when the event bus delivers a post tagged intent_car_num. The string is shown unchanged
     * and becomes the value that confirm submits.
     */
    @Subscriber(tag = "intent_car_num")
    private void getIntentCarNum(String string) {
        mTvCarNum.setText(string);
    }

    private void toSave() {

        // The text is read again so that the submitted plate matches what is on screen at submit
        // time.
        mCarNo = mTvCarNum.getText().toString();
        RetrofitHelper.jsonApi()
                .postCarBinding(user_id, user_token, mCarNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<CarBindingBean>() {
                    @Override
                    protected void onSuc(String msg, CarBindingBean bean) {
                        ToastUtil.showShort(mContext, msg);
                        finish();
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors such as a failed request are handled by BaseThrowableAction, and
                        // this screen stays open.
                        super.call(throwable);
                    }
                });
    }
}
