/*
 * Keeps a process-wide stack of live activities so other code can reach the one created last.
 * Activities are pushed when created and removed when destroyed, and the single instance is
 * created lazily on first request.
 */
package com.syvania.ctp.utils.common;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理：BaseActivity创建时入栈，销毁时出栈
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> mActivityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    /**
     * 移出栈（页面销毁时调用，不再关闭它）
     */
    public void removeActivity(Activity activity) {
        // Stack.remove drops only the first equal entry, so an activity added twice would stay in
        // the stack once.
        mActivityStack.remove(activity);
    }

    /**
     * 栈顶（最后创建且未销毁）的Activity，栈为空时返回null
     */
    public Activity currentActivity() {
        return mActivityStack.isEmpty() ? null : mActivityStack.lastElement();
    }
}
