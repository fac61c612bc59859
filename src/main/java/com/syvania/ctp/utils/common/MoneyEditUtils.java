/*
 * Limits an amount field to two digits after the decimal point by trimming the text after each
 * edit.
 */
package com.syvania.ctp.utils.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入框
 */
public class MoneyEditUtils {

    /**
     * 小数点后最多输入两位
     */
    public static void afterDotTwo(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For "12.345" the dot is at index 2 and three digits follow it, so the characters
                // from index 5 on are deleted, leaving "12.34"; text without a dot is left
                // unchanged.
                int dot = s.toString().indexOf('.');
                if (dot >= 0 && s.length() - dot - 1 > 2) {
                    // Deleting fires this callback again, but the trimmed text then has at most
                    // two decimals, so nothing more is removed.
                    s.delete(dot + 3, s.length());
                }
            }
        });
    }
}
