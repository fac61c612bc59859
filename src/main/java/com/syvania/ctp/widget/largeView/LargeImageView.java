/*
 * Maps image pixels to the screen with one transform: screen = offset + image × fitScale × mScale.
 * Drawing, dot hit tests and the location marker all use it through toScreenX and toScreenY.
 * Pinch, double tap and setScale go through zoomTo, and drags shift the offsets. Both paths end in
 * clampOffsets, which centres or bounds the image. Setting any image resets the zoom and, once the
 * size is known, posts two EventBus events. Tap handling waits for onSingleTapConfirmed, so the
 * first tap of a double tap is not reported.
 */
package com.syvania.ctp.widget.largeView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.syvania.ctp.entity.ParkPlanInfoBean;
import com.syvania.ctp.ui.parking.PlaneActivity;
import com.syvania.ctp.widget.largeView.factory.BitmapDecoderFactory;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 平面图：a floor plan that can be zoomed (pinch, double tap, setScale) and dragged, with a dot
 * per parking space (coloured free / taken / booked) and the user's position found by Bluetooth.
 * Dot and position coordinates are image pixels. Scale 1 shows the whole image fitted to the view.
 * A tap near a dot reports that dot, a tap elsewhere reports the map.
 */
public class LargeImageView extends View implements ILargeImageView {

    public static final int COLOR_FREE = Color.parseColor("#2EB82E");
    public static final int COLOR_TAKEN = Color.parseColor("#E64340");
    public static final int COLOR_BOOKED = Color.parseColor("#EB6918");

    /**
     * The user's zoom factor runs from 1 to 4, on top of the fit scale. At 1 the whole image is
     * visible.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private Bitmap mBitmap;
    private Drawable mDrawable;
    private Drawable mErrorDrawable;
    /**
     * Set true by every setImage call, even when decoding failed. onDraw uses it to show
     * mErrorDrawable when there is no picture.
     */
    private boolean mHasLoad;

    private float mScale = MIN_SCALE;
    /**
     * Screen position of the image's top-left corner, in view pixels. It is negative once the
     * image has been dragged or zoomed past the left or top edge.
     */
    private float mOffsetX;
    private float mOffsetY;
    private boolean mScaleEnable = true;

    private final List<ParkPlanInfoBean.FileDataBean> mDots = new ArrayList<>();
    /**
     * {x, y} in image pixels from locate, or null for no marker.
     */
    private float[] mMyLocation;

    private BlockImageLoader.OnImageLoadListener mOnImageLoadListener;
    private OnDotClickListener mOnDotClickListener;

    private final float mDotRadius;
    private final float mHitRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The dot is drawn 6 dp in radius, but a tap counts within 20 dp, so small dots are easy
        // to hit.
        mDotRadius = 6 * density;
        mHitRadius = 20 * density;
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!mScaleEnable) return false;
                // The scale factor is per event, so multiplying it onto mScale builds up the pinch
                // step by step around the fingers' focus.
                zoomTo(mScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // While a pinch is in progress, the scroll events it also causes are ignored, so a
                // zoom does not pan as well.
                if (mScaleDetector.isInProgress()) return false;
                // distanceX/Y are the last minus the current position, so subtracting them moves
                // the image with the finger.
                mOffsetX -= distanceX;
                mOffsetY -= distanceY;
                clampOffsets();
                invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!mScaleEnable) return false;
                // Each double tap doubles the zoom up to the maximum, then returns to 1: 1 → 2 → 4
                // → 1, and 3 → 4.
                float target = mScale >= MAX_SCALE ? MIN_SCALE : Math.min(mScale * 2, MAX_SCALE);
                zoomTo(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                handleTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    // ---------------------------------------------------------------- image

    @Override
    public void setImage(Drawable drawable) {
        mBitmap = null;
        mDrawable = drawable;
        onImageChanged();
    }

    @Override
    public void setImage(@DrawableRes int drawRes) {
        setImage(ContextCompat.getDrawable(getContext(), drawRes));
    }

    @Override
    public void setImage(Bitmap bitmap) {
        mBitmap = bitmap;
        mDrawable = null;
        onImageChanged();
    }

    @Override
    public void setImage(BitmapDecoderFactory factory) {
        setImage(factory, null);
    }

    @Override
    public void setImage(BitmapDecoderFactory factory, Drawable errorOrLoadingDrawable) {
        mErrorDrawable = errorOrLoadingDrawable;
        // A failed decode returns null here, which clears the picture so that onDraw shows the
        // error drawable.
        setImage(BlockImageLoader.load(factory, mOnImageLoadListener));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        setImage(drawable);
    }

    @Override
    public boolean hasLoad() {
        return mHasLoad;
    }

    @Override
    public int getImageWidth() {
        if (mBitmap != null) return mBitmap.getWidth();
        // A drawable without an intrinsic size reports -1. It is floored to 0, which the fit and
        // layout code treat as having no size.
        return mDrawable == null ? 0 : Math.max(0, mDrawable.getIntrinsicWidth());
    }

    @Override
    public int getImageHeight() {
        if (mBitmap != null) return mBitmap.getHeight();
        return mDrawable == null ? 0 : Math.max(0, mDrawable.getIntrinsicHeight());
    }

    @Override
    public void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener listener) {
        mOnImageLoadListener = listener;
    }

    @Override
    public BlockImageLoader.OnImageLoadListener getOnImageLoadListener() {
        return mOnImageLoadListener;
    }

    /**
     * A new picture starts fitted and centred. Once it has a size, the screen is told the height
     * that keeps its proportions at full window width ("setLayoutParam") and that the dots can be
     * set ("setData").
     */
    private void onImageChanged() {
        mHasLoad = true;
        // Resetting to scale 1 before clamping centres the new image fitted to the view.
        mScale = MIN_SCALE;
        clampOffsets();
        invalidate();
        int width = getImageWidth();
        int height = getImageHeight();
        if (width > 0 && height > 0) {
            // Height that keeps the image's proportions at full screen width. A 2000×1000 image on
            // a screen 1080 px wide gives 540.
            float fitHeight = getResources().getDisplayMetrics().widthPixels * (float) height / width;
            // Once the parent has been laid out, the height is capped at the parent's height.
            if (getParent() instanceof View && ((View) getParent()).getHeight() > 0) {
                fitHeight = Math.min(fitHeight, ((View) getParent()).getHeight());
            }
            EventBus.getDefault().post(fitHeight, "setLayoutParam");
            EventBus.getDefault().post(new Object(), "setData");
        }
    }

    // ---------------------------------------------------------------- scale and position

    @Override
    public void setScale(float scale) {
        zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
    }

    @Override
    public float getScale() {
        return mScale;
    }

    public float getMaxScale() {
        return MAX_SCALE;
    }

    public float getMinScale() {
        return MIN_SCALE;
    }

    public void setScaleEnable(boolean scaleEnable) {
        mScaleEnable = scaleEnable;
    }

    /**
     * Screen pixels per image pixel at scale 1: the whole image fits the view.
     */
    private float fitScale() {
        int width = getImageWidth();
        int height = getImageHeight();
        // Before layout, or with no image, it falls back to 1 so the transform never divides by
        // zero.
        if (width == 0 || height == 0 || getWidth() == 0 || getHeight() == 0) return 1f;
        return Math.min((float) getWidth() / width, (float) getHeight() / height);
    }

    private float totalScale() {
        return fitScale() * mScale;
    }

    /**
     * Changes the scale, keeping the image point under (focusX, focusY) where it is.
     */
    private void zoomTo(float scale, float focusX, float focusY) {
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        // The image point under the focus is found with the old scale, then the offset is solved
        // so that it stays there. With offset 0, total scale 0.5 and focus 100, imageX is 200. At
        // total scale 1.0 the new offset is 100 - 200 = -100.
        float imageX = (focusX - mOffsetX) / totalScale();
        float imageY = (focusY - mOffsetY) / totalScale();
        mScale = scale;
        mOffsetX = focusX - imageX * totalScale();
        mOffsetY = focusY - imageY * totalScale();
        clampOffsets();
        invalidate();
    }

    /**
     * An image smaller than the view is centred; a larger one cannot be dragged past its edges.
     */
    private void clampOffsets() {
        float shownWidth = getImageWidth() * totalScale();
        float shownHeight = getImageHeight() * totalScale();
        mOffsetX = clampOffset(mOffsetX, shownWidth, getWidth());
        mOffsetY = clampOffset(mOffsetY, shownHeight, getHeight());
    }

    private static float clampOffset(float offset, float shown, int view) {
        // For a 1000 px view, an image shown 600 px wide gets offset 200, which centres it. One
        // shown 2000 px wide may have an offset from -1000 to 0.
        if (shown <= view) return (view - shown) / 2;
        return Math.max(view - shown, Math.min(0, offset));
    }

    public float toScreenX(float imageX) {
        return mOffsetX + imageX * totalScale();
    }

    public float toScreenY(float imageY) {
        return mOffsetY + imageY * totalScale();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Offsets computed while the view still had no size are worked out again for the real
        // size.
        clampOffsets();
    }

    // ---------------------------------------------------------------- dots and position

    public void setData(List<ParkPlanInfoBean.FileDataBean> data) {
        mDots.clear();
        if (data != null) {
            mDots.addAll(data);
        }
        invalidate();
    }

    /**
     * Shows the user's position: the reference devices' plan points averaged with weights 1 /
     * distance, so the nearest device pulls hardest.
     */
    public void setMyLocation(List<PlaneActivity.Temp3Device> devices) {
        mMyLocation = locate(devices);
        invalidate();
    }

    /**
     * @return {x, y} in image pixels, or null for no devices
     */
    public static float[] locate(List<PlaneActivity.Temp3Device> devices) {
        // With no devices the marker is hidden, because onDraw skips a null location.
        if (devices == null || devices.isEmpty()) return null;
        double sumX = 0, sumY = 0, sumWeight = 0;
        for (PlaneActivity.Temp3Device device : devices) {
            // The distance is floored at 0.1, so the weight is at most 10 and never divides by
            // zero. Devices at x = 0 and x = 40 with distances 1 and 3 give (0 + 40/3) / (1 + 1/3)
            // = 10.
            double weight = 1 / Math.max(device.distance, 0.1);
            sumX += device.x * weight;
            sumY += device.y * weight;
            sumWeight += weight;
        }
        return new float[]{(float) (sumX / sumWeight), (float) (sumY / sumWeight)};
    }

    public float[] getMyLocation() {
        return mMyLocation;
    }

    /**
     * Held by nobody: free; held with a booking: booked; otherwise (held, or not usable): taken.
     */
    public static int dotColor(ParkPlanInfoBean.FileDataBean bean) {
        String holder = bean.getDevice_user_id();
        // Both an empty holder id and "0" mean no one holds the space. A free space must then also
        // have allow_use 1.
        if (TextUtils.isEmpty(holder) || "0".equals(holder)) {
            return bean.getAllow_use() == 1 ? COLOR_FREE : COLOR_TAKEN;
        }
        return bean.getBespeak_status() == 1 ? COLOR_BOOKED : COLOR_TAKEN;
    }

    public void setOnDotClickListener(OnDotClickListener listener) {
        mOnDotClickListener = listener;
    }

    /**
     * The hit test: the dot nearest to the screen point (x, y), counting only dots whose drawn
     * centre lies within the hit radius (20 dp) of it at the current scale and offset.
     *
     * @return that dot, or null for none
     */
    public ParkPlanInfoBean.FileDataBean findDotAt(float x, float y) {
        ParkPlanInfoBean.FileDataBean nearest = null;
        // Starting at the hit radius squared rejects anything farther away. With <=, a later dot
        // at exactly the same distance replaces an earlier one.
        float best = mHitRadius * mHitRadius;
        for (ParkPlanInfoBean.FileDataBean dot : mDots) {
            float dx = toScreenX((float) dot.getX()) - x;
            float dy = toScreenY((float) dot.getY()) - y;
            float d2 = dx * dx + dy * dy;
            if (d2 <= best) {
                best = d2;
                nearest = dot;
            }
        }
        return nearest;
    }

    /**
     * A tap at screen point (x, y): a dot there goes to onDotClickListener, otherwise
     * onMapClickListener is called.
     */
    public void handleTap(float x, float y) {
        // With no listener, the hit test is skipped altogether.
        if (mOnDotClickListener == null) return;
        ParkPlanInfoBean.FileDataBean dot = findDotAt(x, y);
        if (dot != null) {
            mOnDotClickListener.onDotClickListener(dot);
        } else {
            mOnDotClickListener.onMapClickListener();
        }
    }

    // ---------------------------------------------------------------- drawing and touch

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null && mDrawable == null) {
            // With no picture, only the error drawable is shown, at its own size and centred. Dots
            // and the location marker are not drawn.
            if (mErrorDrawable != null && mHasLoad) {
                int w = Math.max(0, mErrorDrawable.getIntrinsicWidth());
                int h = Math.max(0, mErrorDrawable.getIntrinsicHeight());
                int left = (getWidth() - w) / 2;
                int top = (getHeight() - h) / 2;
                mErrorDrawable.setBounds(left, top, left + w, top + h);
                mErrorDrawable.draw(canvas);
            }
            return;
        }
        canvas.save();
        // Translating and then scaling places image pixel (x, y) at offset + x × total scale, the
        // same mapping toScreenX/Y use.
        canvas.translate(mOffsetX, mOffsetY);
        canvas.scale(totalScale(), totalScale());
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, mPaint);
        } else {
            mDrawable.setBounds(0, 0, getImageWidth(), getImageHeight());
            mDrawable.draw(canvas);
        }
        canvas.restore();

        // Dots are drawn after restore, in screen coordinates, so they keep the same size at every
        // zoom.
        for (ParkPlanInfoBean.FileDataBean dot : mDots) {
            float cx = toScreenX((float) dot.getX());
            float cy = toScreenY((float) dot.getY());
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(dotColor(dot));
            canvas.drawCircle(cx, cy, mDotRadius, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mDotRadius / 4);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, mDotRadius, mPaint);
        }

        if (mMyLocation != null) {
            float cx = toScreenX(mMyLocation[0]);
            float cy = toScreenY(mMyLocation[1]);
            mPaint.setStyle(Paint.Style.FILL);
            // A translucent halo three dot radii wide, then a solid blue dot with a white ring,
            // marks the user's position.
            mPaint.setColor(Color.parseColor("#401E88E5"));
            canvas.drawCircle(cx, cy, mDotRadius * 3, mPaint);
            mPaint.setColor(Color.parseColor("#1E88E5"));
            canvas.drawCircle(cx, cy, mDotRadius * 1.3f, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mDotRadius / 3);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, mDotRadius * 1.3f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector is fed first, so isInProgress is already up to date when the gesture
        // detector's onScroll checks it.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    public interface OnDotClickListener {

        void onDotClickListener(ParkPlanInfoBean.FileDataBean deviceBean);

        void onMapClickListener();
    }
}
