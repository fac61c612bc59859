/*
 * Shows berth lock entries as list rows, one per entry, and reuses row views through a ViewHolder
 * kept in each view's tag. Each row shows the device serial and name. The icon and text colours
 * depend on whether due_user_id is positive and whether it equals the current user id from CApp.
 */
package com.syvania.ctp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.entity.BerthDeviceBean;

import java.util.List;

public class NearByAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, and read on every getCount and getView call.
     */
    private List<BerthDeviceBean.BerthlocksBean> mStrings;
    private Context mContext;

    public NearByAdapter(Context context, List<BerthDeviceBean.BerthlocksBean> strings) {
        this.mContext = context;
        this.mStrings = strings;
    }

    @Override
    public int getCount() {
        return mStrings.size();
    }

    @Override
    public Object getItem(int position) {
        return mStrings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so an id names a different entry once the list changes.
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its holder stored as the tag only when no recycled view is passed.
        // A recycled view brings its holder back through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_near_by_input, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvDeviceMac.setText(mStrings.get(position).getDevice_sn());
        // due_user_id must be a decimal integer string, because Integer.valueOf throws
        // NumberFormatException on anything else and a null id fails at equals. Example: "12"
        // equal to the user id takes the first branch, "12" with another user id takes the second,
        // and "0" takes the plain branch.
        String due_user_id = mStrings.get(position).getDue_user_id();
        if (due_user_id.equals(CApp.getUserId_2()) && Integer.valueOf(due_user_id) > 0) {
            holder.mTvDeviceStatus.setText(mStrings.get(position).getDevice_name() + "        占用中");
            holder.mIvDeviceType.setImageResource(R.drawable.ic_blueth_selected);
            holder.mLayoutBg.setBackgroundResource(0);
            holder.mTvDeviceMac.setTextColor(Color.parseColor("#EB6918"));
            holder.mTvDeviceStatus.setTextColor(Color.parseColor("#EB6918"));
        } else if (Integer.valueOf(due_user_id) > 0 && !due_user_id.equals(CApp.getUserId_2())) {
            holder.mTvDeviceStatus.setText(mStrings.get(position).getDevice_name() + "        被占用");
            holder.mIvDeviceType.setImageResource(R.drawable.ic_blueth_selected);
            holder.mLayoutBg.setBackgroundResource(0);
            holder.mTvDeviceMac.setTextColor(Color.parseColor("#EB6918"));
            holder.mTvDeviceStatus.setTextColor(Color.parseColor("#EB6918"));
        } else {
            holder.mTvDeviceStatus.setText(mStrings.get(position).getDevice_name());
            holder.mIvDeviceType.setImageResource(R.drawable.ic_blueth);
            // Every branch sets the icon, background and both text colours, so a recycled row
            // never keeps the look of the entry it showed before.
            holder.mLayoutBg.setBackgroundResource(0);
            holder.mTvDeviceMac.setTextColor(Color.parseColor("#ffffff"));
            holder.mTvDeviceStatus.setTextColor(Color.parseColor("#ffffff"));
        }
        holder.mIvShareIcon.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.layout_bg)
        RelativeLayout mLayoutBg;
        @BindView(R.id.iv_device_type)
        ImageView mIvDeviceType;
        @BindView(R.id.tv_device_mac)
        TextView mTvDeviceMac;
        @BindView(R.id.tv_device_status)
        TextView mTvDeviceStatus;
        @BindView(R.id.iv_share_icon)
        ImageView mIvShareIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
