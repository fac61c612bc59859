/*
 * Binds a list of CityListBean items to item_city rows, each showing the city name. A row also
 * shows a letter header, but only when it is the first row with that first letter. getView finds
 * out whether a row is first by asking getPositionForSection for the earliest row with the same
 * letter. This only groups correctly when equal letters sit next to each other, which is the order
 * CityListBean.compareTo produces. The same lookup can map a letter to its first row.
 */
package com.syvania.ctp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvania.ctp.R;
import com.syvania.ctp.entity.CityListBean;

import java.util.List;

/**
 * The city list, sorted by first letter, with the letter shown above the first city of each
 * letter.
 */
public class CityAdapter extends BaseAdapter {

    private Context mContext;
    private List<CityListBean> mCities;

    public CityAdapter(Context context, List<CityListBean> cities) {
        this.mContext = context;
        this.mCities = cities;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list shows empty instead of failing.
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public Object getItem(int position) {
        return mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The first inflate stores a ViewHolder in the row's tag. Later reuses read it back, so
        // findViewById runs once per inflated row rather than on every bind.
        if (convertView == null) {
            // With a null parent the layout params of the XML root are not applied; the lint
            // warning for this is suppressed above.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CityListBean city = mCities.get(position);
        String letter = city.getFirstLetter();
        // getView requires each first letter to be non-empty, since charAt(0) is read before any
        // check. Example: for letters A, A, B the lookup for row 1 returns 0, so its header is
        // hidden; the lookup for row 2 returns 2, so it shows "B". Each bind scans from the top,
        // so the cost grows with the row's position.
        if (position == getPositionForSection(letter.charAt(0))) {
            holder.mTvLetter.setVisibility(View.VISIBLE);
            holder.mTvLetter.setText(letter);
        } else {
            // GONE leaves no gap. A recycled row may still have a VISIBLE header from the row it
            // showed before, so the header state must be set on every bind.
            holder.mTvLetter.setVisibility(View.GONE);
        }
        holder.mTvCityName.setText(city.getName());
        return convertView;
    }

    /**
     * @return the first position whose first letter is section, or -1 if no city has it
     */
    public int getPositionForSection(char section) {
        // The scan is linear from index 0, so the first match wins. Entries with a null or empty
        // letter are skipped, and -1 never equals a real position in getView.
        for (int i = 0; i < getCount(); i++) {
            String letter = mCities.get(i).getFirstLetter();
            if (letter != null && letter.length() > 0 && letter.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Holds the letter and name views of one inflated row.
     */
    static class ViewHolder {
        TextView mTvLetter;
        TextView mTvCityName;

        ViewHolder(View view) {
            mTvLetter = view.findViewById(R.id.tv_letter);
            mTvCityName = view.findViewById(R.id.tv_city_name);
        }
    }
}
