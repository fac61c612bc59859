/*
 * Option grid for monthly payment terms. Each MonthlyPayActivity.MonthPriceBean cell shows its
 * month description, while SelectableGridAdapter inflates the cells and highlights the selected
 * index.
 */
package com.syvania.ctp.adapter;

import android.content.Context;

import com.syvania.ctp.ui.person.MonthlyPayActivity;

import java.util.List;

/**
 * The terms of a monthly payment (1个月 … 12个月).
 */
public class MonthAdapter extends SelectableGridAdapter<MonthlyPayActivity.MonthPriceBean> {

    public MonthAdapter(Context context, List<MonthlyPayActivity.MonthPriceBean> list, int selected) {
        super(context, list, selected);
    }

    @Override
    protected String textOf(MonthlyPayActivity.MonthPriceBean month) {
        return month.getMonth_desc();
    }
}
