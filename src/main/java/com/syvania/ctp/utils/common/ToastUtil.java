/*
 * Shows a text message briefly as a toast from the given context.
 */
package com.syvania.ctp.utils.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示
 */
public class ToastUtil {

    public static void showShort(Context context, String msg) {
        // The toast is shown at once and no reference to it is kept.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
