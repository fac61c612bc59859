/*
 * Error handler for Rx requests. It logs the throwable and shows a short toast, posting the toast
 * to the main thread when the error arrives on another thread.
 */
package com.syvania.ctp.base;

import android.os.Handler;
import android.os.Looper;

import com.syvania.ctp.CApp;
import com.syvania.ctp.utils.common.LUtil;
import com.syvania.ctp.utils.common.ToastUtil;

import rx.functions.Action1;

/**
 * 网络请求异常回调：记录日志并提示用户
 */
public class BaseThrowableAction implements Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        LUtil.d("------请求失败:" + throwable);
        // On a background thread Looper.myLooper differs from the main looper, so the toast is
        // posted to the main thread instead of being shown directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showTip();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showTip();
                }
            });
        }
    }

    private void showTip() {
        // Uses the application context from CApp, so no activity is needed to show the message.
        ToastUtil.showShort(CApp.getContext(), "网络请求失败，请稍后重试");
    }
}
