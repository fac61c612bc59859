/*
 * Reads a fill colour, a stroke colour, a stroke width and a corner radius from the SuperTextView
 * styleable attributes; setters for the two colours change them later and redraw. onDraw paints
 * the fill, then the stroke, on one shared rounded rect. TextView then draws its text on top.
 */
package com.syvania.ctp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.syvania.ctp.R;

/**
 * A TextView that draws its own rounded background behind its text: a solid fill and a stroke,
 * each drawn only when set (colour not transparent, stroke width above 0).
 */
public class SuperTextView extends TextView {

    private int mSolid = Color.TRANSPARENT;
    private int mStrokeColor = Color.TRANSPARENT;
    private float mStrokeWidth;
    private float mCorner;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        // Passing the platform textViewStyle attribute keeps the default text appearance when the
        // view is inflated from XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A view built in code with no attrs keeps the field defaults: transparent colours and
        // zero width and radius, so no background is drawn.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
            mSolid = array.getColor(R.styleable.SuperTextView_stvSolid, Color.TRANSPARENT);
            mStrokeColor = array.getColor(R.styleable.SuperTextView_stvStrokeColor, Color.TRANSPARENT);
            mStrokeWidth = array.getDimension(R.styleable.SuperTextView_stvStrokeWidth, 0);
            mCorner = array.getDimension(R.styleable.SuperTextView_stvCorner, 0);
            array.recycle();
        }
    }

    public void setSolid(int color) {
        mSolid = color;
        invalidate();
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on a rect inset by half its width, so it stays inside the view.
        float half = mStrokeWidth / 2;
        // For a 4 px stroke on a 100×40 view, the rect is (2, 2, 98, 38). The fill uses the same
        // rect, so it sits half a stroke inside the edge.
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        if (Color.alpha(mSolid) != 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mSolid);
            canvas.drawRoundRect(mRect, mCorner, mCorner, mPaint);
        }
        if (mStrokeWidth > 0 && Color.alpha(mStrokeColor) != 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mStrokeWidth);
            mPaint.setColor(mStrokeColor);
            canvas.drawRoundRect(mRect, mCorner, mCorner, mPaint);
        }
        // Called last, so the text is painted over the fill and the stroke.
        super.onDraw(canvas);
    }
}
