/*
 * Shows a user's frequently used parking spaces as a list and starts the lock workflow for a
 * tapped row. Each row shows lot and space text and an icon chosen from the row's device kind.
 * Tapping the unlock button first checks Bluetooth, then asks the server for the lock's info. The
 * info's device type picks one of two follow-up requests: a due-fee check that leads to opening,
 * or a close-pay check that leads to closing. Each follow-up starts either a payment screen or the
 * unlocking screen, passing the device serial and flags in a Bundle. Every request runs on the io
 * scheduler and delivers its result on the main thread, where failures are shown as toasts.
 */
package com.syvania.ctp.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.base.ListBaseAdapter;
import com.syvania.ctp.base.SuperViewHolder;
import com.syvania.ctp.entity.BerthlockClosePayBean;
import com.syvania.ctp.entity.BerthlockDueBean;
import com.syvania.ctp.entity.BerthlockInfo;
import com.syvania.ctp.entity.UsualCommonBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.parking.FeePay1V2Activity;
import com.syvania.ctp.ui.parking.FeePayV2Activity;
import com.syvania.ctp.ui.parking.UnLockingV2Activity;
import com.syvania.ctp.ui.person.RechargeDepositActivity;
import com.syvania.ctp.utils.common.DialogUtil;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.utils.common.Utils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UsualParkingAdapter extends ListBaseAdapter<UsualCommonBean> {
    public UsualParkingAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_usual_parking_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        holder.setText(R.id.tv_lot_name, mDataList.get(position).getPark_name());
        holder.setText(R.id.tv_parking_name, mDataList.get(position).getDevice_show());
        holder.setText(R.id.tv_parking_num, mDataList.get(position).getDevice_sn());
        holder.setText(R.id.tv_parking_name, mDataList.get(position).getDevice_name());


            ImageView imageView = holder.getView(R.id.iv_status);
            // Matches the device kind string exactly. Two keys share each of the month, temp and
            // ziyou icons, and gongxiang gets the share icon. An empty string clears the image
            // with resource 0, and any other value falls back to the book icon.
            switch (mDataList.get(position).getDevice()) {
                case "yuezu":
                case "rent":
                    imageView.setImageResource(R.drawable.ic_parking_month);
                    break;
                case "linshi":
                case "public":
                    imageView.setImageResource(R.drawable.ic_parking_temp);
                    break;
                case "gongxiang":
                    imageView.setImageResource(R.drawable.ic_parking_share);
                    break;
                case "private":
                case "ziyou":
                    imageView.setImageResource(R.drawable.ic_parking_ziyou);
                    break;
                case "":
                    imageView.setImageResource(0);
                    break;
            default:
                imageView.setImageResource(R.drawable.ic_parking_book);
        }

        // The listener reads mDataList at click time using the bound position, so the serial it
        // sends is whichever item sits at that index when the button is tapped.
        holder.getView(R.id.tv_is_unlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With Bluetooth off, no lock request is sent; a two-option dialog is shown and
                // the click handler returns.
                if (!Utils.isBleOpen(mContext)) {
                    DialogUtil.showDialog(mContext, R.drawable.ic_dialog_3, "请开启蓝牙",
                            3, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Both buttons dismiss the dialog through hideLoadingDialog;
                                    // only tv_dialog_option2 also calls Utils.openBle.
                                    switch (v.getId()) {
                                        case R.id.tv_dialog_option1:
                                        DialogUtil.hideLoadingDialog();
                                            break;
                                        case R.id.tv_dialog_option2:
                                            DialogUtil.hideLoadingDialog();
                                            Utils.openBle(mContext);
                                            break;
                                    }
                                }
                            });
                    return;
                }
                getberthlockInfo(mDataList.get(position).getDevice_sn());
            }
        });
    }

    /**
     * Fetches the lock's info by serial and routes on its device_type. A value of "1" goes to
     * berthlockDue along with the device name, and "2" goes to berthlockClosePay. Any other value
     * starts nothing and shows nothing.
     */
    private void getberthlockInfo(final String device_sn) {
        RetrofitHelper.jsonV2Api().berthlockInfo(device_sn, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<BerthlockInfo>() {
                    @Override
                    protected void onSuc(String msg, BerthlockInfo obj) {
                        // With no info object, the response message is shown as the toast text.
                        if (obj.getInfo() == null){
                            ToastUtil.showShort(mContext,msg);
                            return;
                        }
                        String device_type = obj.getInfo().getDevice_type();
                        if ("1".equals(device_type)){
                            berthlockDue(device_sn, obj.getInfo().getDevice_name());
                        } else if ("2".equals(device_type)) {
                            berthlockClosePay(device_sn);
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        // A failure reported by the server shows its message and ends the flow
                        // here.
                        ToastUtil.showShort(mContext,msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only delegates, so network and parsing errors get BaseThrowableAction's
                        // default handling.
                        super.call(throwable);
                    }
                });
    }

    /**
     * Asks the server whether opening this lock has a fee due, sending the signed-in user id and
     * token. It then starts either the payment screen or the unlocking screen.
     */
    private void berthlockDue(final String device_sn, final String devive_name) {
        RetrofitHelper.jsonV2Api().berthlockDue(
                CApp.getUserId_2(), CApp.getUserToken(), device_sn, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<BerthlockDueBean>() {
                    @Override
                    protected void onSuc(String code, BerthlockDueBean obj) {
                        Bundle bundle = new Bundle();
                        bundle.putString("device_sn",device_sn);
                        bundle.putString("device_name",devive_name);
                        bundle.putString("pay_money",obj.getPay_money());
                        // isBerthlock false together with operate "open" marks the opening flow;
                        // the close flow sends isBerthlock true and operate "close".
                        bundle.putBoolean("isBerthlock",false);
                        bundle.putString("operate","open");
                        // is_ble_scan is the inverse of CApp.checkExist(device_sn): a serial that
                        // checkExist reports as present gives false, and any other serial gives
                        // true.
                        if (!CApp.checkExist(device_sn)) {
                            bundle.putBoolean("is_ble_scan", true);
                        } else {
                            bundle.putBoolean("is_ble_scan", false);
                        }
                        Intent intent = new Intent();
                        // A null or empty pay_no means nothing is owed, so the user goes straight
                        // to unlocking. Otherwise pay_no and due_id are added and FeePayV2Activity
                        // receives the same bundle with those two extras.
                        if (TextUtils.isEmpty(obj.getPay_no())) {
                            intent.setClass(mContext, UnLockingV2Activity.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else {
                            bundle.putString("pay_no",obj.getPay_no());
                            bundle.putString("due_id",obj.getDue_id());
                            intent.setClass(mContext, FeePayV2Activity.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        // Code "4" opens RechargeDepositActivity, and the message toast is still
                        // shown after it; any other code only shows the toast.
                        if ("4".equals(code)) {
                            Intent intent = new Intent(mContext, RechargeDepositActivity.class);
                            mContext.startActivity(intent);
                        }
                        ToastUtil.showShort(mContext,msg);
                    }
                }, new BaseThrowableAction(){
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * 关锁前检查是否有待支付订单，有则进入支付页，否则进入关锁页
     */
    private void berthlockClosePay(final String device_sn) {
        // Sends the same user id and token pair as berthlockDue, but no fourth argument.
        RetrofitHelper.jsonV2Api().berthlockClosePay(
                CApp.getUserId_2(), CApp.getUserToken(), device_sn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<BerthlockClosePayBean>() {
                    @Override
                    protected void onSuc(String code, BerthlockClosePayBean obj) {
                        Bundle bundle = new Bundle();
                        bundle.putString("device_sn", device_sn);
                        bundle.putBoolean("isBerthlock",true);
                        Intent intent = new Intent();
                        // With a pending pay_no, FeePay1V2Activity gets only device_sn,
                        // isBerthlock and due_id. is_ble_scan and operate are set only on the
                        // unlocking path below.
                        if (!TextUtils.isEmpty(obj.getPay_no())) {
                            bundle.putString("due_id",obj.getDue_id());
                            intent.setClass(mContext, FeePay1V2Activity.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else {
                            if (!CApp.checkExist(device_sn)) {
                                bundle.putBoolean("is_ble_scan", true);
                            } else {
                                bundle.putBoolean("is_ble_scan", false);
                            }
                            bundle.putString("operate", "close");
                            intent.setClass(mContext, UnLockingV2Activity.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        // The lock is not closed and no screen opens; only the server's message is
                        // shown.
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

}
