/*
 * Shows region names from CityBean.ListBean in item_list_text rows. The row whose index equals the
 * selected index is coloured #EB6918, and every other row #333333. The selected index is fixed
 * when the adapter is built and has no setter, so changing it means building a new adapter. A
 * selected value that matches no position highlights nothing.
 */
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
import com.syvania.ctp.entity.CityBean;

import java.util.List;

/**
 * The region names of the province / city / area picker popup. The row at the selected index is
 * shown in the accent colour.
 */
public class ListTextAdapter extends BaseAdapter {

    private Context mContext;
    private List<CityBean.ListBean> mList;
    /**
     * Position of the highlighted row, compared against each position in getView.
     */
    private int mSelected;

    public ListTextAdapter(Context context, List<CityBean.ListBean> list, int selected) {
        this.mContext = context;
        this.mList = list;
        this.mSelected = selected;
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
        // Rows are reused without a holder, so findViewById runs on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_text, null);
        }
        TextView tvText = convertView.findViewById(R.id.tv_text);
        tvText.setText(mList.get(position).getRegion_name());
        // The colour is set on every bind because a recycled row may still carry the highlight
        // from another position.
        tvText.setTextColor(Color.parseColor(position == mSelected ? "#EB6918" : "#333333"));
        return convertView;
    }
}
