/*
 * Asks the server for the latest Android release and, if its version number exceeds the installed
 * one, opens the update screen with the download details. The request runs on an IO thread and its
 * callbacks on the main thread, so toasts and startActivity happen there. The manual flag decides
 * whether "up to date" and errors reach the user or are only logged.
 */
package com.syvania.ctp.utils.common;

import android.content.Context;
import android.content.Intent;

import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.CheckUpBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.common.CheckUpdateActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 检查版本更新：服务器版本较新时打开更新页面
 */
public class CheckUpdateUtil {
    private final Context mContext;

    public CheckUpdateUtil(Context context) {
        mContext = context;
    }

    /**
     * @param isManual true：用户手动检查，已是最新版本或失败时提示；false：自动检查，只在有新版本时打开更新页面
     */
    public void checkUpdate(final boolean isManual) {
        // Read once so the same number is sent to the server and used in the comparison; if the
        // package lookup fails it is 0, and any positive server version then counts as newer.
        final int localVersionCode = Utils.getVersionCode(mContext);
        RetrofitHelper.jsonApi().getAndroidVersion(localVersionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<CheckUpBean>() {
                    @Override
                    protected void onSuc(String message, CheckUpBean bean) {
                        // A null bean is handled like no newer version, so a manual check then
                        // reports being up to date.
                        if (bean != null && hasNewVersion(localVersionCode, bean.getVersion_code())) {
                            Intent intent = new Intent(mContext, CheckUpdateActivity.class);
                            intent.putExtra("apk_name", bean.getApk_name());
                            intent.putExtra("apk_url", bean.getApk_url());
                            // 更新页面把version_code当作版本名称显示
                            intent.putExtra("version_code", bean.getVersion_name());
                            intent.putExtra("desc", bean.getDesc());
                            intent.putExtra("is_force", bean.getIs_force());
                            mContext.startActivity(intent);
                        } else if (isManual) {
                            ToastUtil.showShort(mContext, "当前已是最新版本");
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        if (isManual) {
                            ToastUtil.showShort(mContext, message);
                        }
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isManual) {
                            // Manual checks defer to the base error handling; automatic ones stay
                            // silent apart from a debug log.
                            super.call(throwable);
                        } else {
                            LUtil.d("------检查更新失败:" + throwable);
                        }
                    }
                });
    }

    /**
     * 服务器版本号是否比本地新
     */
    public static boolean hasNewVersion(int localVersionCode, int serverVersionCode) {
        // Strictly greater: local 12 against server 13 gives true, while equal numbers give false.
        return serverVersionCode > localVersionCode;
    }
}
