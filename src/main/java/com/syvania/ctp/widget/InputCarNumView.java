/*
 * A View that collects one letter followed by digits, up to count entries, and draws each entry
 * over a row of background bitmaps. Key presses reach MyKeyListener either directly from a
 * hardware keyboard or through MyInputConnection, which turns soft-keyboard backspace into DEL key
 * events. The listener edits the result list, redraws, and reports progress through InputCallBack.
 * When the list holds count entries, it passes the joined string to onInputFinish and hides the
 * keyboard. Touches and focus changes show or hide the soft keyboard and animate mFocusLineLength
 * through setFocusLine, and onMeasure sizes the view as a row of count square cells.
 */
package com.syvania.ctp.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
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
import com.syvania.ctp.utils.common.LUtil;
import com.syvania.ctp.utils.common.Utils;

import java.util.ArrayList;

public class InputCarNumView extends View {
    private Paint mBorderPaint, mDotPaint;
    private Bitmap mBitmapChar, mBitmapCarNum;
    private RectF mRoundRect;
    /**
     * Edge in pixels of one square cell as used by onMeasure. It starts at 30 dp (90 px at density
     * 3) and is overwritten whenever onMeasure derives it from a fixed width or height.
     */
    private int size;
    /**
     * Number of cells. It is both the maximum number of entries and the number of background
     * bitmaps drawn.
     */
    private int count;
    private int mRoundRadius;
    /**
     * Driven by the focus animator through setFocusLine. It runs between 0 and the width minus
     * twice the corner radius, briefly passing the target because of the overshoot interpolator.
     */
    private float mFocusLineLength;
    private InputMethodManager input;
    private ObjectAnimator mFocusAnim;
    /**
     * One single-character string per entry. Entries added by key have a letter A–Z at index 0 and
     * digits 0–9 after it.
     */
    private ArrayList<String> result = new ArrayList<>();
    /**
     * Gap in pixels between cells. Only the three-argument constructor assigns it, so views built
     * with the other two constructors use 0.
     */
    private int mDivider;
    private Context mContext;
    private Paint textPaint;

    public InputCarNumView(Context context) {
        super(context);
        this.mContext = context;
        init(null);
    }

    public InputCarNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(attrs);
    }

    public InputCarNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(attrs);
        mDivider = Utils.dip2px(context, 5);
    }

    /**
     * init does not call setFocusable, so this enables focus before requesting it. performClick
     * runs any attached click listener first.
     */
    public void setInput() {
        setFocusable(true);
        setFocusableInTouchMode(true);

        performClick();
        requestFocus();
    }

    private void init(@Nullable AttributeSet attrs) {
        float density = getResources().getDisplayMetrics().density;

        input = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        int borderColor = Color.LTGRAY;
        int fillColor = Color.GRAY;

        // With attributes, the cell count defaults to 5 and the text color to #333333. Without
        // them, count is 6 and the colors keep the values above.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.InputCarNumView);
            // attribute indices: 0 = border color, 4 = text color, 3 = cell count
            borderColor = typedArray.getColor(0, Color.LTGRAY);
            fillColor = typedArray.getColor(4, Color.parseColor("#333333"));
            count = typedArray.getInt(3, 5);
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
        mDotPaint.setTextSize(Utils.sp2px(mContext,25));
        mDotPaint.setStrokeWidth(3);
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(fillColor);

        mRoundRect = new RectF();
        mRoundRadius = (int) (5 * density);

        mFocusLineLength = 0f;

        textPaint = new Paint();
        textPaint.setColor(fillColor);
        textPaint.setTextSize(Utils.sp2px(mContext,25));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Both resources are cast to BitmapDrawable, so they must be bitmap drawables or the cast
        // throws ClassCastException.
        mBitmapChar = ((BitmapDrawable) getResources().getDrawable(R.drawable.img_car_char_bg)).getBitmap();
        mBitmapCarNum = ((BitmapDrawable) getResources().getDrawable(R.drawable.img_car_num_bg)).getBitmap();


        // Hardware keys and the key events produced by MyInputConnection both end up in this
        // listener.
        setOnKeyListener(new MyKeyListener());
    }

    /**
     * The measure helpers return -1 for wrap_content (AT_MOST). If only one side is fixed, the
     * other follows from count square cells. For example, width EXACTLY 720 with wrap height and
     * count 6 gives height 120 and size 120. The result is then capped at the spec sizes.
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
     * Maps EXACTLY and UNSPECIFIED to the spec size and AT_MOST to the -1 marker that onMeasure
     * checks for.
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
        LUtil.d("------" + event.getAction());
        // Consuming ACTION_DOWN by returning true keeps the rest of the gesture coming to this
        // view. The keyboard is requested 200 ms later, after requestFocus has run.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    input.showSoftInput(InputCarNumView.this, InputMethodManager.SHOW_FORCED);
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
        // Ending the running animator first means only one animator calls setFocusLine at a time.
        // end() jumps it to its final value.
        if (mFocusAnim != null) {
            mFocusAnim.end();
        }
        if (gainFocus) {
            // ObjectAnimator resolves the property name "FocusLine" to setFocusLine(float). The
            // animation starts from the current length, so a focus change in mid-animation
            // continues from where the line is.
            mFocusAnim = ObjectAnimator.ofFloat(this, "FocusLine", mFocusLineLength,
                    getWidth() - mRoundRadius * 2);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    input.showSoftInput(InputCarNumView.this, InputMethodManager.SHOW_FORCED);
                }
            }, 100);
        } else {
            // On focus loss the line animates back to 0 and the keyboard is hidden at once,
            // without a delay.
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

        // The 30 px margin and count-1 gaps are removed before dividing. For example, width 400,
        // mDivider 10 and count 7 give (400-30-60)/7 = 44 by integer division.
        int cellWidth = (width-30-mDivider*(count-1)) / count;
        LUtil.d("------width:" + width);
        LUtil.d("------cellWith:" + cellWidth);

        // The first two backgrounds are 15 px wider than the others in this layout, so cellWithDot
        // is 59 for cellWidth 44.
        int cellWithDot = cellWidth+15;


        mRoundRect.set(0, 0, width, height);


        // Cells 0 and 1 use mBitmapChar and the rest use mBitmapCarNum, each drawn unscaled at y
        // 0. With cellWidth 44 and mDivider 10, cell 1 starts at 59, cell 2 at 118+0+10 = 128, and
        // cell 3 at 177+44+20 = 241.
        for (int i = 0; i < count; i++) {
            if (i==0) {
                canvas.drawBitmap(mBitmapChar, 0, 0, new Paint());
            }else if ( i==1){
                canvas.drawBitmap(mBitmapChar, cellWithDot +(i-1)*mDivider, 0, new Paint());
            }else {
                canvas.drawBitmap(mBitmapCarNum, cellWithDot*i+(i-2)*cellWidth+(i-1)*mDivider, 0, new Paint());
            }
        }
        for (int i = 0; i < result.size(); i++) {
            // Entry i is drawn 0.3 × cellWidth past the left edge of its background bitmap, e.g.
            // 128 + 13.2 = 141.2 for i = 2.
            double left = i == 0 ? 0 : i == 1 ? cellWithDot
                    : cellWithDot * i + (i - 2) * cellWidth + (i - 1) * mDivider;
            double cx = left + cellWidth * 0.3;
            // Subtracting the mean of the font's top and bottom from the view's vertical centre
            // centres the glyphs vertically. The metrics come from textPaint while the text is
            // drawn with mDotPaint, and both have the same text size.
            int baseline = (int) (mRoundRect.centerY() - (textPaint.getFontMetrics().top / 2
                    + textPaint.getFontMetrics().bottom / 2));
            // mDotPaint keeps Paint's default left alignment, so cx is the left edge of the
            // character.
            canvas.drawText(String.valueOf(result.get(i)), (float) cx, baseline,
                    mDotPaint);
        }
    }

    /**
     * Joins the entries in order and returns an empty string when there are none.
     */
    public String getResult() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < result.size(); i++) {
            builder.append(result.get(i));
        }
        return builder.toString();
    }

    @NonNull
    @Override
    public InputConnection onCreateInputConnection(@NonNull EditorInfo outAttrs) {
        // Requests the email-address text variation and a Done action from the input method.
        outAttrs.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // With fullEditor false, BaseInputConnection sends committed text to the view as key
        // events, so soft-keyboard characters reach MyKeyListener.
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
            // A single-character backspace from the keyboard becomes a DEL down/up pair. The &&
            // means the up event is sent only if the down event was accepted.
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
            // Only key-down events are handled; key-up and other actions return false.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                LUtil.d("------" + keyCode);
                // While the result is empty, only A–Z keys (codes 29–54) are accepted, mapped by
                // keyCode-28+64, so code 31 gives 67, which is C. Digits are ignored at this
                // point. After adding a letter, the code falls through and returns false.
                if (getResult().length() == 0) {
                    if (keyCode >= 29 && keyCode <= 54) {
                        char c = (char) (keyCode - 28 + 64);
                        result.add(String.valueOf(c));
                        invalidate();
                        ensureFinishInput();
                        if (inputCallBack != null) {
                            inputCallBack.onInputting(result.size());
                        }
                    }
                } else {
                    // Once a letter is present, digit keys 7–16 map to 0–9. Letters are then
                    // ignored.
                    if (keyCode >= 7 && keyCode <= 16) {
                        // When the list is full, the digit is consumed but not stored, and the
                        // callback still reports the unchanged size.
                        if (result.size() < count) {
                            result.add(String.valueOf(keyCode - 7));
                            invalidate();
                            ensureFinishInput();
                        }
                        if (inputCallBack != null) {
                            inputCallBack.onInputting(result.size());
                        }
                        return true;
                    }
                }

                // DEL removes the last entry. On an empty list it changes nothing, but it still
                // reports size 0 and consumes the key.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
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
         * Fires only when the size equals count and a callback is set. Without a callback the
         * keyboard also stays up. Each repeated Enter on a full list fires onInputFinish again.
         */
        void ensureFinishInput() {
            if (result.size() == count && inputCallBack != null) {
                StringBuilder builder = new StringBuilder();
                for (String i : result) {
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
     * Empties the list without notifying the callback.
     */
    public void clearResult() {
        result.clear();
        invalidate();
    }

    /**
     * Setter targeted by the focus animator. It stores the length and schedules a redraw.
     */
    public void setFocusLine(float length) {
        this.mFocusLineLength = length;
        invalidate();
    }

    public void hideSoft() {
        input.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Replaces the entries with one per character of s. No letter or digit check is applied, the
     * length is not capped at count, and the callback is not notified.
     */
    public void setText(String s) {
        result.clear();
        for (char c : s.toCharArray()) {
            result.add("" + c);
        }
        invalidate();
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    private InputCallBack inputCallBack;

    /**
     * onInputting receives the entry count after each add, rejected digit or delete. onInputFinish
     * receives the joined string once count entries are present.
     */
    public interface InputCallBack {
        void onInputFinish(String result);

        void onInputting(int size);
    }

}
