/*
 * Shows fuzzy search results as rows with a park name, an address and an optional monthly price,
 * reusing row views through a tagged ViewHolder. The constructor fixes which price field is used
 * and whether prices are hidden. setNotify redraws the widget after the caller changes the shared
 * list.
 */
package com.syvania.ctp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvania.ctp.R;
import com.syvania.ctp.entity.FuzzySearchBean;

import java.util.List;

public class ParkingTextAdapter extends BaseAdapter {

    private List<FuzzySearchBean.ListBean> mListBeans;
    private Context mContext;
    /**
     * 1 selects getPrice for the price text; any other value selects getPrice1.
     */
    private int mType;
    private boolean mHidePrice;

    public ParkingTextAdapter(Context context, List<FuzzySearchBean.ListBean> listBeans, int type, boolean hidePrice) {
        this.mContext = context;
        this.mListBeans = listBeans;
        this.mType = type;
        this.mHidePrice = hidePrice;
    }

    /**
     * mListBeans is the caller's list held by reference, so the caller changes that list and then
     * calls this to redraw.
     */
    public void setNotify() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_park_name_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvPoiTitle.setText(mListBeans.get(position).getPark_name());
        holder.mTvPoiDetail.setText(mListBeans.get(position).getAddress_show());
        // The price text is empty when prices are hidden or when the entry has a non-empty park
        // area list. Only otherwise is a price shown.
        if (mHidePrice) {
            holder.mTvPrice.setText("");
        } else {
            if (mListBeans.get(position).getPark_area_list() != null
                    && mListBeans.get(position).getPark_area_list().size() > 0) {
                holder.mTvPrice.setText("");
            } else {
                // Example: mType 1 with price "300" gives "300元/月". An empty or null price clears
                // the text, so a recycled row drops the old price.
                if (mType == 1) {
                    String price = mListBeans.get(position).getPrice();
                    if (!TextUtils.isEmpty(price)) {
                        holder.mTvPrice.setText(String.format("%s元/月", price));
                    } else {
                        holder.mTvPrice.setText("");
                    }
                } else {
                    if (!TextUtils.isEmpty(mListBeans.get(position).getPrice1())) {
                        holder.mTvPrice.setText(String.format("%s元/月", mListBeans.get(position).getPrice1()));
                    } else {
                        holder.mTvPrice.setText("");
                    }
                }
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_poi_title)
        TextView mTvPoiTitle;
        @BindView(R.id.tv_poi_detail)
        TextView mTvPoiDetail;
        @BindView(R.id.tv_price)
        TextView mTvPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
