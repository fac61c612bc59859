/*
 * Binds each current parking order (a ParkingNowBean.VisitorsBean) into a row with the park name,
 * address, lock serial, car or space label, duration and a parking-type icon. The order's status
 * string and type decide which action controls are visible. Unlock and navigation start new
 * activities. Finish, cancel-reservation, cancel-occupancy and pay do no work here: they post the
 * row's bean on the default EventBus under a string tag, and a subscriber elsewhere handles it.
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
import com.syvania.ctp.base.ListBaseAdapter;
import com.syvania.ctp.base.SuperViewHolder;
import com.syvania.ctp.entity.ParkingNowBean;
import com.syvania.ctp.ui.parking.NaviMapActivity;
import com.syvania.ctp.ui.parking.UnLockingV2Activity;
import com.syvania.ctp.ui.person.CurrentOrderActivity;
import com.syvania.ctp.utils.common.DialogUtil;
import com.syvania.ctp.utils.common.SPUtil;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.SuperTextView;

import org.simple.eventbus.EventBus;

public class CurrentOrderAdapter extends ListBaseAdapter<ParkingNowBean.VisitorsBean> {

    public CurrentOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_current_order_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        holder.setText(R.id.tv_parking_name, mDataList.get(position).getPark_name());
        holder.setText(R.id.tv_parking_address, mDataList.get(position).getAddress());

        // An empty or null device serial hides the serial line entirely, so no empty "车位锁编号："
        // label is shown.
        if (TextUtils.isEmpty(mDataList.get(position).getDevice_sn())) {
            holder.getView(R.id.tv_device_sn).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_device_sn).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_device_sn, "车位锁编号：" + mDataList.get(position).getDevice_sn());
        }

        // This check sets only the visibility of tv_car_num. The text set here is replaced further
        // down, so the row stays hidden whenever car_no is empty.
        if (TextUtils.isEmpty(mDataList.get(position).getCar_no())) {
            holder.getView(R.id.tv_car_num).setVisibility(View.GONE);
        } else {
            holder.setText(R.id.tv_car_num, "车牌号：" + mDataList.get(position).getCar_no());
            holder.getView(R.id.tv_car_num).setVisibility(View.VISIBLE);
        }

        SuperTextView mTvParkingUnlock = holder.getView(R.id.tv_parking_unlock);
        ImageView mIvParkingUnbook = holder.getView(R.id.iv_parking_unbook);
        SuperTextView mTvParkingFinish = holder.getView(R.id.tv_parking_finish);
        SuperTextView mTvCancelYuYue = holder.getView(R.id.tv_cancel_zhanyong);
        SuperTextView mTvPay = holder.getView(R.id.tv_pay);

        // "无" stands in for a missing serial so that the space label below always has something
        // inside the brackets.
        String device_sn = TextUtils.isEmpty(mDataList.get(position).getDevice_sn()) ? "无" : mDataList.get(position).getDevice_sn();

        // Visibility checks and navigation use this captured bean. The click handlers instead look
        // the item up again by position when clicked.
        final ParkingNowBean.VisitorsBean orderListBean = mDataList.get(position);

        /**
         * set data
         */
        holder.setText(R.id.tv_book_time, "时长：" + mDataList.get(position).getAll_time());
        // This overwrites the plate text set above with the space name and serial. For example,
        // device_name "A01" with no serial gives "车位：A01（无）".
        holder.setText(R.id.tv_car_num, "车位：" + mDataList.get(position).getDevice_name() + "（" + device_sn + "）");

        /**
         * 判断车位类型
         */
        if (orderListBean.getType() == 2) {
            //类型为2：隐藏一排
            holder.getView(R.id.layout_bottom).setVisibility(View.GONE);
            // Type 2 rows drop the bottom layout and put the plate text back into tv_car_num in
            // place of the space label.
            holder.setText(R.id.tv_car_num, "车牌号：" + mDataList.get(position).getCar_no());
        } else {
            holder.getView(R.id.layout_bottom).setVisibility(View.VISIBLE);
        }
        //是否显示 取消预约 按钮
        mIvParkingUnbook.setVisibility("1".equals(orderListBean.getStatus()) && orderListBean.getReserve_duration() > 0 ? View.VISIBLE : View.GONE);
        //是否显示 开锁 按钮
        int unlockVisibility = !"0".equals(orderListBean.getStatus()) ? View.VISIBLE : View.GONE;
        // Unlock and finish share one visibility, and cancel and pay share its opposite, so
        // exactly one pair is visible. For example, status "1" shows unlock and finish, plus the
        // unbook icon only if reserve_duration > 0. A null status counts as not "0".
        mTvParkingUnlock.setVisibility(unlockVisibility);
        mTvParkingFinish.setVisibility(unlockVisibility);
        //是否显示 取消占用 按钮
        int cancelVisibility = "0".equals(orderListBean.getStatus()) ? View.VISIBLE : View.GONE;
        mTvCancelYuYue.setVisibility(cancelVisibility);
        mTvPay.setVisibility(cancelVisibility);

        /**
         * 开锁
         */
        mTvParkingUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlocking needs a serial. UnLockingV2Activity receives it together with operate
                // "open".
                if (!TextUtils.isEmpty(mDataList.get(position).getDevice_sn())) {
                    Intent intent = new Intent(mContext, UnLockingV2Activity.class);
                    Bundle bundle = new Bundle();
                    String deviceSn = mDataList.get(position).getDevice_sn();
                    bundle.putString("device_sn", deviceSn);
                    bundle.putString("operate", "open");
                    // is_ble_scan is simply the negation of CApp.checkExist for this serial.
                    if (!CApp.checkExist(deviceSn)) {
                        bundle.putBoolean("is_ble_scan", true);
                    } else {
                        bundle.putBoolean("is_ble_scan", false);
                    }
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    ToastUtil.showShort(mContext, "开锁失败");
                }
            }
        });

        /**
         * 结束占用
         */
        mTvParkingFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is posted under "finish_lock" only when it has a serial; otherwise a
                // failure toast is shown.
                if (!TextUtils.isEmpty(mDataList.get(position).getDevice_sn())) {
                    EventBus.getDefault().post(mDataList.get(position), "finish_lock");
                } else {
                    ToastUtil.showShort(mContext, "结束失败");
                }
            }
        });

        /**
         * 取消预约
         */
        mIvParkingUnbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_dialog_option1 only dismisses the dialog. tv_dialog_option2 dismisses it and
                // posts the bean under "cancel_zhanyong".
                DialogUtil.showDialog(mContext, R.drawable.ic_dialog_2, "确认取消预约？",
                        1, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.tv_dialog_option1:
                                        DialogUtil.hideLoadingDialog();
                                        break;
                                    case R.id.tv_dialog_option2:
                                        DialogUtil.hideLoadingDialog();
                                        EventBus.getDefault().post(mDataList.get(position), "cancel_zhanyong");
                                        break;
                                }
                            }
                        });
            }
        });


        /**
         * 取消占用
         */
        mTvCancelYuYue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the same "cancel_zhanyong" used by the confirmed unbook dialog, so
                // both paths reach one subscriber without a confirmation here.
                EventBus.getDefault().post(mDataList.get(position), "cancel_zhanyong");
            }
        });


        /**
         * 交停车费
         */
        mTvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment is handled by whichever subscriber listens for "pay_info".
                EventBus.getDefault().post(mDataList.get(position), "pay_info");
            }
        });

        /**
         * navi
         */
        holder.getView(R.id.tv_navi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NaviMapActivity.class);
                Bundle bundle = new Bundle();
                //获取当前经纬度
                String tempLatitude = (String) SPUtil.get(mContext, "sp_latest_latitude", "0.00");
                String tempLongitude = (String) SPUtil.get(mContext, "sp_latest_longitude", "0.00");
                // The start point comes from the last location saved in SPUtil as strings. When
                // nothing is stored, the "0.00" default parses to 0.0.
                intent.putExtra("beginLan", Double.valueOf(tempLatitude));
                intent.putExtra("beginLong", Double.valueOf(tempLongitude));
                // The destination is parsed from the bean's latitude and longitude strings, so
                // those must hold numeric text.
                intent.putExtra("endLan", Double.valueOf(orderListBean.getLatitude()));
                intent.putExtra("endLong", Double.valueOf(orderListBean.getLongitude()));
                intent.putExtras(bundle);
                // The slide transition is applied through a cast, which requires the adapter to be
                // built with a CurrentOrderActivity context.
                mContext.startActivity(intent);
                ((CurrentOrderActivity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        ImageView ivParkingType = holder.getView(R.id.iv_parking_type);
        // Each berthlock_type maps to one icon.
        switch (mDataList.get(position).getBerthlock_type()) {
            case "public":
                ivParkingType.setImageResource(R.drawable.ic_parking_temp);
                break;
            case "rent":
                ivParkingType.setImageResource(R.drawable.ic_parking_month);
                break;
            case "gongxiang":
                ivParkingType.setImageResource(R.drawable.ic_parking_share);
                break;
            case "private":
                ivParkingType.setImageResource(R.drawable.ic_parking_ziyou);
                break;
            // Unrecognised types set resource 0, which clears any icon left from a recycled row.
            default:
                ivParkingType.setImageResource(0);
                break;
        }
    }
}
