package com.syvania.ctp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvania.ctp.R;

import java.util.List;

/**
 * The preset recharge amounts, shown as "50元". The cell at the selected index is highlighted;
 * -1 selects none.
 */
public class RechargeAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;
    private int mSelected;

    public RechargeAdapter(Context context, List<String> list, int selected) {
        this.mContext = context;
        this.mList = list;
        this.mSelected = selected;
    }

    /**
     * Redraws the cells, e.g. after a new adapter has been set with a new selected index.
     */
    public void setData() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvMoney;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recharge, null);
        }
        tvMoney = convertView.findViewById(R.id.tv_money);
        tvMoney.setText(String.format("%s元", mList.get(position)));
        if (position == mSelected) {
            tvMoney.setTextColor(Color.parseColor("#ffffff"));
            tvMoney.setBackgroundResource(R.drawable.shape_money_selected);
        } else {
            tvMoney.setTextColor(Color.parseColor("#999999"));
            tvMoney.setBackgroundResource(R.drawable.shape_input_money);
        }
        return convertView;
    }
}
