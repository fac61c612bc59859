/*
 * Shows the amount due for a parking lock session and then hands off to PayActivity. The start
 * bundle supplies due_id and device_sn. doBusiness then fetches the due record using the user's id
 * and token. On success the callback fills the labels and stores pay_no and pay_money. Those two
 * stored values gate the confirm button: it opens PayActivity with payment type 3 only when both
 * are non-empty, and then closes this screen.
 */
package com.syvania.ctp.ui.parking;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.BerthlockDueInfoBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.SuperTextView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeePay1V2Activity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_park_name)
    TextView mTvParkName;
    @BindView(R.id.tv_lock_no)
    TextView mTvLockNo;
    @BindView(R.id.tv_lock_time)
    TextView mTvLockTime;
    @BindView(R.id.tv_lock_fee)
    TextView mTvLockFee;
    @BindView(R.id.tv_confirm_pay)
    SuperTextView mTvConfirmPay;
    /**
     * Holds the activity itself so the anonymous callbacks below have a Context to pass to toasts.
     */
    private Context mContext;
    private String due_id;
    private String device_sn;
    /**
     * pay_money and pay_no stay null until the due-info request succeeds, and onClick checks both
     * before leaving.
     */
    private String pay_money;
    private String pay_no;

    @Override
    protected void initParams(Bundle bundle, Bundle savedState) {
        this.mContext = this;
        due_id = bundle.getString("due_id");
        device_sn = bundle.getString("device_sn");
    }

    @Override
    protected void initViews(Bundle savedState) {
        mTvHeaderTitle.setText("费用缴纳");
        mIvHeaderBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void doBusiness(Context context) {
        this.berthlockDueInfo();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_fee_pay1_v2;
    }

    private void berthlockDueInfo() {
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // which is what lets the callbacks set view text directly.
        RetrofitHelper.jsonV2Api().berthlockDueInfo(this.user_id, this.user_token, this.due_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseAction<BerthlockDueInfoBean>() {
            protected void onSuc(String code, BerthlockDueInfoBean bean) {
                FeePay1V2Activity.this.pay_no = bean.getPay().getPay_no();
                FeePay1V2Activity.this.pay_money = bean.getPay().getReceivable();

                // When the park name is empty, the label keeps whatever visibility the layout
                // gives it.
                if (!TextUtils.isEmpty(bean.getPark().getPark_name())) {
                    FeePay1V2Activity.this.mTvParkName.setVisibility(View.VISIBLE);

                    FeePay1V2Activity.this.mTvParkName.setText(String.format("停车场：%s", bean.getPark().getPark_name()));
                }

                // The device name comes from the response, but the serial in brackets is the
                // device_sn taken from the start bundle.
                FeePay1V2Activity.this.mTvLockNo.setText(String.format("车位锁：%s（%s）", bean.getBerthlock().getDevice_name(), device_sn));
                FeePay1V2Activity.this.mTvLockTime.setText(String.format("开锁时间：%s", bean.getDue().getUnlock_time()));
                // The receivable is shown raw, with no label, and this same string is what later
                // goes to PayActivity as money.
                FeePay1V2Activity.this.mTvLockFee.setText(bean.getPay().getReceivable());
            }

            // A server-reported failure only shows the message; pay_no and pay_money stay null, so
            // confirm does nothing.
            protected void onFail(String code, String msg) {
                ToastUtil.showShort(FeePay1V2Activity.this.mContext, msg);
            }
        }, new BaseThrowableAction() {
            // Errors thrown by the request are passed to the base handler unchanged.
            public void call(Throwable e) {
                super.call(e);
            }
        });
    }

    @OnClick({R.id.iv_header_back, R.id.tv_confirm_pay})
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_confirm_pay:
                // A tap before the response arrives, or after it failed, lands here and is ignored
                // without any feedback.
                if (TextUtils.isEmpty(pay_no) || TextUtils.isEmpty(pay_money)) {
                    break;
                }
                bundle = new Bundle();
                // Type 3 marks this flow for PayActivity; FeePayV2Activity sends 4 for its own
                // flow.
                bundle.putInt("type", 3);
                bundle.putString("money", this.pay_money);
                bundle.putString("pay_no", pay_no);
                bundle.putString("due_id", due_id);
                bundle.putString("device_sn", device_sn);
                startActivity(PayActivity.class, bundle);
                finish(false);
                break;
        }

    }
}
