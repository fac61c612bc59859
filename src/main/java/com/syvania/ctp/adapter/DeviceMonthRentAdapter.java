/*
 * Binds monthly-rent records into rows showing park name, plate, full address, space, a
 * description button and a date line. rent_auth decides whether the button is active and opens
 * MonthlyPayActivity. rent_type decides whether the date line shows a start date, a date range or
 * nothing.
 */
package com.syvania.ctp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvania.ctp.R;
import com.syvania.ctp.base.ListBaseAdapter;
import com.syvania.ctp.base.SuperViewHolder;
import com.syvania.ctp.entity.CommonRentListBean;
import com.syvania.ctp.ui.person.MonthRentActivity;
import com.syvania.ctp.ui.person.MonthlyPayActivity;
import com.syvania.ctp.widget.SuperTextView;

public class DeviceMonthRentAdapter extends ListBaseAdapter<CommonRentListBean> {

    public DeviceMonthRentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_device_month_rent;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        String park_name = mDataList.get(position).getPark_name();

        // An empty park name hides its line; otherwise the line is shown with a "停车场名称：" prefix.
        if (TextUtils.isEmpty(park_name)) {
            holder.getView(R.id.tv_park_name).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.tv_park_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_park_name, String.format("停车场名称：%s", park_name));
        }

        if (TextUtils.isEmpty(mDataList.get(position).getCar_no())) {
            holder.getView(R.id.tv_car_num).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_car_num).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_car_num, String.format("车牌：%s", mDataList.get(position).getCar_no()));
        }

        // Province, city, area and address are joined with no separator.
        holder.setText(R.id.tv_address, String.format("地址：%s%s%s%s", mDataList.get(position).getProvince(), mDataList.get(position).getCity(), mDataList.get(position).getArea(), mDataList.get(position).getAddress()));
        holder.setText(R.id.tv_num, String.format("车位：%s", mDataList.get(position).getDevice_name()));
        SuperTextView tvBottom = holder.getView(R.id.tv_bottom);

        String effect_time = mDataList.get(position).getEffect_time();
        String expiry_time = mDataList.get(position).getExpiry_time();

        tvBottom.setText(mDataList.get(position).getDesc());
        TextView tvDate = holder.getView(R.id.tv_date);

        // When rent_auth is 1, the button turns orange and a tap opens MonthlyPayActivity with
        // rent_apply_id and rent_id. The slide transition then needs the context to be a
        // MonthRentActivity.
        if (mDataList.get(position).getRent_auth() == 1) {
            tvBottom.setTextColor(Color.parseColor("#ffffff"));
            tvBottom.setSolid(Color.parseColor("#EB6918"));

            tvBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MonthlyPayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("rent_apply_id", mDataList.get(position).getRent_apply_id());
                    bundle.putString("rent_id", mDataList.get(position).getRent_id());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    ((MonthRentActivity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });
        } else {
            tvBottom.setTextColor(Color.parseColor("#ffffff"));
            tvBottom.setSolid(Color.parseColor("#CDCDCD"));
            // The listener is cleared because a recycled row may still hold the click handler from
            // an authorised item.
            tvBottom.setOnClickListener(null);
        }

        //按租赁类型显示日期
        int rent_type = mDataList.get(position).getRent_type();
        // Type 2 shows only the start date in orange, and type 1 hides the line. Any other type
        // shows "租期：start - end" in grey, but only when both dates are non-empty.
        if (rent_type == 2) {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText(String.format("租赁开始日期：%s", effect_time));
            tvDate.setTextColor(Color.parseColor("#ED6A00"));
        } else if (rent_type == 1) {
            tvDate.setVisibility(View.GONE);
        } else {
            tvDate.setTextColor(Color.parseColor("#555555"));
            if (TextUtils.isEmpty(effect_time) || TextUtils.isEmpty(expiry_time)) {
                tvDate.setVisibility(View.GONE);
            } else {
                tvDate.setVisibility(View.VISIBLE);
                tvDate.setText(String.format("租期：%s - %s", effect_time, expiry_time));
            }
        }
    }
}
