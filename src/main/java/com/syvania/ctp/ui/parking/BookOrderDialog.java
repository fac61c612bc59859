/*
 * Shows one parking-space booking on a dialog-styled screen and lets the user close it, cancel the
 * booking or go on to unlock the space. The order id comes in the launch Bundle. doBusiness
 * fetches the order with it, and setValue fills the views and keeps the device id and serial that
 * the cancel and unlock requests send later. Every request runs on the io scheduler and reports
 * back on the main thread, where a failure code shows the server message as a toast. A successful
 * cancel or unlock closes the screen with finish().
 */
package com.syvania.ctp.ui.parking;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.DeviceBepeakCancelBean;
import com.syvania.ctp.entity.DeviceSignBean;
import com.syvania.ctp.entity.OrderInfoBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.DialogUtil;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.SuperTextView;

import org.simple.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookOrderDialog extends BaseActivity {


    @BindView(R.id.iv_dialog_close)
    ImageView mIvDialogClose;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_book_device)
    TextView mTvBookDevice;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_device_num)
    TextView mTvDeviceNum;
    @BindView(R.id.tv_cancel_order)
    SuperTextView mTvCancelOrder;
    @BindView(R.id.tv_unlock)
    SuperTextView mTvUnlock;
    @BindView(R.id.tv_parking_name)
    TextView mTvParkingName;
    /**
     * Read from the "order_id" extra in initParams and sent by getOrderDetail.
     */
    private String order_id;
    private Context mContext;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_book_order_dialog;
    }

    @Override
    protected void initParams(Bundle params, Bundle savedInstanceState) {
        mContext=this;
        order_id = params.getString("order_id");

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {



    }

    @Override
    protected void doBusiness(Context mContext) {

        getOrderDetail();

    }

    /**
     * Loads the order with the inherited user_id and user_token plus order_id, and on success
     * passes the nested order bean to setValue. onFail only shows a toast, so the views keep their
     * layout text.
     */
    private void getOrderDetail() {
        RetrofitHelper.jsonApi().getDeviceOrderInfo(user_id,user_token,order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<OrderInfoBean>() {
                    @Override
                    protected void onSuc(String message, OrderInfoBean result) {
                        setValue(result.getOrder());
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        ToastUtil.showShort(mContext,message);

                    }
                },new BaseThrowableAction(){
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });

    }
    /**
     * Set by setValue from the loaded order and null until it runs. toCancelOrder sends device_id
     * and the unlock button sends device_sn.
     */
    private String device_id,device_sn;

    private void setValue(final OrderInfoBean.OrderBean orderBean) {
        // Any exception while filling the views, such as a null order bean, is printed and
        // swallowed. Views set before the failure keep their new text and the rest keep the
        // layout's.
        try {

            device_id=orderBean.getDevice_id();
            device_sn=orderBean.getDevice_sn();

            mTvParkingName.setText(orderBean.getPark_name());

            mTvAddress.setText(orderBean.getAddress_show());
            mTvBookDevice.setText(String.format("预约车位：%s", orderBean.getDevice_show()));


            // Puts time and price in one span. With time 30 and money 5 the text is "30分    共5元",
            // with the time in dark grey and the price part in orange.
            Spanned time_money= Html.fromHtml("<font color=#333333>"+orderBean.getTime() + "分    </font><font color=#EB6918>共"+orderBean.getOrder_money()+"元</font>");
            mTvMoney.setText(time_money);
            mTvDeviceNum.setText(String.format("车位锁编号：%s", orderBean.getDevice_sn()));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_dialog_close, R.id.tv_cancel_order,R.id.tv_unlock})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                finish();
                break;
            case R.id.tv_cancel_order:
                // Asks for confirmation before cancelling. The first option only calls
                // DialogUtil.hideLoadingDialog. The second starts the cancel request and then
                // hides the dialog without waiting for the reply.
                DialogUtil.showDialog(mContext, R.drawable.ic_dialog_2, "确认取消预约？", 5, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_dialog_option1:
                                DialogUtil.hideLoadingDialog();
                                break;
                            case R.id.tv_dialog_option2:
                                toCancelOrder();
                                DialogUtil.hideLoadingDialog();
                                break;
                        }
                    }
                });
                break;
            case R.id.tv_unlock:
                // Passes the serial stored by setValue, which is still null if the order detail
                // has not loaded.
                judgePermission(device_sn);
                break;

        }
    }


    /**
     * Sends the open request with the user id and token from CApp and the given serial. On success
     * it opens UnLockingActivity with the serial and with is_ble_scan true exactly when
     * CApp.checkExist(serial) is false, then closes this screen. On failure it only shows a toast.
     */
    private void judgePermission(final String device_sn) {
        RetrofitHelper.jsonApi().postDeviceOpen( CApp.getUserId_2(), CApp.getUserToken(),"",device_sn,"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<DeviceSignBean>() {
                    @Override
                    protected void onSuc(String message, DeviceSignBean result) {
                        Bundle bundle = new Bundle();
                        bundle.putString("device_sn", device_sn);
                        if(!CApp.checkExist(device_sn)) {
                            bundle.putBoolean("is_ble_scan",true);
                        }else{
                            bundle.putBoolean("is_ble_scan",false);
                        }
                        startActivity(UnLockingActivity.class,bundle);
                        finish();
                    }
                    @Override
                    protected void onFail(String code, String message) {
                        ToastUtil.showShort(mContext,message);

                    }
                },new BaseThrowableAction(){
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }



    /**
     * Cancels by device id rather than by order id. On success it toasts the server message, posts
     * the plain string "refresh_main" on the default EventBus and closes the screen. On failure
     * the screen stays open.
     */
    private void toCancelOrder() {
        RetrofitHelper.jsonApi().postDeviceBespeakCancel(user_id,user_token,device_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<DeviceBepeakCancelBean>() {
                    @Override
                    protected void onSuc(String message, DeviceBepeakCancelBean result) {
                        ToastUtil.showShort(mContext,message);
                        EventBus.getDefault().post("refresh_main");
                        finish();
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        ToastUtil.showShort(mContext,message);

                    }
                },new BaseThrowableAction(){
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });

    }
}
