/*
 * RecyclerView adapter base. It wraps a getLayoutId row, inflated against the parent, in a
 * SuperViewHolder, and passes each bind to onBindItemHolder with the position. Subclasses read the
 * item from mDataList, and setDataList swaps the list and redraws every row.
 */
package com.syvania.ctp.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类，子类只需提供条目布局和绑定数据
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context mContext;
    /**
     * Starts empty, so getItemCount is 0 until setDataList is called.
     */
    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, and RecyclerView attaches the view itself, hence
        // false.
        View itemView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
        return new SuperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 条目布局id
     */
    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    /**
     * 使用传入的列表（同一个对象）作为数据并刷新
     */
    public void setDataList(List<T> list) {
        // Edits the caller makes to this list later show only after a notify call.
        mDataList = list;
        notifyDataSetChanged();
    }
}
