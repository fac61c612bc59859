package com.syvania.ctp.adapter;

import android.content.Context;

import java.util.List;

/**
 * The kinds of monthly rent (包月不固定 / 包月固定 / 自有产权).
 */
public class MonthRentAdapter extends SelectableGridAdapter<String> {

    public MonthRentAdapter(Context context, List<String> list, int selected) {
        super(context, list, selected);
    }

    @Override
    protected String textOf(String rentType) {
        return rentType;
    }
}
