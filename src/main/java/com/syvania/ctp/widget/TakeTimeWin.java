/*
 * Bottom popup with two cyclic wheels, hours 00 to 23 and minutes 00 to 59. On confirm it writes
 * the chosen time as "HH:mm:00" into the caller's TextView; on cancel it only closes. The
 * selection listeners keep both wheel positions in fields, and the confirm click reads them.
 */
package com.syvania.ctp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.syvania.ctp.R;

import java.util.ArrayList;
import java.util.List;

public class TakeTimeWin extends PopupWindow {

    /**
     * Both start at 0, matching the wheels' first item, so confirming without scrolling writes
     * "00:00:00". begin_pos indexes hours and end_pos indexes minutes.
     */
    private int begin_pos;
    private int end_pos;

    @SuppressLint("InflateParams")
    public TakeTimeWin(Context context, final TextView tv_stay_time) {
        super();
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_time, null);
        WheelView wheel_begin = (WheelView) inflate.findViewById(R.id.wl_hour);
        WheelView wheel_end = (WheelView) inflate.findViewById(R.id.wl_min);
        final List<String> hour_list = new ArrayList<>();
        final List<String> minute_list = new ArrayList<>();
        // Values below 10 get a leading zero, e.g. 7 becomes "07", so every entry has two digits.
        for (int i = 0; i < 24; i++) {
            hour_list.add(i<10?"0"+i:i+"");
        }
        for (int i = 0; i < 60; i++) {
            minute_list.add(i<10?"0"+i:i+"");
        }
        inflate.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positions index the lists directly, e.g. begin_pos 9 and end_pos 5 give
                // "09:05:00". Seconds are always written as 00.
                tv_stay_time.setText(String.format("%s:%s:00", hour_list.get(begin_pos), minute_list.get(end_pos)));
                dismiss();
            }
        });
        inflate.findViewById(R.id.tv_seat_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        wheel_begin.setCyclic(true);
        wheel_end.setCyclic(true);
        wheel_begin.setCurrentItem(0);
        wheel_end.setCurrentItem(0);
        wheel_begin.setAdapter(new ArrayWheelAdapter<>(hour_list));
        wheel_end.setAdapter(new ArrayWheelAdapter<>(minute_list));
        wheel_begin.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                begin_pos = i;
            }
        });
        wheel_end.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                end_pos = i;
            }
        });
        setOutsideTouchable(true);
        this.setContentView(inflate);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setAnimationStyle(R.style.take_photo_anim);
    }
}
