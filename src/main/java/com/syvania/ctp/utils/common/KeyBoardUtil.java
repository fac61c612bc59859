/*
 * Hides the soft keyboard for the window that an EditText belongs to.
 */
package com.syvania.ctp.utils.common;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class KeyBoardUtil {

    /**
     * 关闭软键盘
     */
    public static void closeKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The field's window token tells the system which window's keyboard to hide; passing 0
            // rather than HIDE_IMPLICIT_ONLY also hides a keyboard the user opened explicitly.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
