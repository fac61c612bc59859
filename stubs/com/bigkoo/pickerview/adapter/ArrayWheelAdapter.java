// Stand-in for the picker library's list adapter for WheelView (com.bigkoo.pickerview), which no
// package registry serves here.
package com.bigkoo.pickerview.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> {
    private final List<T> mItems;

    public ArrayWheelAdapter(List<T> items) {
        mItems = items;
    }

    public int getItemsCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public Object getItem(int index) {
        return index >= 0 && index < getItemsCount() ? mItems.get(index) : "";
    }
}
