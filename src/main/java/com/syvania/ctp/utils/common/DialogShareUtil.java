/*
 * Shows the shared-space notice with a caller-supplied message, using DialogUtil's helpers and its
 * own static dialog reference, which is replaced on every show.
 */
package com.syvania.ctp.utils.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syvania.ctp.R;

/**
 * 共享车位提示对话框：只有tv_dialog_option2（继续），不继续时按返回键关闭
 */
public class DialogShareUtil {
    private static Dialog sDialog;

    public static void showDialog(Context context, String msg, View.OnClickListener listener) {
        hideLoadingDialog();
        View view = DialogUtil.inflate(context, R.layout.dialog_share);
        ((TextView) view.findViewById(R.id.tv_dialog_msg)).setText(msg);
        // Only the continue button gets the listener; a Dialog is cancelable by default, so the
        // back key closes it without any callback.
        view.findViewById(R.id.tv_dialog_option2).setOnClickListener(listener);
        sDialog = DialogUtil.show(context, view);
    }

    public static void hideLoadingDialog() {
        sDialog = DialogUtil.dismiss(sDialog);
    }
}
