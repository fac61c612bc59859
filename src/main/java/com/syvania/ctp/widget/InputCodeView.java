/*
 * A View that collects up to count digits (6 by default) from a hardware or soft keyboard and
 * draws them in a row of cells separated by vertical lines. Soft-keyboard input arrives through
 * MyInputConnection as key events, which MyKeyListener handles together with hardware keys. The
 * listener appends or removes digits in result, redraws, and reports the size through
 * InputCallBack. Once result holds count digits, it passes them joined to onInputFinish and hides
 * the keyboard. Touches and focus changes show or hide the keyboard and animate mFocusLineLength
 * through setFocusLine, while onMeasure sizes the view as count square cells.
 */
package com.syvania.ctp.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.syvania.ctp.R;
import com.syvania.ctp.utils.common.Utils;

import java.util.ArrayList;

public class InputCodeView extends View {
    private Paint mBorderPaint, mDotPaint;
    private RectF mRoundRect;
    private int mRoundRadius;
    /**
     * size is the square cell edge onMeasure uses: 30 dp at first, replaced when a fixed width or
     * height determines it. count is the maximum number of digits.
     */
    private int size, count;
    private float mFocusLineLength;
    private InputMethodManager input;
    private ObjectAnimator mFocusAnim;
    /**
     * Each element is a single digit 0–9 when added by key.
     */
    private ArrayList<Integer> result = new ArrayList<>();
    /**
     * Pixel gap between cells. It is set only in the three-argument constructor and stays 0
     * otherwise.
     */
    private int mDivider;
    private Paint textPaint;

    public InputCodeView(Context context) {
        super(context);
        init(null);
    }

    public InputCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public InputCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
        mDivider = Utils.dip2px(context, 5);
    }

    private void init(@Nullable AttributeSet attrs) {
        float density = getResources().getDisplayMetrics().density;

        // Load system input method
        input = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Focus is enabled here, so requestFocus from touch works without further setup.
        setFocusable(true);
        setFocusableInTouchMode(true);

        int borderColor = Color.LTGRAY;
        int fillColor = Color.GRAY;

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.InputCodeView);
            // attribute indices: 0 = border color, 4 = text color, 3 = cell count
            borderColor = typedArray.getColor(0, Color.LTGRAY);
            fillColor = typedArray
                    .getColor(4, Color.GRAY);
            // With or without attributes, the cell count defaults to 6.
            count = typedArray.getInt(3, 6);
            typedArray.recycle();
        } else {
            count = 6;
        }

        size = (int) (density * 30);

        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setStrokeWidth(5);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(borderColor);

        mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The text size is 60 raw pixels, not scaled by density.
        mDotPaint.setTextSize(60);
        mDotPaint.setStrokeWidth(3);
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(fillColor);

        mRoundRect = new RectF();
        mRoundRadius = (int) (5 * density);

        mFocusLineLength = 0;

        textPaint = new Paint();
        textPaint.setColor(fillColor);
        textPaint.setTextSize(60);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);

        setOnKeyListener(new MyKeyListener());
    }

    /**
     * A wrap_content side is derived from count square cells. For example, height EXACTLY 120 with
     * wrap width and count 6 sets size 120 and width 720, which is then capped to the available
     * width, such as 600.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthWantWrap = measureWidth(widthMeasureSpec);
        int heightWantWrap = measureHeight(heightMeasureSpec);

        int widthOptimize = MeasureSpec.getSize(widthMeasureSpec);
        int heightOptimize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        if (widthWantWrap == -1) {
            if (heightWantWrap == -1) {
                width = count * size;
                height = size;
            } else {
                height = heightWantWrap;
                size = height;
                width = count * size;
            }
        } else {
            if (heightWantWrap == -1) {
                width = widthWantWrap;
                height = width / count;
                size = height;
            } else {
                width = widthWantWrap;
                height = heightWantWrap;
            }
        }

        setMeasuredDimension(Math.min(width, widthOptimize), Math.min(height, heightOptimize));
    }

    /**
     * EXACTLY and UNSPECIFIED return the spec size, and AT_MOST returns -1, the wrap marker
     * onMeasure tests for.
     */
    private int measureWidth(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            result = -1;
        } else {
            result = size;
        }

        return result;
    }

    private int measureHeight(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            result = -1;
        } else {
            result = size;
        }

        return result;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Touching down takes focus and consumes the gesture. The keyboard request is posted 200
        // ms later.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    input.showSoftInput(InputCodeView.this, InputMethodManager.SHOW_FORCED);
                }
            }, 200);
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Ending the earlier animator first keeps two animators from calling setFocusLine
        // together.
        if (mFocusAnim != null) {
            mFocusAnim.end();
        }
        if (gainFocus) {
            // The property "FocusLine" maps to setFocusLine(float). On gaining focus, the line
            // grows from its current length to the width minus both corner radii, and the keyboard
            // is shown after 100 ms.
            mFocusAnim = ObjectAnimator.ofFloat(this, "FocusLine", mFocusLineLength,
                    getWidth() - mRoundRadius * 2);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    input.showSoftInput(InputCodeView.this, InputMethodManager.SHOW_FORCED);
                }
            }, 100);
        } else {
            mFocusAnim = ObjectAnimator.ofFloat(this, "FocusLine", mFocusLineLength, 0);
            input.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        mFocusAnim.setDuration(1000).setInterpolator(new OvershootInterpolator());
        mFocusAnim.start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (!hasWindowFocus) {
            input.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // The count-1 gaps are removed before splitting the width. For example, width 600,
        // mDivider 15 and count 6 give (600-75)/6 = 87 by integer division.
        int cellWidth = (width - mDivider * (count - 1)) / count;
        mRoundRect.set(0, 0, width, height);

        // Draws count-1 separators at cellWidth*i+(i-1)*mDivider. With the numbers above, they
        // fall at 87, 189 and 291.
        for (int i = 1; i < count; i++) {
            int x = cellWidth * i;
            canvas.drawLine(x+(i-1)*mDivider, 0, x+(i-1)*mDivider, height, mBorderPaint);
        }

        for (int i = 0; i < result.size(); i++) {
            // Each digit starts 0.3 of a cell past its cell start. For example, i=1 gives
            // 87*1.3+15 = 128.1.
            double cx = cellWidth * (i + 0.3) + mDivider * i;
            // Vertical centring uses textPaint's metrics, while drawing uses mDotPaint, which has
            // the same 60 px size.
            int baseline = (int) (mRoundRect.centerY() - (textPaint.getFontMetrics().top / 2
                    + textPaint.getFontMetrics().bottom / 2));
            canvas.drawText(String.valueOf(result.get(i)), (float) cx, baseline,
                    mDotPaint);
        }
    }

    /**
     * Concatenates the digits in order and returns an empty string for an empty list.
     */
    public String getResult() {
        String result = "";
        for (int i = 0; i < this.result.size(); i++) {
            result += String.valueOf(this.result.get(i));
        }
        return result;
    }

    @NonNull
    @Override
    public InputConnection onCreateInputConnection(@NonNull EditorInfo outAttrs) {
        // Asks the input method for a numeric keyboard with a Done action.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // Non-full-editor mode makes BaseInputConnection send committed text as key events, which
        // MyKeyListener receives.
        return new MyInputConnection(this, false);
    }

    private class MyInputConnection extends BaseInputConnection {

        MyInputConnection(View targetView, boolean fullEditor) {
            super(targetView, fullEditor);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            return super.commitText(text, newCursorPosition);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A single-character backspace is replayed as DEL down and up, so it reaches the key
            // listener like a hardware delete.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                        sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    private class MyKeyListener implements OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, @NonNull KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Shifted keys are passed on unhandled.
                if (event.isShiftPressed()) return false;
                // KEYCODE_0 to KEYCODE_9 are 7–16, so keyCode-7 yields the digit; for example, 10
                // becomes 3.
                if (keyCode >= 7 && keyCode <= 16) {
                    // A digit typed when the list is full is consumed and dropped, but the
                    // callback still gets the current size.
                    if (result.size() < count) {
                        result.add(keyCode - 7);
                        invalidate();
                        ensureFinishInput();
                    }
                    if (inputCallBack != null) {
                        inputCallBack.onInputting(result.size());
                    }
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (!result.isEmpty()) {
                        result.remove(result.size() - 1);
                        invalidate();
                    }
                    if (inputCallBack != null) {
                        inputCallBack.onInputting(result.size());
                    }
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    ensureFinishInput();
                    return true;
                }
            }
            return false;
        }

        /**
         * Requires both a full list and a callback. If either is missing, nothing is reported and
         * the keyboard stays open. Repeated Enter on a full list reports again.
         */
        void ensureFinishInput() {
            if (result.size() == count && inputCallBack != null) {
                StringBuilder builder = new StringBuilder();
                for (Integer i : result) {
                    builder.append(i);
                }
                inputCallBack.onInputFinish(builder.toString());
                hideSoft();
            }
        }
    }

    // Setter && Getter
    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    /**
     * Clears the digits without calling the callback.
     */
    public void clearResult() {
        result.clear();
        invalidate();
    }

    /**
     * Called by the focus animator on each frame. It stores the length and schedules a redraw.
     */
    public void setFocusLine(float length) {
        this.mFocusLineLength = length;
        invalidate();
    }

    public void hideSoft() {
        input.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Replaces the digits with those of s without capping at count or notifying the callback.
     */
    public void setText(String s){
        result.clear();
        for (char c: s.toCharArray()) {
            // A non-digit character makes Integer.valueOf throw NumberFormatException, which
            // leaves the list cleared and holding only the digits before that character.
            result.add(Integer.valueOf(""+c));
        }
        invalidate();
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    private InputCallBack inputCallBack;

    /**
     * onInputting gets the digit count after each key that edits or tries to edit the list.
     * onInputFinish gets all digits joined once the list is full.
     */
    public interface InputCallBack {
        void onInputFinish(String result);

        void onInputting(int size);
    }

}
