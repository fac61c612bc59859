/*
 * Option grid for preset recharge amounts. Each string amount gets the 元 suffix, so "50" shows as
 * "50元". Cell layout and highlight come from SelectableGridAdapter.
 */
package com.syvania.ctp.adapter;

import android.content.Context;

import java.util.List;

/**
 * The preset recharge amounts, shown as "50元".
 */
public class RechargeAdapter extends SelectableGridAdapter<String> {

    public RechargeAdapter(Context context, List<String> list, int selected) {
        super(context, list, selected);
    }

    @Override
    protected String textOf(String money) {
        return String.format("%s元", money);
    }
}
