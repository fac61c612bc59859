/*
 * Shows the parking-space booking confirmation with the space number and lock code filled in,
 * using DialogUtil's shared inflate, show and dismiss helpers. It keeps its own dialog reference,
 * separate from the other dialog helpers, and closes any earlier booking dialog before showing a
 * new one.
 */
package com.syvania.ctp.utils.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syvania.ctp.R;

/**
 * 预约车位确认对话框：tv_dialog_option1 取消，tv_dialog_option2 确认预约
 */
public class DialogBookUtil {
    private static Dialog sDialog;

    public static void showDialog(Context context, String deviceName, String deviceSn, View.OnClickListener listener) {
        hideLoadingDialog();
        View view = DialogUtil.inflate(context, R.layout.dialog_book);
        ((TextView) view.findViewById(R.id.tv_book_device_name)).setText(String.format("车位号：%s", deviceName));
        ((TextView) view.findViewById(R.id.tv_book_device_sn)).setText(String.format("车位锁编码：%s", deviceSn));
        // Both buttons share one listener, which must tell them apart by view id and call
        // hideLoadingDialog itself.
        view.findViewById(R.id.tv_dialog_option1).setOnClickListener(listener);
        view.findViewById(R.id.tv_dialog_option2).setOnClickListener(listener);
        sDialog = DialogUtil.show(context, view);
    }

    public static void hideLoadingDialog() {
        sDialog = DialogUtil.dismiss(sDialog);
    }
}
