/*
 * Full-screen popup with a dimmed backdrop offering take-photo and pick-photo items, whose clicks
 * both go to the caller's listener; lifting a finger above the pop_layout panel dismisses it.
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

import com.syvania.ctp.R;

public class TakePhotoPopWin extends PopupWindow {


    private final View view;

    @SuppressLint("InflateParams")
    public TakePhotoPopWin(Context context, View.OnClickListener itemsOnClick) {
        view = LayoutInflater.from(context).inflate(R.layout.pop_choose_img, null);
        TextView mTv_take_photo = (TextView) view.findViewById(R.id.tv_take_photo);
        TextView mTv_pick_photo = (TextView) view.findViewById(R.id.tv_pick_photo);
        mTv_take_photo.setOnClickListener(itemsOnClick);
        mTv_pick_photo.setOnClickListener(itemsOnClick);
        setOutsideTouchable(true);
        // Every touch on the root is consumed, and only an ACTION_UP whose y lies above
        // pop_layout's top, on the dimmed area, dismisses. With the panel's top at 1200, releasing
        // at y 800 closes the popup and releasing at 1300 does not.
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, @NonNull MotionEvent event) {
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                }
                return true;
            }
        });
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // 0xb0000000 is black at alpha 0xb0, 176 of 255, which dims what lies behind the
        // full-screen window.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setAnimationStyle(R.style.take_photo_anim);
    }
}
