/*
 * Shows every adapter item as a child in one row. Each item is measured at its own width, placed
 * left to right, and shifted left by mScrollX. A drag moves the existing children through
 * scrollTo, with no new layout pass. onLayout adds up the content width again and clamps the
 * scroll to it. Adapter changes reach the view through mObserver, which asks for a new measure;
 * fillChildren then rebuilds the children. Taps are matched to a child by its hit rect and
 * reported with performItemClick.
 */
package com.syvania.ctp.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A one-row list: the adapter's views side by side, scrolled sideways by dragging, with taps
 * reported to the OnItemClickListener. Every item is kept as a child, which suits short lists such
 * as the floors of a car park.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * How far, in pixels, the row is shifted left. clampScroll keeps it between 0 and the content
     * width minus the view width.
     */
    private int mScrollX;
    /**
     * Set in onLayout. Until the first layout it is 0, so clampScroll turns any earlier scroll
     * into 0.
     */
    private int mContentWidth;
    private final GestureDetector mGestureDetector;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            // All children are dropped, so the next measure asks the adapter for new views instead
            // of passing the old ones in as convertViews.
            removeAllViewsInLayout();
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on the down event makes the detector go on to report the scroll
                // and tap for this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the last x minus the current x. Dragging the finger left gives a
                // positive value, which raises mScrollX and moves the content left.
                scrollTo(mScrollX + (int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return clickAt((int) e.getX(), (int) e.getY());
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // A new adapter starts at the left edge. Its old children are removed so none is passed as
        // a convertView to a different adapter.
        mScrollX = 0;
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * Gets (or refreshes) every item view from the adapter, reusing the child at the same index.
     */
    private void fillChildren(int heightMeasureSpec) {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // The child at the same index is offered as the convertView. If the adapter returns
            // it, the child stays in place; otherwise the returned view replaces it at that index.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View child = mAdapter.getView(i, old, this);
            if (child != old) {
                if (old != null) {
                    removeViewInLayout(old);
                }
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                addViewInLayout(child, i, params, true);
            }
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom(), child.getLayoutParams().height);
            // An UNSPECIFIED width lets each item take its natural width. The height follows the
            // item's own layout height, within the parent spec less the vertical padding.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
        }
        // When the count shrinks, the leftover children are trimmed from the end. Going from 5 to
        // 3 removes index 4, then index 3.
        while (getChildCount() > count) {
            removeViewInLayout(getChildAt(getChildCount() - 1));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        fillChildren(heightMeasureSpec);
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            contentHeight = Math.max(contentHeight, getChildAt(i).getMeasuredHeight());
        }
        // The width is the spec size as it is given. The height is the tallest child plus the
        // padding, resolved against the spec.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            x += child.getMeasuredWidth();
        }
        // With 10 px padding on each side and three 100 px items, the content width is 320. In a
        // 200 px view the scroll range is then 0..120.
        mContentWidth = x + getPaddingRight();
        mScrollX = clampScroll(mScrollX);
        x = getPaddingLeft() - mScrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    private int clampScroll(int scrollX) {
        // Following the example above, 150 becomes 120 and -5 becomes 0. Content narrower than the
        // view allows only 0.
        return Math.max(0, Math.min(scrollX, Math.max(0, mContentWidth - getWidth())));
    }

    private void scrollTo(int scrollX) {
        int target = clampScroll(scrollX);
        // The children are moved by the change rather than laid out again. A scroll from 0 to 30
        // gives dx -30, which shifts every child 30 px left.
        int dx = mScrollX - target;
        if (dx != 0) {
            mScrollX = target;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetLeftAndRight(dx);
            }
            invalidate();
        }
    }

    private boolean clickAt(int x, int y) {
        Rect rect = new Rect();
        // Hit rects are in this view's coordinates, the same ones the MotionEvent uses here. The
        // first child that contains the point wins.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.getHitRect(rect);
            if (rect.contains(x, y)) {
                performItemClick(child, i, mAdapter.getItemId(i));
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The drag and the tap are read here, whatever the children do with the touch.
        mGestureDetector.onTouchEvent(ev);
        // Returning true keeps this view receiving the rest of the gesture, even when no child
        // consumed the down event.
        super.dispatchTouchEvent(ev);
        return true;
    }
}
