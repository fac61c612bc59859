// Stand-in for the picker library's wheel listener (com.bigkoo.pickerview), which no package registry serves here.
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
