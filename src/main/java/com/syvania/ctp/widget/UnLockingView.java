/*
 * Draws a circular progress indicator: a light full ring, centred text, an orange arc growing
 * clockwise from the top, and a dot bitmap at the arc's end. setPercent clamps the value to 0 to
 * 100, stores it and schedules a redraw. onDraw converts that value to degrees and places the arc
 * and dot. The completion callback runs from setPercent, not from drawing. Paints, sizes and the
 * bitmap are prepared in init, which the constructors call before any drawing.
 */
package com.syvania.ctp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.syvania.ctp.R;
import com.syvania.ctp.utils.common.Utils;

public class UnLockingView extends View {

    private Bitmap mBitmap;
    private Paint pInPaint, pOutPaint, textPaint, ovalPaint, defaultCircle;
    private String textString;
    /**
     * The width defaults are replaced in init by dp-converted sizes; percent is the 0 to 100
     * progress that onDraw reads.
     */
    private int defaultCircleWidth = 10, ovalCircleWidth = 2, percent = 0, timeCircle = 5000;

    OnCompleteCircle mOnCompleteCircle;


    public UnLockingView(Context context) {
        this(context, null);
    }

    public UnLockingView(Context context, @Nullable AttributeSet attr) {
        this(context, attr, 0);
    }

    public UnLockingView(Context context, @Nullable AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        if (attr != null) {
            TypedArray array = getContext().obtainStyledAttributes(attr, R.styleable.UnLockingView);
            // Reads the first attribute of the UnLockingView styleable as the centre text; without
            // attributes the text stays null and no text is drawn until setTextString.
            textString = array.getString(0);
            array.recycle();
        }
        init(context);
    }

    public void setTextString(String textString) {
        this.textString = textString;
        invalidate();
    }

    private void init(Context context) {
        try {
            defaultCircleWidth = Utils.dip2px(context, 10);
            ovalCircleWidth = Utils.dip2px(context, 2);

            defaultCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
            defaultCircle.setColor(Color.parseColor("#F6F6F6"));
            defaultCircle.setStrokeWidth(defaultCircleWidth);
            defaultCircle.setStyle(Paint.Style.STROKE);

            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(50);
            textPaint.setStrokeWidth(3);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.parseColor("#F7AE17"));
            textPaint.setTextAlign(Paint.Align.CENTER);

            ovalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ovalPaint.setStyle(Paint.Style.STROKE);
            ovalPaint.setStrokeWidth(ovalCircleWidth);
            ovalPaint.setColor(Color.parseColor("#F7AE17"));

            mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.unlocking_circle);
            pOutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            defaultCircle.setColor(Color.parseColor("#F6F6F6"));
            defaultCircle.setStrokeWidth(defaultCircleWidth);
            defaultCircle.setStyle(Paint.Style.STROKE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            int width = getWidth();
            int height = getHeight();
            Paint.FontMetricsInt textFM = textPaint.getFontMetricsInt();

            int centreX = width / 2;
            int centreY = width / 2;
            // The ring radius leaves room for the dot bitmap, e.g. width 300 and a 40px bitmap
            // give radius 130, so the dot stays inside the view at every angle.
            int radiusOval = (width - mBitmap.getWidth()) / 2;

            // Integer degrees, e.g. percent 25 gives 90 and percent 100 gives a full 360.
            int endAngle = percent * 360 / 100;

            canvas.drawCircle(centreX, centreY, radiusOval, defaultCircle);

            Rect rect = new Rect(0, 0, width, height);
            // Centres the text vertically over the whole view height: with height 200, font top
            // -47 and bottom 13 the baseline is (200 - 13 + 47) / 2 = 117.
            int baseline = (rect.bottom + rect.top - textFM.bottom - textFM.top) / 2;
            if (textString != null) {
                canvas.drawText(textString, rect.centerX(), baseline, textPaint);
            }


            RectF rectFOval = new RectF();
            rectFOval.top = rectFOval.left = centreX - radiusOval;
            rectFOval.bottom = rectFOval.right = centreX + radiusOval;
            // The sweep starts at -90 degrees, the top, and runs clockwise by endAngle. The
            // bitmap's top-left is then placed at (r + r·sinθ, r − r·cosθ), and the view centre is
            // r plus half the bitmap width, so a square bitmap's centre lands on the arc end. At
            // 90 degrees that is (2r, r), on the right-hand side.
            canvas.drawArc(rectFOval, -90, endAngle, false, ovalPaint);

            // 把圆点图片放在进度弧的末端
            canvas.drawBitmap(mBitmap, (float) (radiusOval + (radiusOval * Math.sin(Math.PI * endAngle / 180))),
                    (float) (radiusOval - (radiusOval * Math.cos(Math.PI * endAngle / 180))), ovalPaint);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Synchronized and paired with postInvalidate, so callers off the UI thread can update
     * progress; the redraw itself runs later on the UI thread.
     */
    public synchronized void setPercent(int percent) {
        try {
            if (percent < 0) {
                percent = 0;
            } else if (percent >= 100) {
                // The callback fires on every call with 100 or more, not only the first, so
                // repeated full values notify repeatedly.
                if (mOnCompleteCircle != null) {
                    mOnCompleteCircle.onCompleteCircle();
                }
                percent = 100;
            }

            this.percent = percent;
            postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnCompleteCircle(OnCompleteCircle onCompleteCircle) {
        mOnCompleteCircle = onCompleteCircle;
    }

    public interface OnCompleteCircle {
        void onCompleteCircle();
    }

}
