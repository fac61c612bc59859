/*
 * Shows each device with its serial as the title and "车位号：" plus the device name as the subtitle.
 */
package com.syvania.ctp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.syvania.ctp.R;
import com.syvania.ctp.base.ListBaseAdapter;
import com.syvania.ctp.base.SuperViewHolder;
import com.syvania.ctp.entity.DeviceListBean;

public class DeviceListAdapter extends ListBaseAdapter<DeviceListBean.DeviceList> {

    public DeviceListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_park_area;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        holder.setText(R.id.tv_park_area_name, mDataList.get(position).getDevice_sn());

        TextView tvPrice = holder.getView(R.id.tv_price);

        // The colour is reset on every bind so that recycled rows always use this fixed dark text
        // colour.
        tvPrice.setTextColor(Color.parseColor("#303030"));
        tvPrice.setText(String.format("车位号：%s", mDataList.get(position).getDevice_name()));
    }
}
