/*
 * Lists AMap PoiItem search results in item_poi_search rows, with the title on top and the snippet
 * as the address line. getView keeps a ViewHolder in each row's tag, so reused rows skip the id
 * lookups. A null list counts as no results.
 */
package com.syvania.ctp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.syvania.ctp.R;

import java.util.List;

/**
 * Place search results: name and address.
 */
public class PoiSearchAdapter extends BaseAdapter {

    private Context mContext;
    private List<PoiItem> mPoiItems;

    public PoiSearchAdapter(Context context, List<PoiItem> poiItems) {
        this.mContext = context;
        this.mPoiItems = poiItems;
    }

    @Override
    public int getCount() {
        return mPoiItems == null ? 0 : mPoiItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mPoiItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Every row inflated here gets a holder in its tag, so the else branch can always cast the
        // tag back.
        if (convertView == null) {
            // A null parent drops the XML root's layout params; the lint warning is suppressed
            // above.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_poi_search, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiItem poiItem = mPoiItems.get(position);
        // Both texts are set on every bind, which overwrites whatever the recycled row showed for
        // its previous item.
        holder.mTvPoiTitle.setText(poiItem.getTitle());
        holder.mTvPoiAddress.setText(poiItem.getSnippet());
        return convertView;
    }

    /**
     * Caches the title and address views of one inflated row.
     */
    static class ViewHolder {
        TextView mTvPoiTitle;
        TextView mTvPoiAddress;

        ViewHolder(View view) {
            mTvPoiTitle = view.findViewById(R.id.tv_poi_title);
            mTvPoiAddress = view.findViewById(R.id.tv_poi_address);
        }
    }
}
