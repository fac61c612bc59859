/*
 * Shows the bill for leaving a car park through a scanned gate and submits the exit order.
 * Identifiers read from the launch bundle in initParams feed both network calls. getDetail queries
 * the exit info, and setValue writes it into the bound views and stores the amount in mPay_money.
 * toPay then posts the order with the same identifiers; it needs the stored amount, so when the
 * detail has not loaded yet it fetches it again instead of ordering. The order result picks the
 * next step by bill_id: zero shows a confirmation dialog, and a positive id opens DoorPayActivity.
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
import com.syvania.ctp.entity.ParkingInfoOutBean;
import com.syvania.ctp.entity.ParkingOrderNewBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.DialogPayUtil;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.SuperTextView;

import org.simple.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 扫码出场-停车详情
 */
public class DoorOutDetailActivity extends BaseActivity {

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
    @BindView(R.id.tv_park_area_name)
    TextView mTvParkAreaName;
    @BindView(R.id.tv_park_time)
    TextView mTvParkTime;
    @BindView(R.id.tv_finish_time)
    TextView mTvFinishTime;
    @BindView(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @BindView(R.id.tv_parking_time)
    TextView mTvParkingTime;
    @BindView(R.id.tv_coupon_price)
    TextView mTvCouponPrice;
    @BindView(R.id.tv_need_pay)
    TextView mTvNeedPay;
    @BindView(R.id.tv_to_park_in)
    SuperTextView mTvToParkIn;
    @BindView(R.id.tv_car_num)
    TextView mTvCarNum;
    /**
     * Request parameters taken from the launch bundle; mPay_money stays null until setValue runs
     * after a successful query.
     */
    private Context mContext;
    private String door_id;
    private String visit_id;
    private String visitor_id;
    private String visitor_type;
    private String mPay_money;

    /**
     * door_id has no default and may be null. visit_id falls back to an empty string, visitor_type
     * to "1" and visitor_id to the inherited user_id, so a bundle holding only door_id still
     * queries with user_id as the visitor.
     */
    @Override
    protected void initParams(Bundle bundle, Bundle savedInstanceState) {
        mContext = this;
        door_id = bundle.getString("door_id");
        visit_id = bundle.getString("visit_id", "");
        visitor_id = bundle.getString("visitor_id", user_id);
        visitor_type = bundle.getString("visitor_type", "1");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("扫码出场");
    }

    /**
     * The mContext parameter shadows the field of the same name and is unused here; getDetail
     * reads the fields set in initParams.
     */
    @Override
    protected void doBusiness(Context mContext) {
        getDetail();
    }

    private void getDetail() {
        // Runs the query on the io scheduler and delivers results on the main thread, which the
        // view updates in setValue require.
        RetrofitHelper.jsonApi().getParkingInfoOutQuery(visit_id, visitor_id, visitor_type, user_token, door_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<ParkingInfoOutBean>() {
                    @Override
                    protected void onSuc(String code, ParkingInfoOutBean parkingInfoOutBean) {
                        setValue(parkingInfoOutBean.getInfo());
                    }

                    @Override
                    protected void onFail(String code, String errorMsg) {
                        // A failed query shows the message and closes the screen; toPay's failure,
                        // by contrast, keeps the screen open.
                        ToastUtil.showShort(mContext, errorMsg);
                        finish();
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // Defers to BaseThrowableAction's handling; unlike onFail, nothing here
                        // closes the screen.
                        super.call(throwable);
                    }
                });
    }

    private void setValue(ParkingInfoOutBean.InfoBean infoBean) {
        mTvParkName.setText(infoBean.getPark_name());
        mTvParkAreaName.setText(infoBean.getAddress_show());
        mTvParkTime.setText(infoBean.getStart_time());
        mTvFinishTime.setText(infoBean.getStop_time());
        // String.format with %s uses the value's string form, so an amount of 12.5 shows as ¥12.5.
        mTvOrderPrice.setText(String.format("¥%s", infoBean.getPay_money()));
        mTvParkingTime.setText(infoBean.getShow_time());
        mTvCouponPrice.setText(String.format("¥%s", infoBean.getCoupon_money()));
        // Stored as text because toPay forwards it unchanged in the bundle to DoorPayActivity.
        mPay_money = String.valueOf(infoBean.getPay_money());
        // The amount due shows pay_money, the same figure as the order price; coupon_money is
        // displayed on its own and is not subtracted here.
        mTvNeedPay.setText(String.format("¥%s", infoBean.getPay_money()));
        mTvCarNum.setText(infoBean.getCar_no());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_door_out_detail;
    }

    @OnClick({R.id.iv_header_back, R.id.tv_to_park_in})
    public void onClick(View view) {
        // Only the two ids listed in @OnClick reach this method.
        switch (view.getId()) {
            case R.id.iv_header_back: // 返回键
                finish();
                break;

            case R.id.tv_to_park_in: //提交
                toPay();
                break;
        }
    }

    private void toPay() {
        if (mPay_money == null) { // 详情未加载，先重新获取
            getDetail();
            return;
        }
        // Sends the same identifiers as the detail query followed by user_id and user_token, so
        // user_token appears twice in the call.
        RetrofitHelper.jsonApi().postParkingOrderNew(visit_id, visitor_id, visitor_type, user_token, door_id,
                user_id, user_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<ParkingOrderNewBean>() {
                    @Override
                    protected void onSuc(String code, ParkingOrderNewBean parkingOrderNewBean) {
                        if (parkingOrderNewBean.getBill_id() == 0) {  //不需要支付
                            // The dialog's listener receives clicks from both option views and
                            // tells them apart by id; each option closes the dialog before
                            // finishing.
                            DialogPayUtil.showDialog(mContext, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.tv_dialog_option1:
                                            DialogPayUtil.hideLoadingDialog();
                                            // Posts the plain string FINISH_OPEN_GATE on the
                                            // default EventBus for any subscriber listening for
                                            // that string before this screen closes.
                                            EventBus.getDefault().post("FINISH_OPEN_GATE");
                                            finish();
                                            break;

                                        case R.id.tv_dialog_option2:

                                            DialogPayUtil.hideLoadingDialog();
                                            finish();
                                            break;
                                    }
                                }
                            });
                        } else if (parkingOrderNewBean.getBill_id() > 0) { //需要支付，进入支付页
                            // The bill id and the stored amount text, for example "12.5", are
                            // handed to DoorPayActivity, and this screen finishes so back
                            // navigation does not return to it.
                            Bundle bundle = new Bundle();
                            bundle.putInt("bill_id", parkingOrderNewBean.getBill_id());
                            bundle.putString("pay_money", mPay_money);
                            startActivity(DoorPayActivity.class, bundle);
                            finish();
                        }

                    }

                    @Override
                    protected void onFail(String code, String errorMsg) {
                        // Failure only shows the message; the screen stays open so the user can
                        // tap submit again.
                        ToastUtil.showShort(mContext, errorMsg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }


}
