/*
 * Writes debug messages under one fixed log tag.
 */
package com.syvania.ctp.utils.common;

import android.util.Log;

/**
 * 日志
 */
public class LUtil {
    private static final String TAG = "ctp";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }
}
