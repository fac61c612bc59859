/*
 * RecyclerView holder that caches child views by id in a SparseArray, so each id is searched in
 * the item once. setText and setGlideImgResId both go through getView.
 */
package com.syvania.ctp.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * 通用ViewHolder，按id缓存条目中的控件
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // The lookup result is cached even when it is null; a null entry reads as a miss, so
            // the search simply runs again next time.
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so a type the view does not match fails with ClassCastException
        // where the caller assigns it.
        return (T) view;
    }

    public void setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setGlideImgResId(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        // Glide is tied to the item view's context and loads a drawable resource id into the
        // image.
        Glide.with(itemView.getContext()).load(resId).into(imageView);
    }
}
