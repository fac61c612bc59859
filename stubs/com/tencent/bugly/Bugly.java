package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

// Plain stand-in for Bugly's crash-report and upgrade SDK (com.tencent.bugly:crashreport_upgrade).
// The served 1.4.5 AAR cannot run on this JVM: its classes (version 51) carry no stack map frames,
// which Android's dex does not need but the JVM verifier does, so loading Bugly fails with a
// VerifyError. Its service is a remote crash server, which is not rebuilt: this keeps what the app
// hands it and reports nothing.
public final class Bugly {

    private static String sAppId;
    private static String sUserId;

    private Bugly() {
    }

    public static synchronized void init(Context context, String appId, boolean isDebug) {
        sAppId = appId;
        Log.d("Bugly", "crash reports off (stand-in), app id " + appId);
    }

    public static synchronized void setUserId(Context context, String userId) {
        sUserId = userId;
    }
}
