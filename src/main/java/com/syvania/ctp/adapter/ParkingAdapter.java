/*
 * Binds parking device rows on top of ListBaseAdapter and handles two row actions through network
 * calls. Binding picks a type icon from the device field, shows the collection state, name and
 * serial, and attaches click handlers. The collection icon sends add or del through toCollection;
 * on success it changes the icon and posts a refresh event. The unlock icon first checks
 * Bluetooth, then runs judgePermission, which opens UnLockingActivity once the server accepts the
 * open request. Both requests run on the io scheduler and deliver results on the main thread.
 */
package com.syvania.ctp.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.base.ListBaseAdapter;
import com.syvania.ctp.base.SuperViewHolder;
import com.syvania.ctp.entity.DeviceCollectEditBean;
import com.syvania.ctp.entity.DeviceSignBean;
import com.syvania.ctp.entity.IndexParkBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.parking.ParkingListActivity;
import com.syvania.ctp.ui.parking.UnLockingActivity;
import com.syvania.ctp.utils.common.DialogUtil;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.utils.common.Utils;

import org.simple.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ParkingAdapter extends ListBaseAdapter<IndexParkBean.DeviceListBean> {
    public ParkingAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_parking_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        ImageView iv_parking_type = holder.getView(R.id.iv_parking_type);

        // getDevice must not be null, since a switch on a null String throws NullPointerException.
        // Any value other than the two listed falls through to the share icon.
        switch (mDataList.get(position).getDevice()) {
            case "linshi":
                iv_parking_type.setImageResource(R.drawable.ic_parking_temp);
                break;
            case "yuezu":
                iv_parking_type.setImageResource(R.drawable.ic_parking_month);
                break;
            default:
                iv_parking_type.setImageResource(R.drawable.ic_parking_share);
                break;
        }

        final ImageView iv_collection = holder.getView(R.id.iv_collection);
        // Read once at bind time. The click handler picks del or add from this captured value, not
        // from the icon, so the action follows the server state only after the row is bound again.
        final int isCollect = mDataList.get(position).getIs_collect();
        if (isCollect == 1){
            iv_collection.setImageResource(R.drawable.ic_main_collectioned);
        }else {
            iv_collection.setImageResource(R.drawable.ic_main_collection);
        }
        iv_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCollect == 1){
                    // position is captured at bind, so the device id comes from whatever item sits
                    // at that index when the click happens.
                    toCollection(iv_collection,mDataList.get(position).getDevice_id(),"del");
                }else {
                    toCollection(iv_collection,mDataList.get(position).getDevice_id(),"add");
                }
            }
        });

        holder.setText(R.id.tv_parking_name, "车位：" + mDataList.get(position).getDevice_name());
        holder.setText(R.id.tv_parking_num, mDataList.get(position).getDevice_sn());
        holder.getView(R.id.iv_parking_unlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With Bluetooth off, the row shows a dialog instead of sending the open request.
                // The first option only closes the dialog; the second closes it and calls
                // Utils.openBle.
                if (!Utils.isBleOpen(mContext)) {
                    DialogUtil.showDialog(mContext, R.drawable.ic_dialog_3, "请开启蓝牙", 3, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.tv_dialog_option1:
                                    DialogUtil.hideLoadingDialog();
                                    break;
                                case R.id.tv_dialog_option2:
                                    DialogUtil.hideLoadingDialog();
                                    Utils.openBle(mContext);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                } else {
                    judgePermission(mDataList.get(position).getDevice_sn());
                }
            }
        });
    }

    /**
     * Asks the server to open the device, passing the current user id and token, empty strings for
     * two other fields, and the serial. On success it starts UnLockingActivity with the serial and
     * an is_ble_scan flag. On a failure reply it toasts the server message, and thrown errors go
     * to BaseThrowableAction.
     */
    private void judgePermission(String device_sn) {
        RetrofitHelper.jsonApi().postDeviceOpen(CApp.getUserId_2(), CApp.getUserToken(), "", device_sn, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<DeviceSignBean>() {
                            @Override
                            protected void onSuc(String code, DeviceSignBean data) {
                                Bundle bundle = new Bundle();
                                Intent intent = new Intent(mContext, UnLockingActivity.class);
                                bundle.putString("device_sn", device_sn);
                                // is_ble_scan is true only when CApp.checkExist returns false for
                                // this serial; if it returns true, the flag is false.
                                if (!CApp.checkExist(device_sn)) {
                                    bundle.putBoolean("is_ble_scan", true);
                                } else {
                                    bundle.putBoolean("is_ble_scan", false);
                                }
                                intent.putExtras(bundle);
                                // mContext must be a ParkingListActivity, because the next
                                // statement casts it to apply the slide transition. Any other
                                // context throws ClassCastException after the activity has already
                                // started.
                                mContext.startActivity(intent);
                                ((ParkingListActivity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }

                            @Override
                            protected void onFail(String code, String msg) {
                                ToastUtil.showShort(mContext, msg);
                            }
                        }
                        , new BaseThrowableAction() {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                            }
                        }
                );
    }

    /**
     * Sends type "add" or "del" for the device. On success the icon is set from the type that was
     * sent, not read back from the reply. The string event refresh_parking_list is then posted to
     * the default EventBus for any subscriber.
     */
    private void toCollection(final ImageView iv_collection,String deviceId,final String type) {
        RetrofitHelper.jsonApi().postDeviceCollectEdit(CApp.getUserId_2(), CApp.getUserToken(), deviceId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<DeviceCollectEditBean>() {
                               @Override
                               protected void onSuc(String code, DeviceCollectEditBean deviceCollectEditBean) {
                                   if (type.equals("add")){
                                       ToastUtil.showShort(mContext, "收藏成功");
                                       iv_collection.setImageResource(R.drawable.ic_main_collectioned);
                                   }else {
                                       ToastUtil.showShort(mContext, "取消收藏");
                                       iv_collection.setImageResource(R.drawable.ic_main_collection);
                                   }
                                   EventBus.getDefault().post("refresh_parking_list");
                               }

                               @Override
                               protected void onFail(String code, String msg) {
                                   ToastUtil.showShort(mContext, msg);
                               }
                           }
                        , new BaseThrowableAction() {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                            }
                        }
                );
    }
}
