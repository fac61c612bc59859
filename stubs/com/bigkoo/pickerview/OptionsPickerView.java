// Stand-in for the picker library's OptionsPickerView (com.bigkoo.pickerview), which no package
// registry serves here: up to three linked wheels in a panel shown over the activity; confirming
// reports the chosen indexes to the OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder mBuilder;
    private final FrameLayout mRoot;
    private final WheelView[] mWheels = new WheelView[3];
    private final LinearLayout mWheelRow;
    private List<?> mOptions1;
    private List<? extends List<?>> mOptions2;
    private List<? extends List<? extends List<?>>> mOptions3;

    private OptionsPickerView(Builder builder) {
        mBuilder = builder;
        Context context = builder.mContext;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);

        mRoot = new FrameLayout(context);
        mRoot.setBackgroundColor(0x60000000);
        mRoot.setClickable(true);
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBuilder.mOutSideCancelable) {
                    dismiss();
                }
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        mRoot.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(builder.mTitleBgColor);
        panel.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (44 * density)));

        TextView cancel = titleButton(context, builder.mCancelText, builder.mCancelColor, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView title = new TextView(context);
        title.setText(builder.mTitleText);
        title.setTextColor(builder.mTitleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView submit = titleButton(context, builder.mSubmitText, builder.mSubmitColor, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
            }
        });
        titleBar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mWheelRow = new LinearLayout(context);
        mWheelRow.setOrientation(LinearLayout.HORIZONTAL);
        mWheelRow.setPadding(pad, pad / 2, pad, pad / 2);
        panel.addView(mWheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < mWheels.length; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(builder.mCyclic[i]);
            wheel.setTextSize(builder.mContentTextSize);
            wheel.setTextColorCenter(builder.mTextColorCenter);
            wheel.setTextColorOut(builder.mTextColorOut);
            wheel.setDividerColor(builder.mDividerColor);
            mWheels[i] = wheel;
        }
        mWheels[0].setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillSecond(index);
            }
        });
        mWheels[1].setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillThird(mWheels[0].getCurrentItem(), index);
            }
        });
    }

    private static TextView titleButton(Context context, String text, int color, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, 0, pad, 0);
        return button;
    }

    /** One to three linked columns: options2.get(i) belongs to options1 item i, and so on. */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
        mWheelRow.removeAllViews();
        int columns = options3Items != null ? 3 : options2Items != null ? 2 : 1;
        for (int i = 0; i < columns; i++) {
            mWheelRow.addView(mWheels[i], new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        mWheels[0].setAdapter(new ArrayWheelAdapter<>(listOrEmpty(options1Items)));
        mWheels[0].setCurrentItem(0);
        fillSecond(0);
    }

    private void fillSecond(int option1) {
        if (mOptions2 == null) {
            return;
        }
        mWheels[1].setAdapter(new ArrayWheelAdapter<>(itemAt(mOptions2, option1)));
        mWheels[1].setCurrentItem(0);
        fillThird(option1, 0);
    }

    private void fillThird(int option1, int option2) {
        if (mOptions3 == null) {
            return;
        }
        List<? extends List<?>> column = option1 < mOptions3.size() ? mOptions3.get(option1) : null;
        mWheels[2].setAdapter(new ArrayWheelAdapter<>(column == null ? Collections.emptyList()
                : itemAt(column, option2)));
        mWheels[2].setCurrentItem(0);
    }

    private static List<?> itemAt(List<? extends List<?>> lists, int index) {
        return index >= 0 && index < lists.size() ? listOrEmpty(lists.get(index)) : Collections.emptyList();
    }

    private static List<?> listOrEmpty(List<?> list) {
        return list == null ? Collections.emptyList() : list;
    }

    private void returnData(View v) {
        if (mBuilder.mListener != null) {
            int option2 = mOptions2 != null ? mWheels[1].getCurrentItem() : 0;
            int option3 = mOptions3 != null ? mWheels[2].getCurrentItem() : 0;
            mBuilder.mListener.onOptionsSelect(mWheels[0].getCurrentItem(), option2, option3, v);
        }
        dismiss();
    }

    public void show() {
        if (isShowing() || !(mBuilder.mContext instanceof Activity)) {
            return;
        }
        ViewGroup content = ((Activity) mBuilder.mContext).findViewById(android.R.id.content);
        // The panel is attached at once with no animation, unlike the library's picker, which
        // slides it up from the bottom when shown.
        content.addView(mRoot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        // The panel is removed at once, with no slide-out animation before it goes as in the
        // library's picker.
        if (mRoot.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
    }

    public boolean isShowing() {
        return mRoot.getParent() != null;
    }

    public static class Builder {
        private final Context mContext;
        private final OnOptionsSelectListener mListener;
        private String mTitleText = "";
        private String mSubmitText = "确定";
        private String mCancelText = "取消";
        private int mTitleBgColor = 0xFFF5F5F5;
        private int mTitleColor = Color.BLACK;
        private int mSubmitColor = 0xFF057DFF;
        private int mCancelColor = 0xFF057DFF;
        private int mTextColorOut = 0xFFA8A8A8;
        private int mTextColorCenter = 0xFF2A2A2A;
        private int mDividerColor = 0xFFD5D5D5;
        private int mContentTextSize = 18;
        private boolean mOutSideCancelable = true;
        private final boolean[] mCyclic = new boolean[3];

        public Builder(Context context, OnOptionsSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setTitleText(String text) {
            mTitleText = text;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            mTitleBgColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            mTitleColor = color;
            return this;
        }

        public Builder setSubmitText(String text) {
            mSubmitText = text;
            return this;
        }

        public Builder setSubmitColor(int color) {
            mSubmitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            mCancelColor = color;
            return this;
        }

        public Builder setTextColorOut(int color) {
            mTextColorOut = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            mTextColorCenter = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            mDividerColor = color;
            return this;
        }

        /** Wheel text size in sp. */
        public Builder setContentTextSize(int size) {
            mContentTextSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            mOutSideCancelable = cancelable;
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            mCyclic[0] = cyclic1;
            mCyclic[1] = cyclic2;
            mCyclic[2] = cyclic3;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
