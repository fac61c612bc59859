// Stand-in for LRecyclerView's item click listener (com.github.jdsjlzx), which no package registry serves here.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
