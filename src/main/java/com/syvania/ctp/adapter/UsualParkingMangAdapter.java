/*
 * Lists the user's saved parking spaces for management, with a delete action and, where allowed, a
 * link to apply for monthly rent. Each row shows a labelled address built from the province, city,
 * area and street parts, along with the lot, the space, the lock serial and a type label chosen
 * from the device kind. Deleting sends a "del" edit for the device id. Only after the server
 * accepts it is the row dropped locally and the list redrawn. The rent link starts
 * ApplyMonthRentActivity with the device id.
 */
package com.syvania.ctp.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.base.ListBaseAdapter;
import com.syvania.ctp.base.SuperViewHolder;
import com.syvania.ctp.entity.DeviceCollectEditBean;
import com.syvania.ctp.entity.UsualCommonBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.person.ApplyMonthRentActivity;
import com.syvania.ctp.ui.person.UsualParkingActivity;
import com.syvania.ctp.utils.common.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UsualParkingMangAdapter extends ListBaseAdapter<UsualCommonBean> {
    public UsualParkingMangAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_usual_parking_mang_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // The parts are joined with no separator, so parts "A", "B", "C" and "D" show as the label
        // followed by ABCD; a null part appears as the text null.
        holder.setText(R.id.tv_address,"地址："+mDataList.get(position).getProvince()
                +mDataList.get(position).getCity()+mDataList.get(position).getArea()+
                mDataList.get(position).getAddress());
        holder.setText(R.id.tv_name,"名称：" + mDataList.get(position).getPark_name());
        holder.setText(R.id.tv_parking,"车位：" + mDataList.get(position).getDevice_show());
        holder.setText(R.id.tv_num,"车位锁：" + mDataList.get(position).getDevice_sn());
        // Only "yuezu" and "ziyou" get their own labels; every other value, including an empty
        // string, shows the 临时产权 label.
        switch (mDataList.get(position).getDevice()){
            case "yuezu":
                holder.setText(R.id.tv_type, "月租产权");
                break;
            case "ziyou":
                holder.setText(R.id.tv_type, "自有产权");
                break;
            default:
                holder.setText(R.id.tv_type, "临时产权");
        }
        // GONE rather than INVISIBLE, so the collect block takes no space in rows that are not
        // collected.
        if (mDataList.get(position).isCollect()) {
            holder.getView(R.id.layout_collect).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.layout_collect).setVisibility(View.GONE);
        }

        holder.getView(R.id.tv_park_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCancel(position,mDataList.get(position).getDevice_id());
            }
        });
        // Only rent_auth 1 enables the apply link. Otherwise the listener is cleared, so a rebound
        // holder cannot keep a listener set for an earlier row.
        if (mDataList.get(position).getRent_auth()==1){
            holder.getView(R.id.tv_apply_month_rent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,ApplyMonthRentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("device_id",mDataList.get(position).getDevice_id());
                    intent.putExtras(bundle);
                    // The cast below needs mContext to be a UsualParkingActivity; any other
                    // context throws ClassCastException right after the activity is started.
                    mContext.startActivity(intent);
                    ((UsualParkingActivity)mContext).overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                }
            });
        } else {
            holder.getView(R.id.tv_apply_month_rent).setOnClickListener(null);
        }
    }

    /**
     * Sends the delete for deviceId and removes the row's bean on success. position is used only
     * to fetch that bean before the request goes out.
     */
    private void toCancel(final int position, String deviceId) {
        final UsualCommonBean item = mDataList.get(position);
        RetrofitHelper.jsonApi().postDeviceCollectEdit(CApp.getUserId_2(),
                CApp.getUserToken(), deviceId, "del")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<DeviceCollectEditBean>() {
                    @Override
                    protected void onSuc(String code, DeviceCollectEditBean obj) {
                        ToastUtil.showShort(mContext,"删除成功");
                        // Removes the item captured when the row was tapped, and then redraws
                        // the whole list.
                        mDataList.remove(item);
                        notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        // On a server failure the row stays in the list and only the message is
                        // shown.
                        ToastUtil.showShort(mContext,msg);
                    }
                }, new BaseThrowableAction(){
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }
}
