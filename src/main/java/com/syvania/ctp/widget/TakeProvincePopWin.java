/*
 * Full-screen popup showing a grid of 34 one-character province abbreviations. Tapping one writes
 * it into the caller's TextView, remembers its position and dismisses the popup.
 * AbbreviationAdapter sizes each square cell from the width passed in and gives the remembered
 * position a stroke in the primary colour.
 */
package com.syvania.ctp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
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
import com.syvania.ctp.utils.common.Utils;

import java.util.Arrays;
import java.util.List;

@SuppressLint("InflateParams")
public class TakeProvincePopWin extends PopupWindow {
    private final View view;
    /**
     * -1 means nothing has been chosen yet, so no cell gets the highlight stroke until the first
     * tap.
     */
    private int mPos = -1;
    private Context mContext;
    private List<String> mList = Arrays.asList("沪","苏","浙","皖","京","津","渝",
            "冀","晋","辽","吉","黑","闽","赣","鲁","豫","鄂","湘","粤","琼","川","贵",
            "云","陕","甘","青","藏","桂","蒙","宁","新","港","澳","台");
    /**
     * raw is the number of cells per row that the width formula in getView divides by.
     */
    private int raw=10;
    private String choose_tag;
    /**
     * The width that the cells are sized against, supplied by the caller and used in the same
     * units as dip2px's result.
     */
    private int width;

    public TakeProvincePopWin(Context context, final TextView mTvProvince, int width) {
        super();
        mContext=context;
        this.width=width;
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_province, null);
        GridView mGl_province = (GridView) view.findViewById(R.id.gl_province);
        AbbreviationAdapter abbreviationAdapter = new AbbreviationAdapter();
        mGl_province.setAdapter(abbreviationAdapter);
        mGl_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // mPos stays on this instance, so getView highlights the last choice whenever it
                // binds that cell again.
                mPos = i;
                choose_tag = mList.get(i);
                mTvProvince.setText(choose_tag);
                dismiss();
            }
        });
        setOutsideTouchable(true);
        // Every touch on the root is consumed; an ACTION_UP above pop_layout's top, on the dimmed
        // area, dismisses the popup.
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setAnimationStyle(R.style.take_photo_anim);
    }

    private class AbbreviationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder vh;
            if (view == null){
                vh = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_province_abbreviation, null);
                vh.tv_province=(SuperTextView) view.findViewById(R.id.tv_province);
                view.setTag(vh);
            }else{
                vh = (ViewHolder) view.getTag();
            }

            //计算每个条目宽度=（屏幕宽度-自身左右padding-(图片个数-1)*水平方向间距）/图片个数
            int itemWidth=(width- Utils.dip2px(mContext, 40)-(raw-1)* Utils.dip2px(mContext,4))/raw;
            //设置每个条目的高度与条目宽度一致
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(itemWidth, itemWidth);
            // With width 1080 and dip2px giving 120 for 40 and 12 for 4, itemWidth = (1080 - 120 -
            // 9*12) / 10 = 85 after integer division, so each cell is 85 by 85.
            vh.tv_province.setLayoutParams(layoutParams);
            vh.tv_province.setText(mList.get(i));
            // Cells are recycled, so both branches are needed: a reused view must lose the
            // highlight stroke of the cell it showed before.
            if(mPos==i){
                vh.tv_province.setStrokeColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
            }else{
                vh.tv_province.setStrokeColor(Color.parseColor("#353535"));
            }
            return view;
        }

        class ViewHolder {
            SuperTextView tv_province;
        }
    }
}
