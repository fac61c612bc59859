/*
 * Lists a set of strings as checkable rows. The choose list holds selected positions and desc
 * holds their texts, in the same order. geShortDesc joins the selected texts, in tap order, into
 * one comma-separated string.
 */
package com.syvania.ctp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvania.ctp.R;

import java.util.ArrayList;
import java.util.List;

public class InfoErrorAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mStrings;
    /**
     * choose and desc are parallel: index i of each refers to the same selection, which lets one
     * index remove both entries.
     */
    private List<Integer> choose = new ArrayList<>();
    private List<String> desc = new ArrayList<>();

    public InfoErrorAdapter(Context context, List<String> strings) {
        this.mContext = context;
        this.mStrings = strings;
    }

    @Override
    public int getCount() {
        return mStrings.size();
    }

    @Override
    public Object getItem(int i) {
        return mStrings.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            // Recycled rows reuse the ViewHolder stored in the view's tag, so views are bound only
            // when a row is first inflated.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.itme_info_error_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mTvText.setText(mStrings.get(position));
        // The check icon is taken from choose on every bind, so a recycled row shows its own
        // position's state.
        holder.mIvCheck.setImageResource(choose.contains(position)
                ? R.drawable.ic_common_checked : R.drawable.ic_common_uncheck);
        holder.mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择添加；再次选择删除
                for (int i = 0; i < choose.size(); i++) {
                    // A position already in choose is deselected by its index in both lists. The
                    // int argument makes choose.remove act by index, not by value.
                    if (position == choose.get(i)) {
                        desc.remove(i);
                        choose.remove(i);
                        holder.mIvCheck.setImageResource(R.drawable.ic_common_uncheck);
                        return;
                    }
                }

                holder.mIvCheck.setImageResource(R.drawable.ic_common_checked);
                choose.add(position);
                desc.add(mStrings.get(position));
            }
        });

        return convertView;
    }

    /**
     * For example, tapping positions 2 then 0 of ["a","b","c"] gives "c,a". With no selections the
     * result is an empty string.
     */
    public String geShortDesc() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < desc.size(); i++) {
            if (i == desc.size() - 1) {
                builder.append(desc.get(i));
            } else {
                builder.append(desc.get(i)).append(",");
            }
        }
        return builder.toString();
    }

    /**
     * The fields are filled by ButterKnife through the generated
     * InfoErrorAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.layout_item)
        LinearLayout mLayoutItem;
        @BindView(R.id.iv_check)
        ImageView mIvCheck;
        @BindView(R.id.tv_text)
        TextView mTvText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
