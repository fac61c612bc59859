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
import com.syvania.ctp.ui.person.MonthlyPayActivity;

import java.util.List;

/**
 * The terms of a monthly payment (1个月 … 12个月). The cell at the selected index is highlighted;
 * -1 selects none.
 */
public class MonthAdapter extends BaseAdapter {

    private Context mContext;
    private List<MonthlyPayActivity.MonthPriceBean> mList;
    private int mSelected;

    public MonthAdapter(Context context, List<MonthlyPayActivity.MonthPriceBean> list, int selected) {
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
        TextView tvMonth;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_month, null);
        }
        tvMonth = convertView.findViewById(R.id.tv_month);
        tvMonth.setText(mList.get(position).getMonth_desc());
        if (position == mSelected) {
            tvMonth.setTextColor(Color.parseColor("#ffffff"));
            tvMonth.setBackgroundResource(R.drawable.shape_money_selected);
        } else {
            tvMonth.setTextColor(Color.parseColor("#999999"));
            tvMonth.setBackgroundResource(R.drawable.shape_input_money);
        }
        return convertView;
    }
}
