/*
 * Shows a full-screen popup with two choices, tv_type1 and tv_type2. Their clicks go to the
 * caller's listener, and this popup does not close itself on them. Releasing a touch above
 * pop_layout closes the popup, and every touch on the content view is consumed.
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

public class TakeInvoicePopWin extends PopupWindow {

    private final View view;

    @SuppressLint("InflateParams")
    public TakeInvoicePopWin(Context context, View.OnClickListener listener) {
        view = LayoutInflater.from(context).inflate(R.layout.pop_invoice, null);
        TextView tvType1 = (TextView) view.findViewById(R.id.tv_type1);
        TextView tvType2 = (TextView) view.findViewById(R.id.tv_type2);

        // Both choices share one listener, which can tell them apart by the clicked view.
        tvType1.setOnClickListener(listener);
        tvType2.setOnClickListener(listener);

        this.setOutsideTouchable(true);
        // 设置窗口监听
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, @NonNull MotionEvent event) {
                // Both values are measured in this content view, so a smaller y means the touch
                // ended above the panel.
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height && isShowing()) {
                        dismiss();
                    }
                }
                // Returning true on ACTION_DOWN keeps the ACTION_UP coming to this listener.
                return true;
            }
        });
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.take_photo_anim);
    }
}
