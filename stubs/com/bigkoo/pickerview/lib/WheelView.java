// Stand-in for the picker library's WheelView (com.bigkoo.pickerview), which no package registry
// serves here: a vertical list of the adapter's items with the current one in the middle,
// changed by dragging or by tapping a row above or below it.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.lang.reflect.Method;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private ArrayWheelAdapter<?> mAdapter;
    private OnItemSelectedListener mListener;
    private boolean mCyclic;
    private int mCurrentItem;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint();
    private int mTextColorCenter = 0xFF2A2A2A;
    private int mTextColorOut = 0xFFA8A8A8;
    private final int mTouchSlop;
    private float mDownY;
    private float mOffset;
    private boolean mDragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mDividerPaint.setColor(0xFFD5D5D5);
        mDividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        setTextSize(18);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        int count = getItemsCount();
        if (mCurrentItem >= count) {
            mCurrentItem = Math.max(0, count - 1);
        }
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    /** Sets the current item without reporting it to the listener. */
    public void setCurrentItem(int currentItem) {
        mCurrentItem = Math.max(0, currentItem);
        int count = getItemsCount();
        if (mAdapter != null && mCurrentItem >= count) {
            mCurrentItem = Math.max(0, count - 1);
        }
        mOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        mTextColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerPaint.setColor(color);
        invalidate();
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float itemHeight() {
        return mTextPaint.getTextSize() * 2.2f;
    }

    /** The item's getPickerViewText() if it has one, else its toString(). */
    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            Object text = method.invoke(item);
            return text == null ? "" : text.toString();
        } catch (Exception e) {
            return item.toString();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            maxWidth = Math.max(maxWidth, mTextPaint.measureText(textOf(mAdapter.getItem(i))));
        }
        int wantedWidth = (int) maxWidth + getPaddingLeft() + getPaddingRight() + (int) itemHeight();
        int wantedHeight = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mDividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mDividerPaint);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int shift = (int) Math.floor(mOffset / itemHeight);
        float residual = mOffset - shift * itemHeight;
        int half = (int) Math.ceil(getHeight() / itemHeight / 2) + 1;
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        for (int k = -half; k <= half; k++) {
            int index = mCurrentItem + shift + k;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + k * itemHeight - residual;
            mTextPaint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? mTextColorCenter : mTextColorOut);
            canvas.drawText(textOf(mAdapter.getItem(index)), centerX, y + baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDragging = false;
                mOffset = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = mDownY - event.getY();
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    mOffset = dy;
                    if (!mCyclic) {
                        float min = -mCurrentItem * itemHeight;
                        float max = (getItemsCount() - 1 - mCurrentItem) * itemHeight;
                        mOffset = Math.max(min, Math.min(max, mOffset));
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int steps;
                if (mDragging) {
                    steps = Math.round(mOffset / itemHeight);
                } else {
                    // a tap on a row above or below the middle one selects it
                    steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    performClick();
                }
                mOffset = 0;
                mDragging = false;
                select(mCurrentItem + steps);
                return true;
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                mDragging = false;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void select(int index) {
        int count = getItemsCount();
        if (mCyclic) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        boolean changed = index != mCurrentItem;
        mCurrentItem = index;
        invalidate();
        if (changed && mListener != null) {
            mListener.onItemSelected(index);
        }
    }
}
