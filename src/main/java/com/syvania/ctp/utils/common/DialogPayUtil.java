/*
 * Shows the payment-finished dialog through DialogUtil's helpers and keeps its own static
 * reference, so a new call closes only an earlier payment dialog, not dialogs held by the other
 * helpers.
 */
package com.syvania.ctp.utils.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.syvania.ctp.R;

/**
 * 出场缴费完成对话框：tv_dialog_option1 返回首页，tv_dialog_option2 确定
 */
public class DialogPayUtil {
    private static Dialog sDialog;

    public static void showDialog(Context context, View.OnClickListener listener) {
        hideLoadingDialog();
        View view = DialogUtil.inflate(context, R.layout.dialog_pay);
        // One listener serves both buttons and must distinguish them by view id.
        view.findViewById(R.id.tv_dialog_option1).setOnClickListener(listener);
        view.findViewById(R.id.tv_dialog_option2).setOnClickListener(listener);
        sDialog = DialogUtil.show(context, view);
    }

    public static void hideLoadingDialog() {
        sDialog = DialogUtil.dismiss(sDialog);
    }
}
