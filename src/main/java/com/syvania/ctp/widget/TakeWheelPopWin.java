/*
 * Shows a full-screen dimmed popup with a non-cyclic wheel listing each expire option's display
 * text. On confirm it posts a ChooseDueTimeEvent on the default EventBus, carrying the chosen
 * option's expire value and text. The wheel's selection listener only records an index, and the
 * confirm handler reads both lists at that index. That keeps strings and mModeBeans in step,
 * because strings is filled from mModeBeans in order. Cancel, a tap above the content panel, or a
 * confirmed choice dismisses the window.
 */
package com.syvania.ctp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.syvania.ctp.R;
import com.syvania.ctp.entity.CouponRuleBean;
import com.syvania.ctp.receiver.ChooseDueTimeEvent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class TakeWheelPopWin extends PopupWindow {


    private final View view;
    /**
     * Display labels, one per expire option, in the same order as mModeBeans so a single index
     * maps to both.
     */
    private List<String> strings = new ArrayList<>();
    /**
     * Index last reported by the wheel; it starts at 0, so confirming without scrolling picks the
     * first option.
     */
    private int position;

    @SuppressLint("InflateParams")
    public TakeWheelPopWin(Context context, final List<CouponRuleBean.ExpireListBean> mModeBeans) {
        for (int i = 0; i < mModeBeans.size(); i++) {
            strings.add(mModeBeans.get(i).getExpire_show());
        }
        view = LayoutInflater.from(context).inflate(R.layout.pop_wheel, null);
        WheelView wl_type = view.findViewById(R.id.wl_type);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        wl_type.setCyclic(false);
        wl_type.setCurrentItem(0);
        // The adapter gets the labels list, which the loop above has fully built before this
        // point.
        wl_type.setAdapter(new ArrayWheelAdapter(strings));
        wl_type.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                position = index;
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty mModeBeans list leaves nothing to choose, so the tap is ignored.
                if (position >= strings.size()) {
                    return;
                }
                // The same index selects both the label and the expire value, e.g. position 2
                // sends the third option's expire and expire_show.
                String expireShow = strings.get(position);
                int expire = mModeBeans.get(position).getExpire();

                EventBus.getDefault().post(new ChooseDueTimeEvent(expire, expireShow));
                dismiss();
            }
        });
        setOutsideTouchable(true);
        /**点击空白处时，隐藏掉pop窗口*/
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, @NonNull MotionEvent event) {
                // The touch y and the panel's top are both measured within the root view, so an
                // ACTION_UP above the panel's top edge counts as a tap on the dimmed area.
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                }
                // Returning true consumes every touch that reaches the root view, including those
                // that do not dismiss it.
                return true;
            }
        });

        /* 设置弹出窗口特征 */
        // 设置视图
        this.setContentView(this.view);
        // 设置弹出窗体的宽和高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体可点击
        this.setFocusable(true);


        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // 设置弹出窗体显示时的动画
        this.setAnimationStyle(R.style.take_photo_anim);

    }

}
