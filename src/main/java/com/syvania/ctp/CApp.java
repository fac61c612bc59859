/*
 * Application subclass that holds the process-wide singleton, starts crash reporting,
 * text-to-speech, logging and push registration in onCreate, and wraps the SharedPreferences keys
 * for the login session. The static helpers read the instance that onCreate stores, so they only
 * work once the platform has created the application. saveInfo and exitUser write and remove the
 * same preference keys, and exitUser also empties the Glide caches. getResources and
 * onConfigurationChanged keep the font scale at 1. A static list of lock devices is shared with
 * callers through getmMacDeviceBeanArrayList, checkExist and isAdd2Array.
 */
package com.syvania.ctp;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.LogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.BerthDeviceBean;
import com.syvania.ctp.entity.DeviceHandleReportBean;
import com.syvania.ctp.entity.LoginInfoBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.service.PushIntentService;
import com.syvania.ctp.utils.common.LUtil;
import com.syvania.ctp.utils.common.SPUtil;
import com.syvania.ctp.utils.common.TTSController;
import com.syvania.ctp.utils.common.Utils;
import com.tencent.bugly.Bugly;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * APP自定义Application
 */
public class CApp extends MultiDexApplication {
    /**
     * Set at the start of onCreate; getInstance, getContext, isNetworkConnected and the preference
     * getters all dereference it.
     */
    private static CApp mInstance;
    /**
     * Process-wide list shared by reference: the getter hands out this same list, and there is no
     * synchronization.
     */
    private static ArrayList<BerthDeviceBean.BerthlocksBean> mMacDeviceBeanArrayList = new ArrayList<>();

    public static CApp getInstance() {
        return mInstance;
    }

    /**
     * 判断网络状态
     *
     * @return 当前网络是否可用
     */
    public static boolean isNetworkConnected() {
        // Throws if called before onCreate has assigned mInstance.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) mInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which gives false here.
        return mNetworkInfo != null && mNetworkInfo.isAvailable();
    }

    /**
     * Returns the empty string when no login has been saved, so callers can test it with
     * TextUtils.isEmpty.
     */
    public static String getUserId_2() {
        return (String) SPUtil.get(getInstance(), "sp_user_id", "");
    }

    public static String getUserToken() {
        return (String) SPUtil.get(getInstance(), "sp_user_token", "");
    }

    //获取ApplicationContext
    public static Context getContext() {
        return mInstance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because getUserId_2 below reads the preferences through getInstance().
        mInstance = this;
        //初始化BUGLY
        Log.d(">>>", "------初始化BUGLY:" + BuildConfig.BUGLY_APPID);
        Bugly.init(this, BuildConfig.BUGLY_APPID, false);
        // Tags crash reports with the user only when saveInfo has stored an id from an earlier
        // login.
        if (!TextUtils.isEmpty(getUserId_2())) {
            Bugly.setUserId(this, getUserId_2());
        }
        //初始化语音
        TTSController.getInstance(this).init();
        TTSController.getInstance(this).startSpeaking("正在启动，请稍候");
        // Builds a Logger format with two method frames, no thread info and tag "ctp", and sends
        // its output through LogCatStrategy.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .logStrategy(new LogCatStrategy())
                .methodCount(2)
                .tag("ctp")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returning false for every priority stops this adapter from printing anything, so
                // LogCatStrategy never receives output from it.
                return false;
            }
        });
        Log.d(">>>", "------初始化友盟推送:");
        initPush();
    }

    /**
     * Sends logcat to a file named by day under CTP on external storage, after pruning old files
     * from that folder.
     */
    private void WriteLogs(){
        // One day in ms; the product DAY_MILLI * 7 = 604,800,000 still fits in an int.
        int DAY_MILLI = 86400000;
        File folder = new File(Environment.getExternalStorageDirectory() + "/CTP");
        if (!folder.exists()) {
            folder.mkdir();
        }
        String currSdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        File targetFile = new File(folder, "logcat" + currSdf + ".txt");
        File[] list = folder.listFiles();
        try {
            // If listFiles returns null, the loop throws and the catch below absorbs it, so
            // logging still starts.
            for (File file : list) {
                if (file.getName().startsWith("logcat")) {
                    // 23 characters is "logcat" plus a 13-digit millisecond timestamp plus ".txt",
                    // the naming writeLogs uses; such files are deleted outright.
                    if(file.getName().length() == 23) {
                        file.delete();
                    } else if (file.getName().length() == 18) {
                        String time = file.getName().substring(6, 14);
                        long timeMilli = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(time).getTime();
                        // A file dated day D is deleted once the current time is more than 7 days
                        // after midnight of D.
                        if (timeMilli + DAY_MILLI * 7 < new Date().getTime()) {
                            file.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 先清掉之前的缓存
        try {
            // Clears the logcat buffer first, so the file only gets entries written after this
            // point.
            Runtime.getRuntime().exec("logcat -c");
            Runtime.getRuntime().exec("logcat -f " + targetFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Like WriteLogs, but writes to CTP/log with a millisecond timestamp in each file name, so
     * every call makes a new file; it deletes nothing.
     */
    private void writeLogs(){
        // 获取sd卡目录
        File folder = new File(Environment.getExternalStorageDirectory() + "/CTP");
        File logFolder = new File(folder+"/log");
        // 每个日志文件添加13位的时间戳
        File targetFile = new File(logFolder, "logcat" + System.currentTimeMillis() + ".txt");
        if (!folder.exists()) {
            folder.mkdir();
        }
        if (!logFolder.exists()) {
            logFolder.mkdir();
        }
        // 先清掉之前的缓存
        try {
            // Both commands run as separate processes; "logcat -f" keeps writing to targetFile
            // after this method returns.
            Runtime.getRuntime().exec("logcat -c");
            Runtime.getRuntime().exec("logcat -f " + targetFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the secondary dex files before any other code loads classes from them.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    /**
     * Keys written here must stay in step with the removals in exitUser and the reads in
     * getUserId_2, getUserToken and isLogin.
     */
    public void saveInfo(LoginInfoBean loginBean) {
        try {
            SPUtil.put(this, "sp_user_id", loginBean.getUser_id());
            SPUtil.put(this, "sp_user_token", loginBean.getUser_token());
            SPUtil.put(this, "sp_user_phone", loginBean.getPhone());
            SPUtil.put(this, "sp_user_is_login", true);
            // The version name is part of the key, so this flag is kept separately for each app
            // version.
            SPUtil.put(this, Utils.getVersionName(this) + "sp_is_first_in", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPush() {
        try {
            PushAgent pushAgent = PushAgent.getInstance(this);
            pushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    Log.d(">>>", "------友盟deviceToken:" + deviceToken);
                    LUtil.d("------友盟deviceToken:" + deviceToken);
                    // Stores the push device token under sp_device_token; on failure nothing is
                    // stored and the reason is only logged.
                    SPUtil.put(getApplicationContext(), "sp_device_token", deviceToken);
                }

                @Override
                public void onFailure(String s, String s1) {
                    Log.d(">>>", s);
                    Log.d(">>>", s1);
                    LUtil.d("------友盟deviceToken:" + s + ";" + s1);
                }
            });
            //这里一定要用自己写的IntentService继承友盟的IntentService
            pushAgent.setPushIntentServiceClass(PushIntentService.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户是否登录
     *
     * @return true：是   false:否
     */
    public boolean isLogin() {
        // Returns false when the flag has never been set, for example before the first saveInfo.
        return (boolean) SPUtil.get(this, "sp_user_is_login", false);
    }

    /**
     * 用户退出登录
     */
    public void exitUser() {
        // Removes every key saveInfo writes, plus sp_is_bind_car_show, and then empties both image
        // caches.
        try {
            SPUtil.remove(this, "sp_user_id");
            SPUtil.remove(this, "sp_user_token");
            SPUtil.remove(this, "sp_user_phone");
            SPUtil.remove(this, "sp_user_is_login");
            SPUtil.remove(this, "sp_is_bind_car_show");
            SPUtil.remove(this, Utils.getVersionName(this) + "sp_is_first_in");
            clearImageDiskCache();
            clearImageMemoryCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Glide's clearDiskCache must not run on the main thread, so a main-thread call hands the work
     * to a new thread; other threads clear the cache directly.
     */
    private void clearImageDiskCache() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(getApplicationContext()).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(getApplicationContext()).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearImageMemoryCache() {
        try {
            // Glide's clearMemory must run on the main thread, so a call from any other thread
            // clears nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(getApplicationContext()).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 系统字体缩放改变时，恢复默认字体缩放
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calls getResources only for its side effect of resetting the font scale to 1.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 系统字体缩放非默认时，恢复默认配置
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // When the system font scale is anything but 1, the configuration is reset to defaults, so
        // text does not follow the system font size.
        if (resources.getConfiguration().fontScale != 1) {
            //非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
            createConfigurationContext(newConfig);
        }
        return resources;
    }

    /**
     * 为日志标签添加随机前缀的日志输出策略
     */
    public class LogCatStrategy implements LogStrategy {
        /**
         * Digit used by the previous call, kept so that two calls in a row never return the same
         * prefix.
         */
        private int last;

        @Override public void log(int priority, String tag, String message) {
            // 这里不能放任何日志输出 不然会死循环
            Log.println(priority, randomKey() + tag, message);
        }

        /**
         * Returns a digit 0 to 9 that differs from the previous one: with last = 3 and a draw of 3
         * it returns 4; with last = 9 and a draw of 9 it wraps to 0.
         */
        private String randomKey() {
            int random = (int) (10 * Math.random());
            if (random == last) {
                random = (random + 1) % 10;
            }
            last = random;
            return String.valueOf(random);
        }
    }

    public static ArrayList<BerthDeviceBean.BerthlocksBean> getmMacDeviceBeanArrayList() {
        return mMacDeviceBeanArrayList;
    }

    /**
     * Linear scan by serial number; returns true on the first entry whose device_sn equals the
     * argument.
     */
    public static boolean checkExist(String device_sn) {
        for (int i = 0; i < mMacDeviceBeanArrayList.size(); i++) {
            if (mMacDeviceBeanArrayList.get(i).getDevice_sn().equals(device_sn)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when no entry has the same device_id as bean; it only checks and does not add
     * anything to the list.
     */
    public static boolean isAdd2Array(BerthDeviceBean.BerthlocksBean bean) {
        for (int i = 0; i < mMacDeviceBeanArrayList.size(); i++) {
            if (bean.getDevice_id().equals(mMacDeviceBeanArrayList.get(i).getDevice_id())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Posts a device handling report with the saved user id on the IO scheduler; the success,
     * failure and error handlers are empty, so the caller gets no result.
     */
    public void deviceReport(String deviceSn, String reportMobile, String reportType, String reportTime) {
        try {
            RetrofitHelper.jsonApi().postDeviceHandleReport(deviceSn, getUserId_2(), reportMobile,
                    reportType, reportTime)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseAction<DeviceHandleReportBean>() {
                        @Override
                        protected void onSuc(String message, DeviceHandleReportBean deviceHandleReportBean) {

                        }

                        @Override
                        protected void onFail(String code, String message) {

                        }
                    }, new BaseThrowableAction() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
