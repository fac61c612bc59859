/*
 * Shows a full-screen popup keyboard for entering a vehicle plate one character at a time into a
 * row of TextViews supplied by the caller. The caller's result list is kept by reference and
 * changed in place, so slot i always shows result.get(i). The first character comes from the two
 * province grids. Once it is picked, those grids hide and the three digit and letter grids show,
 * until the delete key removes the province again. Filling the last slot, or releasing a tap above
 * the keyboard with every slot filled, passes the list to OnTextChangeListener.onCarNumChanged.
 */
package com.syvania.ctp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvania.ctp.R;
import com.syvania.ctp.utils.common.LUtil;
import com.syvania.ctp.utils.common.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("InflateParams")
public class TakeCarBindWin extends PopupWindow {

    /**
     * Characters entered so far, in slot order. The constructor replaces this with the caller's
     * list, and every later add or remove changes that same list.
     */
    private List<String> result = new ArrayList<>();
    private Context mContext;
    private View view;
    // 省份缩写 汉字
    private List<String> provinces3 = Arrays.asList("京", "津", "渝", "沪", "冀", "晋", "辽", "吉", "黑",
            "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "琼", "川", "贵", "云", "陕", "甘",
            "青", "蒙", "桂", "宁", "新");
    /**
     * Second province grid. A pick from either grid fills slot 0 and switches to the digit grids.
     */
    private List<String> provinces4 = Arrays.asList("藏", "臧", "使", "领", "警", "学",
            "港", "澳");
    /**
     * width is the width passed by the caller. The adapters split it into raw equal keys after
     * taking off side padding and the gaps between keys.
     */
    private int width, raw = 10;

    // 字母V~Z
    private List<String> digits4 = Arrays.asList("", "V", "W", "X", "Y", "Z", "");
    /**
     * When true, the ten digit keys at positions 0-9 of digits2 are drawn grey and ignored on tap.
     * Every path that leaves result holding only the province sets it true, so the second
     * character cannot be a digit.
     */
    private boolean mIsNumDisable = true;// 数字是否不可输入

    /**
     * Optional. Each call site checks it for null, so the popup works without a listener.
     */
    private OnTextChangeListener mOnTextChangeListener;

    /**
     * mTvProvince holds one TextView per plate slot, and its size sets how many characters
     * complete the entry. A non-empty result opens the keyboard on the digit grids.
     */
    public TakeCarBindWin(Context context, final List<TextView> mTvProvince, List<String> result, int width) {
        this.mContext = context;
        this.width = width;
        this.result = result;

        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_car_bind, null);
        final GridView gv_provinces3 = (GridView) view.findViewById(R.id.gv_provinces3);
        final GridView gv_provinces4 = (GridView) view.findViewById(R.id.gv_provinces4);
        final GridView gv_digits2 = (GridView) view.findViewById(R.id.gv_digits2);
        final GridView gv_digits3 = (GridView) view.findViewById(R.id.gv_digits3);
        final GridView gv_digits4 = (GridView) view.findViewById(R.id.gv_digits4);

        gv_provinces3.setAdapter(new AbbreviationAdapter1());
        gv_provinces4.setAdapter(new AbbreviationAdapter2());
        final AbbreviationAdapter3 abbreviationAdapter3 = new AbbreviationAdapter3();
        gv_digits2.setAdapter(abbreviationAdapter3);
        gv_digits3.setAdapter(new AbbreviationAdapter4());
        gv_digits4.setAdapter(new AbbreviationAdapter5());

        LUtil.d("------已输入的result:" + Arrays.asList(result));

        // A non-empty result means the province is already chosen. The digit keys stay disabled
        // only when nothing follows it: a one-element result disables them, a two-element result
        // enables them.
        if (this.result.size() >= 1) {
            mIsNumDisable = this.result.size() == 1;
            abbreviationAdapter3.notifyDataSetChanged();
            gv_provinces3.setVisibility(View.GONE);
            gv_provinces4.setVisibility(View.GONE);
            gv_digits2.setVisibility(View.VISIBLE);
            gv_digits3.setVisibility(View.VISIBLE);
            gv_digits4.setVisibility(View.VISIBLE);
        } else {
            // With an empty result, the grids keep the visibility the layout gives them and every
            // digit key starts enabled.
            mIsNumDisable = false;
            abbreviationAdapter3.notifyDataSetChanged();
        }

        gv_provinces3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnTextChangeListener != null) {
                    // Called before the first character is stored, and only from this province
                    // grid.
                    mOnTextChangeListener.onClearOther();
                }
                // The province grids are visible only while result is empty, so this append lands
                // at index 0, the same slot whose TextView is set next.
                TakeCarBindWin.this.result.add(provinces3.get(position));
                mTvProvince.get(0).setText(provinces3.get(position));
                gv_provinces3.setVisibility(View.GONE);
                gv_provinces4.setVisibility(View.GONE);
                gv_digits2.setVisibility(View.VISIBLE);
                gv_digits3.setVisibility(View.VISIBLE);
                gv_digits4.setVisibility(View.VISIBLE);

                // The next character is the second one, so grey out the digit keys and redraw that
                // grid.
                mIsNumDisable = true;
                abbreviationAdapter3.notifyDataSetChanged();
            }
        });
        gv_provinces4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TakeCarBindWin.this.result.add(provinces4.get(position));
                mTvProvince.get(0).setText(provinces4.get(position));
                gv_provinces3.setVisibility(View.GONE);
                gv_provinces4.setVisibility(View.GONE);
                gv_digits2.setVisibility(View.VISIBLE);
                gv_digits3.setVisibility(View.VISIBLE);
                gv_digits4.setVisibility(View.VISIBLE);

                // Same switch as the other province grid: the next key must not be a digit.
                mIsNumDisable = true;
                abbreviationAdapter3.notifyDataSetChanged();
            }
        });

        gv_digits2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Digit keys are ignored while only the province is entered, which matches the
                // grey keys drawn by AbbreviationAdapter3.
                if (TakeCarBindWin.this.result.size() == 1 && position < 10) {
                    return;
                }
                // 还未输入到最后一位
                if (result.size() < mTvProvince.size() - 1) {
                    // Not yet at the last slot: append, fill the slot just taken and keep the
                    // popup open. For example, with 7 TextViews and 5 characters, 5 < 6, so the
                    // new character goes to index 5.
                    TakeCarBindWin.this.result.add(digits2.get(position));
                    mTvProvince.get(result.size() - 1).setText(digits2.get(position));
                    mIsNumDisable = false;
                    abbreviationAdapter3.notifyDataSetChanged();
                    LUtil.d("------gv_digits2 :" + Arrays.asList(result));
                } else {// 最后一位，输入完成
                    // Last slot. With 6 of 7 filled, the character is appended at index 6. If all
                    // 7 are already filled, nothing is added, but the full list is still reported
                    // and the popup closes.
                    if (result.size() < mTvProvince.size()) {
                        TakeCarBindWin.this.result.add(digits2.get(position));
                        mTvProvince.get(result.size() - 1).setText(digits2.get(position));
                    }
                    LUtil.d("------gv_digits2 :" + Arrays.asList(result));
                    mIsNumDisable = false;
                    abbreviationAdapter3.notifyDataSetChanged();
                    if (mOnTextChangeListener != null) {
                        mOnTextChangeListener.onCarNumChanged(TakeCarBindWin.this.result);
                    }
                    dismiss();
                }

            }
        });

        gv_digits3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 还未输入到最后一位
                if (result.size() < mTvProvince.size() - 1) {
                    // Same append-or-complete flow as the digits2 grid. These keys are all
                    // letters, so no disabled check applies.
                    TakeCarBindWin.this.result.add(digits3.get(position));
                    mTvProvince.get(result.size() - 1).setText(digits3.get(position));
                    LUtil.d("------gv_digits3 :" + Arrays.asList(result));
                    mIsNumDisable = false;
                    abbreviationAdapter3.notifyDataSetChanged();
                } else {// 最后一位，输入完成
                    if (result.size() < mTvProvince.size()) {
                        TakeCarBindWin.this.result.add(digits3.get(position));
                        mTvProvince.get(result.size() - 1).setText(digits3.get(position));
                    }
                    LUtil.d("------gv_digits3 :" + Arrays.asList(result));
                    if (mOnTextChangeListener != null) {
                        mOnTextChangeListener.onCarNumChanged(TakeCarBindWin.this.result);
                    }
                    dismiss();
                }

            }
        });

        gv_digits4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // digits4 has blank entries at both ends that pad its row. Tapping a blank does
                // nothing.
                if (TextUtils.isEmpty(digits4.get(position))) {
                    return;
                }
                // 还未输入到最后一位
                if (result.size() < mTvProvince.size() - 1) {
                    TakeCarBindWin.this.result.add(digits4.get(position));
                    mTvProvince.get(result.size() - 1).setText(digits4.get(position));
                    LUtil.d("------gv_digits4 :" + Arrays.asList(result));
                    mIsNumDisable = false;
                    abbreviationAdapter3.notifyDataSetChanged();
                } else {// 最后一位，输入完成
                    if (result.size() < mTvProvince.size()) {
                        TakeCarBindWin.this.result.add(digits4.get(position));
                        mTvProvince.get(result.size() - 1).setText(digits4.get(position));
                    }
                    LUtil.d("------gv_digits4 :" + Arrays.asList(result));
                    if (mOnTextChangeListener != null) {
                        mOnTextChangeListener.onCarNumChanged(TakeCarBindWin.this.result);
                    }
                    dismiss();
                }

            }
        });

        view.findViewById(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to delete.
                if (TakeCarBindWin.this.result.size() == 0) {
                    return;
                }
                // The size is read before removal. Deleting from two characters leaves only the
                // province, so the digit keys are disabled again; any other size enables them.
                mIsNumDisable = TakeCarBindWin.this.result.size() == 2;
                abbreviationAdapter3.notifyDataSetChanged();
                // Deleting the province itself brings the province grids back and hides the digit
                // grids.
                if (TakeCarBindWin.this.result.size() == 1) {
                    gv_provinces3.setVisibility(View.VISIBLE);
                    gv_provinces4.setVisibility(View.VISIBLE);
                    gv_digits2.setVisibility(View.GONE);
                    gv_digits3.setVisibility(View.GONE);
                    gv_digits4.setVisibility(View.GONE);
                }
                TakeCarBindWin.this.result.remove(TakeCarBindWin.this.result.size() - 1);
                // Rewrites every slot from result and blanks the rest, which clears the slot of
                // the removed character.
                for (int index = 0; index < mTvProvince.size(); index++) {
                    if (index < TakeCarBindWin.this.result.size()) {
                        mTvProvince.get(index).setText(TakeCarBindWin.this.result.get(index));
                    } else {
                        mTvProvince.get(index).setText("");
                    }
                }
            }
        });
        this.setOutsideTouchable(true);
        // 设置窗口监听
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top of pop_layout and event.getY() are both measured in this content view,
                // so a smaller y means the tap landed above the keyboard panel.
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        if (mOnTextChangeListener != null) {
                            // Only a complete entry is reported on this kind of close. A partial
                            // one stays in result without a callback.
                            if (TakeCarBindWin.this.result.size() == mTvProvince.size()) {
                                mOnTextChangeListener.onCarNumChanged(TakeCarBindWin.this.result);
                            }
                        }
                        dismiss();
                    }
                }
                // Returning true for every event, ACTION_DOWN included, is what makes the view
                // receive the ACTION_UP checked above.
                return true;
            }
        });
        this.setContentView(view);
        // Full-screen size lets the touch listener see taps above pop_layout, not only on the
        // keyboard.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x10000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.take_photo_anim);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mOnTextChangeListener = listener;
    }

    public interface OnTextChangeListener {
        void onCarNumChanged(List<String> result);

        void onClearOther();
    }

    /**
     * Feeds provinces3 to its grid. All five adapters build their keys the same way and differ
     * only in their list, plus key colouring in AbbreviationAdapter3.
     */
    private class AbbreviationAdapter1 extends BaseAdapter {

        @Override
        public int getCount() {
            return provinces3.size();
        }

        @Override
        public Object getItem(int position) {
            return provinces3.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // Reuses the recycled view and its holder when the grid supplies one, so it inflates
            // only on first use.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_province_abbreviation, null);
                holder.tv_province = (SuperTextView) view.findViewById(R.id.tv_province);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // Usable width minus 40dp of padding and raw-1 gaps of 4dp, divided by raw, using
            // integer division. For example, if width is 1080 and dip2px returns 120 and 12, then
            // (1080 - 120 - 9*12) / 10 = 852 / 10 = 85.
            int itemWidth = (width - Utils.dip2px(mContext, 40) - (raw - 1) * Utils.dip2px(mContext, 4)) / raw;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, Utils.dip2px(mContext, 40));
            holder.tv_province.setLayoutParams(params);
            holder.tv_province.setText(provinces3.get(position));
            return view;
        }

        class ViewHolder {
            SuperTextView tv_province;
        }
    }

    /**
     * Feeds provinces4 to the second province grid.
     */
    private class AbbreviationAdapter2 extends BaseAdapter {

        @Override
        public int getCount() {
            return provinces4.size();
        }

        @Override
        public Object getItem(int position) {
            return provinces4.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_province_abbreviation, null);
                holder.tv_province = (SuperTextView) view.findViewById(R.id.tv_province);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            int itemWidth = (width - Utils.dip2px(mContext, 40) - (raw - 1) * Utils.dip2px(mContext, 4)) / raw;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, Utils.dip2px(mContext, 40));
            holder.tv_province.setLayoutParams(params);
            holder.tv_province.setText(provinces4.get(position));
            return view;
        }

        class ViewHolder {
            SuperTextView tv_province;
        }
    }

    /**
     * Draws digits2. digits2 is declared below, but field initializers run before the constructor
     * body, so it is filled before this adapter is created. getView reads mIsNumDisable on each
     * call, which is why every change to that flag is followed by notifyDataSetChanged.
     */
    private class AbbreviationAdapter3 extends BaseAdapter {
        @Override
        public int getCount() {
            return digits2.size();
        }

        @Override
        public Object getItem(int position) {
            return digits2.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_province_abbreviation, null);
                holder.tv_province = (SuperTextView) view.findViewById(R.id.tv_province);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            int itemWidth = (width - Utils.dip2px(mContext, 40) - (raw - 1) * Utils.dip2px(mContext, 4)) / raw;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, Utils.dip2px(mContext, 40));
            holder.tv_province.setLayoutParams(params);
            holder.tv_province.setText(digits2.get(position));

            // The colour is set in both branches because a recycled key view would otherwise keep
            // its previous colour.
            if (mIsNumDisable && position < 10) {// 数字不可以输入
                holder.tv_province.setSolid(Color.parseColor("#E4E5E8"));
            } else {
                holder.tv_province.setSolid(Color.parseColor("#FFFFFF"));
            }

            return view;
        }

        class ViewHolder {
            SuperTextView tv_province;
        }
    }

    /**
     * Feeds the digits3 letters to its grid. Every key is always enabled.
     */
    private class AbbreviationAdapter4 extends BaseAdapter {
        @Override
        public int getCount() {
            return digits3.size();
        }

        @Override
        public Object getItem(int position) {
            return digits3.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_province_abbreviation, null);
                holder.tv_province = (SuperTextView) view.findViewById(R.id.tv_province);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            int itemWidth = (width - Utils.dip2px(mContext, 40) - (raw - 1) * Utils.dip2px(mContext, 4)) / raw;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, Utils.dip2px(mContext, 40));
            holder.tv_province.setLayoutParams(params);
            holder.tv_province.setText(digits3.get(position));
            return view;
        }

        class ViewHolder {
            SuperTextView tv_province;
        }
    }

    // 数字缩写 1/0/A~K
    private List<String> digits2 = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "0",
            "A", "B", "C", "D", "E", "F", "G", "H", "J", "K");

    // 字母L M N P Q R S T U
    private List<String> digits3 = Arrays.asList("L", "M", "N", "P", "Q", "R", "S", "T", "U");

    /**
     * Draws digits4 with its blank entries, so they appear as empty keys that the click handler
     * ignores.
     */
    private class AbbreviationAdapter5 extends BaseAdapter {
        @Override
        public int getCount() {
            return digits4.size();
        }

        @Override
        public Object getItem(int position) {
            return digits4.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_province_abbreviation, null);
                holder.tv_province = (SuperTextView) view.findViewById(R.id.tv_province);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            int itemWidth = (width - Utils.dip2px(mContext, 40) - (raw - 1) * Utils.dip2px(mContext, 4)) / raw;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, Utils.dip2px(mContext, 40));
            holder.tv_province.setLayoutParams(params);
            holder.tv_province.setText(digits4.get(position));
            return view;
        }

        class ViewHolder {
            SuperTextView tv_province;
        }
    }
}
