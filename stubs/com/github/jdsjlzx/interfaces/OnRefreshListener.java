// Stand-in for LRecyclerView's refresh listener (com.github.jdsjlzx), which no package registry serves here.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
