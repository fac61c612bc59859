/*
 * Shows a list of strings using item_member_list. onBindItemHolder sets nothing, so every row
 * shows only the layout's own content.
 */
package com.syvania.ctp.adapter;

import android.content.Context;

import com.syvania.ctp.R;
import com.syvania.ctp.base.ListBaseAdapter;
import com.syvania.ctp.base.SuperViewHolder;

public class MembersAdapter extends ListBaseAdapter<String> {

    public MembersAdapter(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_member_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int i) {

    }
}
