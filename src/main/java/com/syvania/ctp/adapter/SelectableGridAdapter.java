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
 * A grid of options in which the cell at the selected index is highlighted; -1 selects none.
 * The recharge amounts, monthly-rent kinds and payment terms differ only in their cells' text.
 */
abstract class SelectableGridAdapter<T> extends BaseAdapter {

    private Context mContext;
    private List<T> mList;
    private int mSelected;

    SelectableGridAdapter(Context context, List<T> list, int selected) {
        this.mContext = context;
        this.mList = list;
        this.mSelected = selected;
    }

    /** The text of an option's cell. */
    protected abstract String textOf(T item);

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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_option, null);
        }
        TextView tvOption = convertView.findViewById(R.id.tv_option);
        tvOption.setText(textOf(mList.get(position)));
        if (position == mSelected) {
            tvOption.setTextColor(Color.parseColor("#ffffff"));
            tvOption.setBackgroundResource(R.drawable.shape_money_selected);
        } else {
            tvOption.setTextColor(Color.parseColor("#999999"));
            tvOption.setBackgroundResource(R.drawable.shape_input_money);
        }
        return convertView;
    }
}
