/*
 * Shows a parking lock's amount due, its park, lock serial and lock number, then hands off to
 * PayActivity with payment type 4. Unlike FeePay1V2Activity, the amount and pay number passed on
 * come from the start bundle, and the device serial is taken from the due-info response.
 * initParams stores the incoming ids, doBusiness requests the due record, and onClick forwards
 * whatever values have been collected by then.
 */
package com.syvania.ctp.ui.parking;

import android.content.Context;
import android.os.Bundle;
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

public class FeePayV2Activity extends BaseActivity {
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_confirm_pay)
    SuperTextView mTvConfirmPay;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_place)
    TextView mTvPlace;
    @BindView(R.id.tv_sn)
    TextView mTvSn;
    @BindView(R.id.tv_no)
    TextView mTvNo;

    /**
     * pay_money and pay_no are read once from the start bundle, and the response never updates
     * them.
     */
    private String pay_money;
    private String pay_no;
    private String due_id;
    /**
     * Stays null until the due-info request succeeds; it is filled from the response, not from the
     * bundle.
     */
    private String device_sn;

    @Override
    protected void initParams(Bundle bundle, Bundle savedState) {
        // The bundle key here is pay_money, while PayActivity receives the same value under money.
        this.pay_money = bundle.getString("pay_money");
        this.pay_no = bundle.getString("pay_no");
        due_id = bundle.getString("due_id");
    }

    @Override
    protected void initViews(Bundle savedState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("费用缴纳");
    }

    @Override
    protected void doBusiness(Context context) {
        berthlockDueInfo();
    }

    private void berthlockDueInfo() {
        // Runs on the IO scheduler and delivers on the main thread, so the callbacks can set view
        // text directly.
        RetrofitHelper.jsonV2Api().berthlockDueInfo(this.user_id, this.user_token, this.due_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseAction<BerthlockDueInfoBean>() {
            protected void onSuc(String code, BerthlockDueInfoBean bean) {
                FeePayV2Activity.this.device_sn = bean.getBerthlock().getDevice_sn();

                // The displayed amount is the receivable from the response, while confirm sends
                // pay_money from the bundle instead.
                FeePayV2Activity.this.mTvMoney.setText(bean.getPay().getReceivable());
                FeePayV2Activity.this.mTvPlace.setText(String.format("停车场：%s", bean.getPark().getPark_name()));
                // The serial and the number both come from the same berthlock object and are shown
                // with fixed labels.
                FeePayV2Activity.this.mTvSn.setText(String.format("车位锁：%s", bean.getBerthlock().getDevice_sn()));
                FeePayV2Activity.this.mTvNo.setText(String.format("车位号：%s", bean.getBerthlock().getDevice_name()));
            }

            // Server-reported failures leave the text fields at their layout defaults, show the
            // message and disable confirm.
            protected void onFail(String code, String msg) {
                ToastUtil.showShort(FeePayV2Activity.this, msg);
                FeePayV2Activity.this.mTvConfirmPay.setEnabled(false);
            }
        }, new BaseThrowableAction() {
            // Thrown errors go only to the base handler and leave confirm enabled, unlike onFail.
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
                // Each value is put in the bundle as it currently stands; device_sn is whatever
                // onSuc last set.
                bundle = new Bundle();
                // Type 4 identifies this flow to PayActivity, as type 3 does for
                // FeePay1V2Activity.
                bundle.putInt("type", 4);
                bundle.putString("money", this.pay_money);
                bundle.putString("pay_no", pay_no);
                bundle.putString("due_id", due_id);
                bundle.putString("device_sn", device_sn);
                startActivity(PayActivity.class, bundle);
                finish(false);
                break;
        }

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_fee_pay_v2;
    }
}
